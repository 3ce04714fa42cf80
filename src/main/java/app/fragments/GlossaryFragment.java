/*
 * Shows the glossary category menu. onCreateView inflates the layout and hands it to initView.
 * onViewCreated binds the list and the info label, and onStart then fills the list vertically with
 * the repository's categories and loads a banner ad. onResume puts the glossary title on the host
 * and onPause clears it, so the title shows only while this screen is in front.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.soltenor.bjjcrono.R;

import app.adapters.GlossaryMenuAdapter;
import app.base.BaseFragment;
import app.bjj.glossary.GlossaryRepository;
import app.ui.FontUtils;

public class GlossaryFragment extends BaseFragment {

    public RecyclerView recyclerView;
    public TextView infoLabel;

    @Override
    public final void onResume() {
        called = true;
        host.setTitle(resources().getString(R.string.menu_glossary), true);
    }

    @Override
    public final void onStart() {
        super.onStart();
        requireHost();
        // The list is configured again on every start, with nested scrolling switched off for the
        // list.
        recyclerView.setLayoutManager(new LinearLayoutManager(hostContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setNestedScrollingEnabled(false);
        hostContext();
        recyclerView.setAdapter(new GlossaryMenuAdapter(GlossaryRepository.getInstance().categories));
        // This screen uses the same banner unit ID as the history screen.
        loadBanner(resources().getString(R.string.banner_ad_unit_id_history));
    }

    @Override
    public final void onPause() {
        super.onPause();
        host.setTitle(null, true);
    }

    @Override
    public final void onViewCreated(View container) {
        super.onViewCreated(container);
        // onStart uses these fields, so this binding has to happen before the fragment starts.
        this.recyclerView = (RecyclerView) container.findViewById(R.id.rv_recyclerView);
        this.infoLabel = (TextView) container.findViewById(R.id.lbl_info);
    }

    @Override
    public final void applyFonts() {
        FontUtils.applyTypeface(hostContext(), "fonts/Poppins/POPPINS-REGULAR.TTF", this.infoLabel);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater,
                                   ViewGroup container,
                                   Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.fragment_glossary, container, false);
        initView(view);
        return view;
    }
}
