/*
 * Gives round alerts as vibration, controlled by the vibrate preference (default on), and plays
 * the countdown voice through the shared player.
 */
package org.soltenor.bjjcrono.utils;

import android.content.Context;
import android.os.Vibrator;

import org.soltenor.bjjcrono.R;
import org.soltenor.bjjcrono.constants.AppConstants;
import org.soltenor.bjjcrono.model.PlayerSingleton;
import org.soltenor.bjjcrono.utils.preferences.PreferenceUtil;

public class UtilSound {
    public static void PlayAlarm(Context context) {
        boolean useVibrate = PreferenceUtil.getBooleanPreference(context, AppConstants.PREF_VIBRATE, true);
        if (useVibrate) {
            long[] pattern = {1000, 1000};

            // Get instance of Vibrator from current Context
            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

            // Wait one second, then vibrate for one second, without repeating
            v.vibrate(pattern, -1);
        }
    }
    /**
     * Hands the countdown resource to PlayerSingleton's controller, which does the playback.
     */
    public static void PlayCountDown(Context context) {
        PlayerSingleton.getInstance().getPlayerController().Play(context, R.raw.count_down_voice, false);
    }
}
