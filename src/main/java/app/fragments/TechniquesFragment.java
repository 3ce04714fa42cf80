/*
 * Shows the techniques screen as an expandable list grouped by belt. onCreateView inflates the
 * layout and passes it to initView. onViewCreated binds the list and the info label. onStart gives
 * the list a new TechniqueListAdapter over the repository's belts and loads the technique banner.
 * The title is set on resume and cleared on pause.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.soltenor.bjjcrono.R;

import app.adapters.TechniqueListAdapter;
import app.base.BaseFragment;
import app.bjj.glossary.GlossaryRepository;
import app.ui.FontUtils;

public class TechniquesFragment extends BaseFragment {

    public ExpandableListView expandableListView;
    public TextView infoLabel;

    @Override
    public final void onResume() {
        called = true;
        host.setTitle(resources().getString(R.string.menu_techniques), true);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // A new adapter is created on every start, so the list reflects the repository's current
        // belts each time.
        expandableListView.setAdapter(new TechniqueListAdapter(activity, GlossaryRepository.getInstance().belts));
        // A null divider removes the lines between rows.
        expandableListView.setDivider(null);
        loadBanner(resources().getString(R.string.banner_ad_unit_id_technique));
    }

    @Override
    public final void onPause() {
        super.onPause();
        host.setTitle(null, true);
    }

    @Override
    public final void onViewCreated(View container) {
        super.onViewCreated(container);
        this.expandableListView = (ExpandableListView) container.findViewById(R.id.expandable_list_view);
        this.infoLabel = (TextView) container.findViewById(R.id.lbl_info);
    }

    @Override
    public final void applyFonts() {
        // Only the info label gets the regular font here.
        FontUtils.applyTypeface(hostContext(), "fonts/Poppins/POPPINS-REGULAR.TTF", this.infoLabel);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater,
                                   ViewGroup viewGroup,
                                   Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.fragment_tecnique, viewGroup,false);
        initView(view);
        return view;
    }
}
