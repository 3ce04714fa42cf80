/*
 * Shows the privacy policy PDF from the app assets in a PDFView and keeps the host's top bar title
 * in step with it. The title is set when the view is created and on resume, and cleared with null
 * on stop. onAttach requires the host to implement ActivityMainTopBarListener, and onCreateView
 * relies on that listener already being set.
 */
package org.soltenor.bjjcrono.views.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;

import org.soltenor.bjjcrono.R;
import org.soltenor.bjjcrono.utils.PDFUtils;
import org.soltenor.bjjcrono.views.listener.ActivityMainTopBarListener;

public class PrivacyPolicyFragment extends Fragment {

    private static final String TAG = "PrivacyPolicyFragment";

    ////////////////////////////////////////////
    // 			Initialization
    ////////////////////////////////////////////

    public static PrivacyPolicyFragment newInstance() {
        PrivacyPolicyFragment fragment = new PrivacyPolicyFragment();
        return fragment;
    }

    public PrivacyPolicyFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_privacypolicy, container, false);
        pdfView = (PDFView) view.findViewById(R.id.pdfview);

        // mListener is set in onAttach, which runs before onCreateView, so it is available here.
        mListener.updateTopBarTitle(getResources().getString(R.string.menu_privacy_policy));

        LoadPrivacyPolicy();

        return view;
    }

    private File pdfFile;
    private PDFView pdfView;

    private void LoadPrivacyPolicy() {
        // PDFUtils turns the asset path into a File because PDFView is loaded from a file here.
        // The view opens at defaultPage(1) and pages are swiped horizontally.
        pdfFile = PDFUtils.GetUriFromFileAssets("legal/privacy_policy.pdf", getActivity());
        pdfView
                .fromFile(pdfFile)
                .defaultPage(1)
                .swipeHorizontal(true)
                .load();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The title is cleared with null when the screen stops and set again in onResume.
        mListener.updateTopBarTitle(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        mListener.updateTopBarTitle(getResources().getString(R.string.menu_privacy_policy));
    }

    // Store the listener (activity) that will have events fired once the fragment is attached
    protected ActivityMainTopBarListener mListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any host that does not implement the listener fails immediately, because the title calls
        // above dereference mListener.
        if (context instanceof ActivityMainTopBarListener) {
            mListener = (ActivityMainTopBarListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement ActivityMainTopBarListener");
        }
    }

}
