package org.soltenor.bjjcrono.service;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.soltenor.bjjcrono.MDAplication;
import org.soltenor.bjjcrono.R;
import org.soltenor.bjjcrono.constants.AppConstants;
import org.soltenor.bjjcrono.database.dao.ExerciseTimeDAO;
import org.soltenor.bjjcrono.database.dao.TabataDAO;
import org.soltenor.bjjcrono.model.DataSingleton;
import org.soltenor.bjjcrono.model.data.ExerciseTime;
import org.soltenor.bjjcrono.model.data.Tabata;
import org.soltenor.bjjcrono.utils.UtilSound;
import org.soltenor.bjjcrono.utils.log.Logger;
import org.soltenor.bjjcrono.utils.preferences.PreferenceUtil;

/**
 * Service that handles the alarms and notifications
 */
public class TimerPushService extends Service {

    private static final String TAG = "TimerPushService";

    // Binder given to clients
    private final IBinder mBinder = new TimerPushServiceBinder();

    private Timer mNotificationsTimer = null;

    private boolean paused = false;

    private MediaPlayer mpRoundAlert;
    private MediaPlayer mpMusic;

    /**
     * Class used for the client Binder.  Because we know this service always
     * runs in the same process as its clients, we don't need to deal with IPC.
     */
    public class TimerPushServiceBinder extends Binder {
        public TimerPushService getService() {
            // Return this instance so clients can call public methods
            return TimerPushService.this;
        }
    }

    /**
     * Constructor, logs the service creation
     */
    public TimerPushService() {

        Logger.Debug(TAG, "------------------------------------------------------------------");
        Logger.Debug(TAG, "[TimerPushService] Create Service");

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onCreate() {
        Logger.Debug(TAG, "[TimerPushService] onCreate");
        CreateMediaPlayerAlert();
        CreateMediaPlayerMusic();
    }

    /**
     * Initialize the service
     * @param intent intent
     * @param flags flags
     * @param startId startId
     * @return int
     */
    public int onStartCommand(final Intent intent, final int flags, final int startId) {

        // Under START_STICKY the system may restart the service with a null intent. In that case
        // nothing goes to the foreground and no timer is programmed.
        boolean extraShowNotification=false;
        if(intent != null){
            extraShowNotification = intent.getBooleanExtra(AppConstants.KEY_START_FOREGROUND, false);
        }
        Logger.Debug(TAG, "[TimerPushService] Start Service. startForeground=" + extraShowNotification);

        initializeService(extraShowNotification);
        return START_STICKY;
    }

    /**
     * Initialize the Service, starting it in foreground and programming the notification updates if requested
     */
    private void initializeService(boolean extraShowNotification) {

        Logger.Debug(TAG, "[TimerPushService] Create listener");

        //Start Foreground service in Android Oreo and later
        if (extraShowNotification) {
            // The id must match the one used by sendNotification and cancelNotifications, so all
            // three act on one notification.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForeground(AppConstants.NOTIFICATION_ID_TIMER, MDAplication.getInstance().createNotification(
                        AppConstants.NOTIFICATION_ID_TIMER,
                        getString(R.string.app_name),
                        getString(R.string.notification_time_text," "),
                        R.mipmap.ic_launcher));
            }

            // Updates are programmed on every API level, not only where startForeground runs.
            programNotificationUpdate();
        }
    }

    /**
     * On destroy stops the notification updates and the music, releases both players and calls
     * the super
     */
    @Override
    public void onDestroy() {
        Logger.Debug(TAG, "[TimerPushService] Destroy Service");

        unprogramNotificationUpdates();
        PlayerStop(mpMusic);
        mpMusic.release();
        mpRoundAlert.release();

        // Perform standard stuff
        super.onDestroy();
    }
    /**
     * Program a repeating notification service
     */
    public void programNotificationUpdate(){

        PlayerMusic();

        // Runs on the Timer's own thread. The service stops itself once no tabata is found in
        // memory or in storage.
        TimerTask tabataTimerTask = new TimerTask() {
            @Override
            public void run() {
                TimerPushService.this.notificationTimeTabata();
                Tabata tabata = GetCurrentTabata();
                if (tabata == null)
                    TimerPushService.this.stopSelf();
            }
        };
        // run immediately and then every second
        mNotificationsTimer = new Timer();
        // Fixed-delay schedule: the first run has no delay, then runs repeat every 1000 ms.
        mNotificationsTimer.schedule(tabataTimerTask, 0, 1000);

    }

    /**
     * Stops the repeating notification service
     */
    public void unprogramNotificationUpdates(){

        // The timer is null when updates were never programmed, so only the notification is
        // cancelled then.
        MDAplication.getInstance().cancelNotifications(AppConstants.NOTIFICATION_ID_TIMER);

        //Stop timer
        if (mNotificationsTimer != null) {
            mNotificationsTimer.cancel();
            mNotificationsTimer.purge();
        }

    }

    /**
     * The in-memory tabata wins. The last stored one is only used when the singleton holds none.
     */
    private Tabata GetCurrentTabata(){
        Tabata tabata = null;
        DataSingleton singleton = DataSingleton.getInstance();
        tabata = singleton.getTabata();
        if (tabata == null) {
            tabata = TabataDAO.GetLast(getApplicationContext());
        }

        return tabata;
    }
    /**
     * The paused field remembers the last seen state, so PlayerPause and PlayerReactive fire only
     * on changes during work.
     */
    private void notificationTimeTabata(){
        Tabata tabata = GetCurrentTabata();
        if (tabata != null && tabata.isWork() && tabata.isPaused() && !paused){
            paused = true;
            PlayerPause();
        }else if (tabata != null && tabata.isWork() && !tabata.isPaused() && paused){
            paused = false;
            PlayerReactive();
        }
        // The phase ran out. Stored times are deleted before the new start event is created, so
        // that event survives. Then the phase flips.
        if (tabata != null && tabata.calculateLefTime() <= 0) {

            tabata.getTimes().clear();
            ExerciseTimeDAO.Delete(TimerPushService.this, tabata.getId());

            ExerciseTime last = new ExerciseTime(AppConstants.STATE_STARTED);
            ExerciseTimeDAO.Create(TimerPushService.this, last, tabata.getId());

            tabata.getTimes().add(last);
            tabata.setWork(!tabata.isWork());

            // A round is counted only when rest ends and work begins, and only then is the tabata
            // itself saved.
            if (tabata.isWork()) {
                tabata.setRoundsDone(tabata.getRoundsDone() + 1);

                TabataDAO.Update(TimerPushService.this, tabata);
            }

            // Kept in the singleton so the next tick reads this same updated object.
            DataSingleton singleton = DataSingleton.getInstance();
            singleton.setTabata(tabata);

            RoundDoneAlert(tabata);
        }

        if (tabata != null) {
            String timeLeft = tabata.calculateLefTimeStr();
            String message = "";
            if (tabata.getLastStatus().getStatus() != AppConstants.STATE_NOT_STARTED) {
                if (tabata.isPaused())
                    message = getString(R.string.notification_title_pause);
                else if (tabata.isWork())
                    message = getString(R.string.notification_title_active_extra,getString(R.string.work_time));
                else
                    message = getString(R.string.notification_title_active_extra,getString(R.string.rest_time));
                MDAplication.getInstance().sendNotification(
                        AppConstants.NOTIFICATION_ID_TIMER,
                        message,
                        getString(R.string.notification_time_rounds_text,timeLeft,tabata.getRoundsDone()+""),
                        R.mipmap.ic_launcher);
            }
        }
        else
        {
            // With no tabata, sound and notification are cleared. The task then calls stopSelf.
            PlayerStop(mpMusic);
            MDAplication.getInstance().cancelNotifications(AppConstants.NOTIFICATION_ID_TIMER);
        }

    }

    /**
     * By now isWork already reflects the new phase.
     */
    public void RoundDoneAlert(Tabata tabata)
    {
        UtilSound.PlayAlarm(this);
        PlayerRound();
        if (tabata.isWork())
            PlayerMusic();
        else
            PlayerPause();
    }
    /**
     * Stopped, then restarted so every round begins the sound anew. Failures are only logged.
     */
    private void PlayerRound(){
        try {
            PlayerStop(mpRoundAlert);
            mpRoundAlert.start();

        } catch (Exception e) {
            Logger.Error(TAG, "Play ResID: " + e.getMessage());
        }
    }
    /**
     * Plays the music while the music option is on (default on), else keeps it paused.
     */
    private void PlayerMusic() {
        try {
            if (PreferenceUtil.getBooleanPreference(this, AppConstants.PREF_MUSIC, true)) {
                if (!mpMusic.isPlaying())
                    mpMusic.start();
            } else {
                PlayerPause();
            }
        } catch (Exception e) {
            Logger.Error(TAG, "Music: " + e.getMessage());
        }
    }
    private void PlayerPause(){
        try {
            if (mpMusic.isPlaying())
                mpMusic.pause();
        } catch (Exception e) {
            Logger.Error(TAG, "Pause: " + e.getMessage());
        }
    }
    private void PlayerReactive(){
        PlayerMusic();
    }

    /**
     * Halts the player and rewinds it, so its next start plays from the beginning.
     */
    private void PlayerStop(MediaPlayer mediaPlayer) {
        try {
            if (mediaPlayer.isPlaying())
                mediaPlayer.pause();
            mediaPlayer.seekTo(0);
        } catch (Exception e) {
            Logger.Error(TAG, "Stop: " + e.getMessage());
        }
    }

    private void CreateMediaPlayerAlert() {
        // Created once in onCreate and reused for every round. Non-looping, so it plays once per
        // call.
        mpRoundAlert = MediaPlayer.create(this, R.raw.sound_rest);
        mpRoundAlert.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mpRoundAlert.setLooping(false);
    }
    /**
     * The music loops until it is paused or stopped.
     */
    private void CreateMediaPlayerMusic() {
        mpMusic = MediaPlayer.create(this, getSoundList().get(0));
        mpMusic.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mpMusic.setLooping(true);
    }

    /**
     * The music tracks, as raw resource ids.
     */
    private List<Integer> getSoundList(){
        ArrayList<Integer> list = new ArrayList<Integer>();
        list.add(R.raw.music_track);
        return list;
    }
}
