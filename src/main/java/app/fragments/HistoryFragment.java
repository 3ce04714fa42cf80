/*
 * Shows a static history page that is built entirely in onCreateView. It inflates the layout,
 * fills eight content texts from string resources, and makes three images open a picture dialog
 * when tapped. It also applies one font to all twelve text views. The host title is set here and
 * again on each resume, and cleared on pause, while onStart only loads the banner. No view
 * references are kept in fields, so all view setup has to stay in onCreateView.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.soltenor.bjjcrono.R;

import app.base.BaseFragment;
import app.ui.FontUtils;
import ui.dialog.bjjcrono.BigImageDialog;

public class HistoryFragment extends BaseFragment {

    @Override
    public final void onResume() {
        called = true;
        host.setTitle(resources().getString(R.string.menu_history), true);
    }

    @Override
    public final void onPause() {
        super.onPause();
        host.setTitle(null, true);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Only the banner depends on the start, since the content was already filled when the view
        // was made.
        loadBanner(resources().getString(R.string.banner_ad_unit_id_history));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater,
                                   ViewGroup container,
                                   Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.fragment_history, container, false);

        // Each of these IDs must exist in fragment_history, because the results are used without
        // null checks.
        TextView startContent = view.findViewById(R.id.tv_starter_content);
        TextView judoContent = view.findViewById(R.id.tv_judo_content1);
        TextView judoContent2 = view.findViewById(R.id.tv_judo_content2);
        TextView maedaContent = view.findViewById(R.id.tv_maeda_content1);
        TextView graciesContent = view.findViewById(R.id.tv_gracies_content1);
        TextView graciesContent2 = view.findViewById(R.id.tv_gracies_content2);
        TextView bjjContent = view.findViewById(R.id.tv_bjj_content1);
        TextView bjjContent2 = view.findViewById(R.id.tv_bjj_content2);
        TextView judoTitle = view.findViewById(R.id.tv_judo_title);
        TextView maedaTitle = view.findViewById(R.id.tv_maeda_title);
        TextView graciesTitle = view.findViewById(R.id.tv_gracies_title);
        TextView bjjTitle = view.findViewById(R.id.tv_bjj_title);
        ImageView judoImage = view.findViewById(R.id.iv_judo_content1);
        ImageView maedaImage = view.findViewById(R.id.iv_maeda_content);
        ImageView graciesImage = view.findViewById(R.id.iv_gracies_title);

        // The eight texts are filled at view creation, so they are set again each time the view is
        // rebuilt.
        startContent.setText(resources().getString(R.string.history_start_content));
        judoContent.setText(resources().getString(R.string.history_judo_content));
        judoContent2.setText(resources().getString(R.string.history_judo_content_2));
        maedaContent.setText(resources().getString(R.string.history_maeda_content));
        graciesContent.setText(resources().getString(R.string.history_gracies_content));
        graciesContent2.setText(resources().getString(R.string.history_gracies_content_2));
        bjjContent.setText(resources().getString(R.string.history_bjj_content));
        bjjContent2.setText(resources().getString(R.string.history_bjj_content_2));

        // Each listener opens BigImageDialog with a fixed drawable and this fragment. The lambdas
        // keep a reference to the fragment for as long as the views hold them.
        judoImage.setOnClickListener(clickedView -> BigImageDialog.showBigImage(R.drawable.history_kano_jigoro, this));
        maedaImage.setOnClickListener(clickedView -> BigImageDialog.showBigImage(R.drawable.history_mitsuyo_maeda, this));
        graciesImage.setOnClickListener(clickedView -> BigImageDialog.showBigImage(R.drawable.history_gracies_family, this));

        // Titles and content share one regular font, and the varargs call covers every view in one
        // call.
        FontUtils.applyTypeface(hostContext(),
                "fonts/Poppins/POPPINS-REGULAR.TTF",
                startContent,
                judoContent,
                judoContent2,
                maedaContent,
                graciesContent,
                graciesContent2,
                bjjContent,
                bjjContent2,
                judoTitle,
                maedaTitle,
                graciesTitle,
                bjjTitle);
        // Setting the title here, as well as in onResume, shows it as soon as the view exists.
        host.setTitle(resources().getString(R.string.menu_history), true);
        return view;
    }
}
