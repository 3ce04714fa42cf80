/*
 * Handles the Maybe later row. It stores the current time in milliseconds under the later key and
 * then cancels the dialog, so any cancel listener on the dialog also runs.
 */
package ui.dialog.bjjcrono;

import android.app.Dialog;
import android.view.View;

import java.util.Calendar;

import activities.BaseActivity;
import prefs.PreferenceHelper;

public final class RateUsLaterClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final BaseActivity activity;

    public RateUsLaterClickListener(BaseActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PreferenceHelper.putValue(this.activity, "bjjcrono.pref_timer_rateus_later", Calendar.getInstance().getTimeInMillis());
        this.dialog.cancel();
    }
}
