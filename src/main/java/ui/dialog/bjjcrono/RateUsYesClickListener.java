package ui.dialog.bjjcrono;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import activities.BaseActivity;
import prefs.PreferenceHelper;

public final class RateUsYesClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final BaseActivity rateUsPrefs;

    public RateUsYesClickListener(BaseActivity activity, Dialog dialog) {
        this.rateUsPrefs = activity;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The flag is written before the store page opens, so it is stored even if that launch
        // throws.
        PreferenceHelper.putValue(this.rateUsPrefs, "org.soltenor.bjjcrono._user_rateus", Boolean.FALSE);
        // This needs an app that handles ACTION_VIEW for the link. Without one, startActivity
        // throws and the dialog stays open.
        this.rateUsPrefs.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=org.soltenor.bjjcrono")));
        this.dialog.cancel();
    }
}
