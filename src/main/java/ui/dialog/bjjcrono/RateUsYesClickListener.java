/*
 * Handles the Yes row. It clears the rate-us flag, opens AppConstants.URL_RATEUS in an ACTION_VIEW
 * activity, and then cancels the dialog.
 */
package ui.dialog.bjjcrono;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import org.soltenor.bjjcrono.constants.AppConstants;

import activities.BaseActivity;
import prefs.PreferenceHelper;

public final class RateUsYesClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final BaseActivity activity;

    public RateUsYesClickListener(BaseActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The flag is written before startActivity, so it is saved even if launching the view
        // intent throws.
        PreferenceHelper.putValue(this.activity, "org.soltenor.bjjcrono._user_rateus", Boolean.FALSE);
        this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.URL_RATEUS)));
        this.dialog.cancel();
    }
}
