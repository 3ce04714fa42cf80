/*
 * Abstract base for fragments hosted by a BaseAppCompatActivity: onAttach keeps a typed reference
 * to the host, and subclasses must answer the count-down-finished and refresh-UI callbacks.
 */
package org.soltenor.bjjcrono.views.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;

import org.soltenor.bjjcrono.views.activities.base.BaseAppCompatActivity;

public abstract class BaseFragment extends Fragment {

    /**
     * The activity this fragment is attached to
     */
    protected BaseAppCompatActivity mBaseActivity;

    /**
     * Called when the count down finishes.
     */
    public abstract void onCountDownFinish();

    /**
     * Refreshes the UI.
     */
    public abstract void onUpdateUI();


    /**
     * {@inheritDoc}
     */
    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // Any other host fails fast here, so subclasses can rely on mBaseActivity being non-null
        // once attached.
        if (context instanceof BaseAppCompatActivity) {
            this.mBaseActivity = (BaseAppCompatActivity) context;
        } else {
            throw new RuntimeException(context.toString() + " must be attached to BaseAppCompatActivity");
        }
    }

}
