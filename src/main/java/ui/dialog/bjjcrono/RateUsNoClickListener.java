/*
 * Handles the No row. It writes Boolean.FALSE under the rate-us key, the same key and value the
 * Yes listener writes, and then cancels the dialog.
 */
package ui.dialog.bjjcrono;

import android.app.Dialog;
import android.view.View;

import activities.BaseActivity;
import prefs.PreferenceHelper;

public final class RateUsNoClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final BaseActivity activity;

    public RateUsNoClickListener(BaseActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PreferenceHelper.putValue(this.activity, "org.soltenor.bjjcrono._user_rateus", Boolean.FALSE);
        this.dialog.cancel();
    }
}
