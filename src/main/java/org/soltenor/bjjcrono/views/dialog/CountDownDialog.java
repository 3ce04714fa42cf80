/*
 * Runs a short countdown before a fragment starts timing and then calls the fragment's
 * onCountDownFinish. When the countdown preference is on, it plays the countdown sound, shows a
 * dialog and counts for four seconds before cancelling it. The dialog's cancel listener is what
 * reaches the fragment. When the preference is off, the fragment is told at once.
 */
package org.soltenor.bjjcrono.views.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.view.ViewGroup;
import android.widget.TextView;

import org.soltenor.bjjcrono.R;
import org.soltenor.bjjcrono.constants.AppConstants;
import org.soltenor.bjjcrono.utils.UtilDialog;
import org.soltenor.bjjcrono.utils.UtilSound;
import org.soltenor.bjjcrono.utils.fonts.FontLoader;
import org.soltenor.bjjcrono.utils.preferences.PreferenceUtil;
import org.soltenor.bjjcrono.views.fragment.BaseFragment;

/**
 * Controls the count down visual element
 */
public class CountDownDialog {

    public static void Show(final BaseFragment fragment) {

        // The default is true, so the countdown shows unless the preference has been stored as
        // false.
        if (PreferenceUtil.getBooleanPreference(
                fragment.getContext(), AppConstants.PREF_COUNTDOWN, true)) {
            final Dialog popUpWindow = UtilDialog.DialogTransparentAndOffsetNotClickable(fragment.getActivity(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, R.layout.dialog_count_down);
            TextView lb_ask = (TextView) popUpWindow.findViewById(R.id.lb_ask);
            final TextView tv_number = (TextView) popUpWindow.findViewById(R.id.tv_number);
            FontLoader.loadFont(fragment.getActivity(), FontLoader.DEFAULT, lb_ask, tv_number);

            UtilSound.PlayCountDown(fragment.getActivity());
            popUpWindow.show();
            // Sets the first digit before the timer's first tick replaces it.
            tv_number.setText("3");

            // Ticks every 250 ms over 4000 ms. The digit shown is whole seconds left by integer
            // division, so 2750 ms shows 2 and 1200 ms shows 1. Below one second the text becomes
            // GO!.
            new CountDownTimer(4000, 250) {

                public void onTick(long millisUntilFinished) {
                    if (millisUntilFinished < 1000) {
                        tv_number.setText("GO!");
                    } else {
                        tv_number.setText("" + millisUntilFinished / 1000);
                    }
                }

                // Cancelling, unlike dismissing, fires the cancel listener below, and that
                // listener hands control back to the fragment.
                public void onFinish() {
                    popUpWindow.cancel();
                }
            }.start();

            popUpWindow.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    fragment.onCountDownFinish();
                }
            });

        } else {
            fragment.onCountDownFinish();
        }
    }
}
