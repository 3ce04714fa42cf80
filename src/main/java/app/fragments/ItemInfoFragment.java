/*
 * Shows the details for one glossary item passed in the arguments under "itemParameter".
 * onCreateView reads the item and either finishes the activity when it is missing or runs
 * initView. onViewCreated binds a list, a title and an icon. onStart fills the list from the
 * item's events and sets the title text and icon image from the item's resource IDs. Title
 * handling on resume and pause matches the other glossary screens.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.soltenor.bjjcrono.R;

import app.adapters.GlossaryInfoAdapter;
import app.base.BaseFragment2;
import app.bjj.glossary.ScoreSheet;
import app.ui.FontUtils;

public class ItemInfoFragment extends BaseFragment2 {

    public RecyclerView recyclerView;
    public TextView titleLabel;
    public ImageView icon;

    /**
     * This is null until onCreateView reads the arguments, and it stays null when the argument is
     * missing, which onStart checks for.
     */
    public ScoreSheet item;

    @Override
    public final void onResume() {
        called = true;
        host.setTitle(resources().getString(R.string.menu_glossary), true);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Without an item onCreateView finished the activity and set up no views.
        if (item == null)
            return;
        requireHost();
        recyclerView.setLayoutManager(new LinearLayoutManager(hostContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setNestedScrollingEnabled(false);
        hostContext();
        recyclerView.setAdapter(new GlossaryInfoAdapter(item.events));
        // titleRes is used as a string resource ID and iconRes as a drawable resource ID.
        titleLabel.setText(resources().getString(item.titleRes));
        icon.setImageResource(item.iconRes);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater,
                                   ViewGroup container,
                                   Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.fragment_glossary_info, container, false);

        // The view is still inflated and returned when the item is missing, so the fragment has a
        // view while the activity finishes.
        if ((item = arguments.getParcelable("itemParameter")) == null) {
            activity.finish();
        } else {
            initView(view);
        }

        return view;
    }

    @Override
    public final void onPause() {
        super.onPause();
        host.setTitle(null, true);
    }

    @Override
    public final void onViewCreated(View container) {
        this.recyclerView = (RecyclerView) container.findViewById(R.id.rv_recyclerView);
        this.titleLabel = (TextView) container.findViewById(R.id.lbl_title);
        this.icon = (ImageView) container.findViewById(R.id.iv_icon);
    }

    @Override
    public final void applyFonts() {
        // Only the title label gets the regular font; the icon and the list are left as they are.
        FontUtils.applyTypeface(hostContext(), "fonts/Poppins/POPPINS-REGULAR.TTF", this.titleLabel);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
