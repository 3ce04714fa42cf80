/*
 * Holds the app's shared constants: two store-page address strings, preference keys built from one
 * package prefix, permission request codes, notification and broadcast identifiers, and the
 * integer states of a timer. Other classes read these values directly, so a changed string or
 * number changes what they store or match against.
 */
package org.soltenor.bjjcrono.constants;

public class AppConstants {
    /**
     * Both store-page constants hold the same string, so either can be used to open the app's
     * store listing.
     */
    public static final String URL_RATEUS = "https://play.google.com/store/apps/details?id=org.soltenor.bjjcrono";
    public static final String URI_GOOGLE_PLAY = "https://play.google.com/store/apps/details?id=org.soltenor.bjjcrono";

    /**
     * Preference keys are PREFIX plus a name, e.g. "org.soltenor.bjjcrono.PREF_MUSIC". Changing
     * the string of a key orphans values that were already saved.
     */
    public static final String PREFIX = "org.soltenor.bjjcrono.";

    // preferences
    public static final String PREF_WORK_MINUTES = AppConstants.PREFIX + "PREF_TABATA_WORK_MINUTES";
    /**
     * The stored key strings contain "TABATA" although the field names do not, so code must use
     * the fields rather than rebuild the key text.
     */
    public static final String PREF_WORK_SECONDS = AppConstants.PREFIX + "PREF_TABATA_WORK_SECONDS";
    public static final String PREF_REST_MINUTES = AppConstants.PREFIX + "PREF_TABATA_REST_MINUTES";
    public static final String PREF_REST_SECONDS = AppConstants.PREFIX + "PREF_TABATA_REST_SECONDS";
    public static final String PREF_ANY_SAVED = AppConstants.PREFIX + "PREF_TABATA_ANY_SAVED";
    public static final String PREF_COUNTDOWN = AppConstants.PREFIX + "PREF_COUNTDOWN";
    public static final String PREF_MUSIC = AppConstants.PREFIX + "PREF_MUSIC";
    public static final String PREF_VIBRATE = AppConstants.PREFIX + "PREF_VIBRATE";

    //Permisions Requests
    public static final int MY_PERMISSIONS_REQUEST_CAMERA = 101;
    /**
     * The codes 101 to 105 are distinct, so a permission result can be matched to the request that
     * produced it.
     */
    public static final int MY_PERMISSIONS_REQUEST_STORAGE = 102;
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 103;
    public static final int MY_PERMISSIONS_REQUEST_PHONE_STATE = 104;
    public static final int MY_GRANT_READ_URI_PERMISSION = 105;

    public static final String KEY_START_FOREGROUND = "startForeground";
    public static final String FINISHED = "org.soltenor.bjjcrono.FINISHED";
    public static final int NOTIFICATION_ID_TIMER = 11;
    public static final String NOTIFICATION_CHANNEL_ID = "bjjchrono_channel_01";
    /**
     * Built by appending "FINISHED" to the channel id with no separator.
     */
    public static final String NOTIFICATION_TAG_TIMER = NOTIFICATION_CHANNEL_ID + "FINISHED";

    /**
     * The five states are distinct ints from 0 to 4; TabataDAO passes STATE_NOT_STARTED to the
     * first ExerciseTime of a new session.
     */
    public static final int STATE_NOT_STARTED = 0;
    public static final int STATE_STARTED = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_FINISH = 3;
    public static final int STATE_ROUND_DONE = 4;
}
