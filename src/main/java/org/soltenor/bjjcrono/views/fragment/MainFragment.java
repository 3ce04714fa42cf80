/*
 * Runs the interval timer screen. Play saves the chosen work and rest times to preferences,
 * creates a Tabata through TabataDAO, stores it in DataSingleton and shows a countdown dialog.
 * When the countdown finishes, a STARTED ExerciseTime is recorded and a Timer ticks once per
 * second, posting to the main-thread Handler to redraw the remaining time, round count and
 * progress ring. Pause and resume append PAUSED or STARTED entries and stop or restart the
 * ticking, and stop deletes the record and empties the singleton. The running Tabata lives in the
 * field item and in DataSingleton, and is re-read from the singleton or the database on start and
 * on every tick.
 */
package org.soltenor.bjjcrono.views.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dinuscxj.progressbar.CircleProgressBar;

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
import org.soltenor.bjjcrono.utils.Format;
import org.soltenor.bjjcrono.utils.Utils;
import org.soltenor.bjjcrono.utils.fonts.FontLoader;
import org.soltenor.bjjcrono.utils.log.Logger;
import org.soltenor.bjjcrono.utils.preferences.PreferenceUtil;
import org.soltenor.bjjcrono.views.dialog.CountDownDialog;
import org.soltenor.bjjcrono.views.dialog.TimeSelectorDialog;
import org.soltenor.bjjcrono.views.listener.ActivityMainTopBarListener;

public class MainFragment extends BaseFragment {

    private static final String TAG = MainFragment.class.getSimpleName();

    ////////////////////////////////////////////
    // 			Initialization
    ////////////////////////////////////////////

    public static MainFragment newInstance() {
        MainFragment fragment = new MainFragment();
        return fragment;
    }

    public MainFragment() {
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
        View view = inflater.inflate(R.layout.fragment_main, container, false);

        LinearLayout lyTopInformation = (LinearLayout) view.findViewById(R.id.lyTopInformation);
        tvWork = (TextView) view.findViewById(R.id.tvWorkTime);
        tvRest = (TextView) view.findViewById(R.id.tvRestTime);
        tvRound = (TextView) view.findViewById(R.id.tvRound);
        TextView lblWorkTime = (TextView) view.findViewById(R.id.lblWorkTime);
        TextView lblRestTime = (TextView) view.findViewById(R.id.lblRestTime);
        TextView lblRound = (TextView) view.findViewById(R.id.lblRound);
        tvTime = (TextView) view.findViewById(R.id.tvTime);
        tvMode = (TextView) view.findViewById(R.id.tvMode);
        btnPlay = (Button) view.findViewById(R.id.btn_play);
        btnPause = (Button) view.findViewById(R.id.btn_pause);
        btnStop = (Button) view.findViewById(R.id.btn_stop);
        ivBackgroundLogo=(ImageView)view.findViewById(R.id.ivBackgroundLogo);
        progressBar = (CircleProgressBar)view.findViewById(R.id.progressBar);

        activity = getActivity();
        dataSingleton = DataSingleton.getInstance();

        btnPlay.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OnPlayClickListener();
                    }
                }
        );

        btnPause.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OnPauseClickListener();
                    }
                }
        );

        btnStop.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OnStopClickListener();
                    }
                }
        );

        lyTopInformation.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog opens with the durations currently held in the fields, either
                        // loaded from preferences or set by an earlier picker selection.
                        TimeSelectorDialog dialog = new TimeSelectorDialog(MainFragment.this, minutesWork, secondsWork, minutesRest, secondsRest);
                        dialog.Show();
                    }
                }
        );

        FontLoader.loadFont(getActivity(), FontLoader.DEFAULT, tvWork, tvRest, tvRound, tvTime, tvMode, lblWorkTime, lblRestTime, lblRound);

        // This must run after the views and the activity and dataSingleton fields are set, because
        // it reads the singleton and writes to the text views; onStart calls it again.
        CheckAvailable();

        progressBar.setProgress(50);

        return view;
    }

    ////////////////////////////////////////////
    // 			Methods
    ////////////////////////////////////////////
    private void CheckAvailable() {

        /* We can check in database if Tabata exists already and update UI */
        item = dataSingleton.getTabata();

        // When the in-memory singleton holds no Tabata, the last one stored in the database is
        // used, so a running session can still be shown.
        if (item == null)
            item = TabataDAO.GetLast(activity);

        // If nothing was saved, the defaults are 3:00 of work and 1:00 of rest; these values fill
        // the labels and are used by the next Create call on play.
        minutesWork = PreferenceUtil.getIntPreference(getActivity(), AppConstants.PREF_WORK_MINUTES, 3);
        secondsWork = PreferenceUtil.getIntPreference(getActivity(), AppConstants.PREF_WORK_SECONDS, 0);
        minutesRest = PreferenceUtil.getIntPreference(getActivity(), AppConstants.PREF_REST_MINUTES, 1);
        secondsRest = PreferenceUtil.getIntPreference(getActivity(), AppConstants.PREF_REST_SECONDS, 0);

        tvWork.setText(getString(R.string.placeholder_time_values, Format.doubleCharValues(minutesWork), Format.doubleCharValues(secondsWork)));
        tvRest.setText(getString(R.string.placeholder_time_values, Format.doubleCharValues(minutesRest), Format.doubleCharValues(secondsRest)));

        // InitializeTask cancels any old timer and, for an existing Tabata, overwrites the labels
        // with its own values and ticks if it is not paused; UpdateViews then picks which controls
        // are visible.
        InitializeTask();
        UpdateViews();
    }

    /**
     * With a Tabata, the logo and play button are hidden, the ring, stop, pause, mode and time are
     * shown, and the action bar is hidden; with none, this is reversed and the time text is reset.
     * mListener must already be set by onAttach.
     */
    private void UpdateViews() {

        if (item != null) {
            Utils.Visibility(View.GONE, ivBackgroundLogo, btnPlay);
            Utils.Visibility(View.VISIBLE, progressBar, btnStop, btnPause, tvMode, tvTime);
            // While paused, the pause button shows the play icon, because tapping it resumes.
            if (item.isPaused()) {
                btnPause.setBackgroundResource(R.drawable.ic_btn_play_selector);
            } else {
                btnPause.setBackgroundResource(R.drawable.ic_btn_pause_selector);
            }
            mListener.hideActionbar();

        } else {

            tvTime.setText(getResources().getString(R.string.placeholder_time));
            Utils.Visibility(View.VISIBLE, ivBackgroundLogo, btnPlay);
            Utils.Visibility(View.GONE, progressBar, btnStop, btnPause, tvMode, tvTime);
            mListener.showActionbar();
        }

    }

    /**
     * Requires a non-null item. It replaces the preference-based labels with the Tabata's own work
     * and rest strings, then draws one frame through onUpdateUI.
     */
    private void InitializeUI() {
        tvWork.setText(item.getTimeWork());
        tvRest.setText(item.getTimeRest());
        onUpdateUI();
    }

    /**
     * The durations from preferences or the picker; they become a Tabata only when play is
     * pressed.
     */
    private int minutesWork = 0;
    private int secondsWork = 0;
    private int minutesRest = 0;
    private int secondsRest = 0;

    /**
     * The durations are saved first so they become the defaults on the next launch. The countdown
     * stops any ticking and does not start it, so the clock starts only in onCountDownFinish, and
     * the service is started with true.
     */
    private void OnPlayClickListener() {
        Logger.Debug(TAG, "Creating new Tabata");

        PreferenceUtil.setPreference(getActivity(), AppConstants.PREF_ANY_SAVED, true);
        PreferenceUtil.setPreference(getActivity(), AppConstants.PREF_WORK_MINUTES, minutesWork);
        PreferenceUtil.setPreference(getActivity(), AppConstants.PREF_WORK_SECONDS, secondsWork);
        PreferenceUtil.setPreference(getActivity(), AppConstants.PREF_REST_MINUTES, minutesRest);
        PreferenceUtil.setPreference(getActivity(), AppConstants.PREF_REST_SECONDS, secondsRest);

        item = TabataDAO.Create(activity, minutesWork, secondsWork, minutesRest, secondsRest);
        dataSingleton.setTabata(item);
        InitializeTaskCountDown();
        UpdateViews();
        MDAplication.getInstance().startMyTimeService(true);
    }

    private void OnPauseClickListener() {

        // Each toggle writes an ExerciseTime row and also adds it to the in-memory list, so the
        // object in the singleton matches the database; pausing stops the ticking and resuming
        // restarts it.
        if (!item.isPaused()) {

            ExerciseTime exercise = new ExerciseTime(AppConstants.STATE_PAUSED);
            ExerciseTimeDAO.Create(activity, exercise, item.getId());
            item.getTimes().add(exercise);

            StopHandler();
        } else {

            ExerciseTime exercise = new ExerciseTime(AppConstants.STATE_STARTED);
            ExerciseTimeDAO.Create(activity, exercise, item.getId());
            item.getTimes().add(exercise);

            RunHandler();
        }

        // The tick task reads the Tabata back from the singleton, so it must receive the changed
        // object.
        dataSingleton.setTabata(item);
        UpdateViews();
    }

    private void OnStopClickListener() {
        // Ticking stops before the record is deleted and item is cleared. A tick that still ran
        // would find no Tabata in the singleton or the database and would switch the screen to its
        // idle state.
        StopHandler();
        TabataDAO.Delete(activity);
        item = null;
        dataSingleton.setTabata(item);
        MDAplication.getInstance().startMyTimeService(false);

        //We can cancel any notification if is enabled
        if (MDAplication.getInstance().getTimerPushService() != null) {
            MDAplication.getInstance().getTimerPushService().unprogramNotificationUpdates();
        }
        UpdateViews();
    }

    ////////////////////////////////////////////
    // 			Variables
    ////////////////////////////////////////////

    private CircleProgressBar progressBar;
    private TextView tvMode;
    private TextView tvTime;
    private TextView tvRound;
    private TextView tvWork;
    private TextView tvRest;
    private Button btnStop;
    private Button btnPlay;
    private Button btnPause;
    private ImageView ivBackgroundLogo;

    private DataSingleton dataSingleton;
    private Activity activity;

    //Instance of calculated tabata
    private Tabata item;

    Timer mTimer = new Timer();
    int animationTime = 1500;
    boolean animationsFinished = false;

    ////////////////////////////////////////////
    // 			Handler
    ////////////////////////////////////////////

    Timer timer;

    /* Handler class to be called by Handler Runnable */
    private class CustomTimerTask extends TimerTask {
        @Override
        public void run() {
            // java.util.Timer runs this on its own thread, so the work is posted to the Handler.
            // The Handler is built with the thread that creates the fragment, and the views are
            // only touched on that thread.
            handler.post(new Runnable() {
                @Override
                public void run() {

                    // The Tabata is re-read on every tick so a pause or stop stored in the
                    // singleton takes effect here, with the database as a fallback.
                    item = DataSingleton.getInstance().getTabata();

                    //Handle error we can restore from database
                    if (item == null) {
                        item = TabataDAO.GetLast(getActivity());
                    }

                    // When there is no Tabata or it is paused, the layout is refreshed and the
                    // timer cancels itself from inside its own tick.
                    if(item!=null && !item.isPaused()) {
                        onUpdateUI();
                    }else{
                        UpdateViews();
                        StopHandler();
                    }
                }
            });
        }
    }

    private Handler handler = new Handler();
    /**
     * The tick period in milliseconds; RunHandler schedules with zero delay, so the first redraw
     * happens immediately.
     */
    private int timeTask = 1000;

    /**
     * This can be called repeatedly because it stops any earlier timer first; ticking starts only
     * for an existing, unpaused Tabata.
     */
    private void InitializeTask() {
        StopHandler();
        if (item != null) {
            InitializeUI();
            if (!item.isPaused())
                RunHandler();
        }
    }

    private void RunHandler() {
        // A Timer cannot be rescheduled after cancel, so any old one is cancelled and a new Timer
        // is made each time. This keeps a single tick stream running.
        StopHandler();
        // create our timer
        TimerTask timerTask = new MainFragment.CustomTimerTask();
        timer = new Timer();
        timer.scheduleAtFixedRate(timerTask, 0, timeTask);
    }

    /**
     * The reference is kept after cancel; calling cancel again on the same Timer has no effect, so
     * repeated stops are harmless.
     */
    private void StopHandler() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
    }

    ////////////////////////////////////////////////
    // 				OnUpdateUI
    ////////////////////////////////////////////////

    @Override
    public void onUpdateUI() {
        // The remaining time, the rounds done and the completion percentage all come from the
        // Tabata on each call.
        tvTime.setText(item.calculateLefTimeStr());
        tvRound.setText(Format.doubleCharValues(item.getRoundsDone()));

        progressBar.setProgress(item.getPercentageComplete());

        if (item != null) {
            // The work and rest phases each set their own label and their own colour pair on the
            // ring and the texts.
            if (item.isWork()) {
                int color = getResources().getColor(R.color.colorProgressRestStart);
                tvMode.setText(getResources().getString(R.string.work_time));
                progressBar.setProgressBackgroundColor(getResources().getColor(R.color.semiTransparentBlackHover));
                progressBar.setProgressStartColor(color);
                progressBar.setProgressEndColor(getResources().getColor(R.color.colorProgressRestEnd));
                tvTime.setTextColor(color);
                tvMode.setTextColor(color);

            } else {
                int color = getResources().getColor(R.color.colorProgressWorkStart);
                tvMode.setText(getResources().getString(R.string.rest_time));
                progressBar.setProgressBackgroundColor(getResources().getColor(R.color.semiTransparentBlackHover));
                progressBar.setProgressStartColor(color);
                progressBar.setProgressEndColor(getResources().getColor(R.color.colorProgressWorkEnd));
                tvTime.setTextColor(color);
                tvMode.setTextColor(color);
            }
        }
    }

    ////////////////////////////////////////////
    // 				Countdown
    ////////////////////////////////////////////

    private void InitializeTaskCountDown() {
        // The first values are drawn while the countdown dialog is visible, but no tick runs until
        // onCountDownFinish.
        StopHandler();
        InitializeUI();
        CountDownDialog.Show(this);
    }

    @Override
    public void onCountDownFinish() {
        // Recording a STARTED entry marks the real start; InitializeTask then begins ticking, but
        // only if item is not paused.
        ExerciseTime exercise = new ExerciseTime(AppConstants.STATE_STARTED);
        ExerciseTimeDAO.Create(activity, exercise, item.getId());
        item.getTimes().add(exercise);

        InitializeTask();
    }

    ////////////////////////////////////////////
    // 				State Handler
    ////////////////////////////////////////////

    @Override
    public void onStart() {
        super.onStart();
        // Runs again every time the fragment becomes visible, so a session started earlier or
        // changed elsewhere is reloaded into the views.
        CheckAvailable();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ticking is stopped while the fragment is not visible, and the top bar title is cleared
        // with null.
        StopHandler();

        mListener.updateTopBarTitle(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mTimer's thread lives until the timer is cancelled, so it ends with the fragment.
        mTimer.cancel();
    }

    //////////////////////////////////////
    //			Callback
    //////////////////////////////////////

    public void OnPickerSelection(int minutesWork, int secondsWork, int minutesRest, int secondsRest) {
        // Only the fields and labels change here. Preferences are written and a Tabata is created
        // only when play is pressed.
        this.minutesWork = minutesWork;
        this.secondsWork = secondsWork;
        this.minutesRest = minutesRest;
        this.secondsRest = secondsRest;

        tvWork.setText(getString(R.string.placeholder_time_values, Format.doubleCharValues(minutesWork), Format.doubleCharValues(secondsWork)));
        tvRest.setText(getString(R.string.placeholder_time_values, Format.doubleCharValues(minutesRest), Format.doubleCharValues(secondsRest)));
    }

    //////////////////////////////////////////////////////////////
    //		Fragment indications to MainActivity
    //////////////////////////////////////////////////////////////

    @Override
    public void onResume() {
        super.onResume();
        // An empty string is passed for the title, while onStop passes null.
        mListener.updateTopBarTitle("");
    }

    // Store the listener (activity) that will have events fired once the fragment is attached
    protected ActivityMainTopBarListener mListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onCreateView and UpdateViews call mListener, so a host that does not implement the
        // listener fails here on attach.
        if (context instanceof ActivityMainTopBarListener) {
            mListener = (ActivityMainTopBarListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement ActivityMainTopBarListener");
        }
    }

    public void backPressed() {

        // With no running Tabata, back asks for confirmation and finishes the activity; with one,
        // the home screen is opened, which puts the app in the background and leaves the session
        // in place.
        if (DataSingleton.getInstance().getTabata() == null) {
            mBaseActivity.showConfirmMessage(getString(R.string.confirm_exit), getString(R.string.accept), true, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mBaseActivity.finish();
                }
            });

        } else {
            // Send the app to background by opening the home screen
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }

    }

}
