/*
 * Shows a fixed history page of text and pictures, and keeps the host's top bar title in step with
 * the fragment's lifecycle. onAttach requires the host to implement ActivityMainTopBarListener.
 * onCreateView fills eight text views from string resources, makes three images open a larger
 * picture in BigImageDialog when tapped, and applies the default font to all twelve text views.
 * onResume and onCreateView set the history title, and onStop clears it.
 */
package org.soltenor.bjjcrono.views.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.soltenor.bjjcrono.R;
import org.soltenor.bjjcrono.utils.fonts.FontLoader;
import org.soltenor.bjjcrono.views.dialog.BigImageDialog;
import org.soltenor.bjjcrono.views.listener.ActivityMainTopBarListener;

/**
 * Class HistoryFragment
 */
public class HistoryFragment extends Fragment {

    private static final String TAG = "HistoryFragment";

    /**
     * The listener
     */
    protected ActivityMainTopBarListener mListener;


    /**
     * Instantiates the history fragment.
     *
     * @return the history fragment new instance
     */
    public static HistoryFragment newInstance() {
        return new HistoryFragment();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history, container, false);

        TextView starterContent = (TextView) view.findViewById(R.id.tv_starter_content);
        TextView judoContent1 = (TextView) view.findViewById(R.id.tv_judo_content1);
        TextView judoContent2 = (TextView) view.findViewById(R.id.tv_judo_content2);
        TextView maedaContent1 = (TextView) view.findViewById(R.id.tv_maeda_content1);
        TextView graciesContent1 = (TextView) view.findViewById(R.id.tv_gracies_content1);
        TextView graciesContent2 = (TextView) view.findViewById(R.id.tv_gracies_content2);
        TextView bjjContent1 = (TextView) view.findViewById(R.id.tv_bjj_content1);
        TextView bjjContent2 = (TextView) view.findViewById(R.id.tv_bjj_content2);
        // The four title views get no text here, only the font below, so their text comes from the
        // layout.
        TextView judoTitle = (TextView) view.findViewById(R.id.tv_judo_title);
        TextView maedaTitle = (TextView) view.findViewById(R.id.tv_maeda_title);
        TextView graciesTitle = (TextView) view.findViewById(R.id.tv_gracies_title);
        TextView bjjTitle = (TextView) view.findViewById(R.id.tv_bjj_title);

        ImageView judoImage = (ImageView) view.findViewById(R.id.iv_judo_content1);
        ImageView maedaImage = (ImageView) view.findViewById(R.id.iv_maeda_content);
        ImageView graciesImage = (ImageView) view.findViewById(R.id.iv_gracies_title);

        // Only the eight content views are filled from code; each id is paired with the string of
        // the same topic.
        starterContent.setText(getResources().getString(R.string.history_start_content));
        judoContent1.setText(getResources().getString(R.string.history_judo_content));
        judoContent2.setText(getResources().getString(R.string.history_judo_content_2));
        maedaContent1.setText(getResources().getString(R.string.history_maeda_content));
        graciesContent1.setText(getResources().getString(R.string.history_gracies_content));
        graciesContent2.setText(getResources().getString(R.string.history_gracies_content_2));
        bjjContent1.setText(getResources().getString(R.string.history_bjj_content));
        bjjContent2.setText(getResources().getString(R.string.history_bjj_content_2));

        // Each tap shows a separate drawable rather than the image already in the view, so the
        // enlarged picture can differ from the thumbnail.
        judoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BigImageDialog.Show(HistoryFragment.this, R.drawable.history_kano_jigoro);
            }
        });
        maedaImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BigImageDialog.Show(HistoryFragment.this, R.drawable.history_mitsuyo_maeda);
            }
        });
        graciesImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BigImageDialog.Show(HistoryFragment.this, R.drawable.history_gracies_family);
            }
        });

        // Applied after the texts are set, across all twelve text views; a new text view in the
        // layout keeps its own font unless it is added to this call.
        FontLoader.loadFont(getActivity(), FontLoader.DEFAULT, starterContent, judoContent1, judoContent2,
                maedaContent1, graciesContent1, graciesContent2, bjjContent1, bjjContent2,
                judoTitle, maedaTitle, graciesTitle, bjjTitle);

        // Sets the title when the view is built; onResume repeats it because onStop clears it.
        mListener.updateTopBarTitle(getResources().getString(R.string.menu_history));
        return view;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onStop() {
        super.onStop();
        // null clears the title while the fragment is stopped; onResume restores it.
        mListener.updateTopBarTitle(null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onResume() {
        super.onResume();
        mListener.updateTopBarTitle(getResources().getString(R.string.menu_history));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // A host without the listener fails here at once, rather than with a null pointer later in
        // onCreateView.
        if (context instanceof ActivityMainTopBarListener) {
            mListener = (ActivityMainTopBarListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement ActivityMainTopBarListener");
        }
    }

}
