/*
 * Runs a work/rest interval timer screen: the chosen work and rest durations come from
 * preferences, can be edited in a dialog, and a MatchTimer session is started, paused, resumed or
 * stopped from the play and pause buttons. Starting writes one row to the "Tabata" table and one
 * entry row, then either shows a countdown dialog or records a started entry and schedules a
 * TickTask that posts to the main-thread handler to refresh the clock, round count and progress
 * ring. The live session is shared through the session field of the GlossaryRepository singleton,
 * which restoreState and TickTask read back. onCreateView must run first because it sets activity
 * and sessionHolder, and cancelTimer is called before each new Timer so only one tick schedule is
 * active.
 */
package app.fragments;

import app.ads.AdSignalUtils;
import app.bjj.glossary.GlossaryRepository;
import app.bjj.glossary.MatchTimer;
import app.bjj.glossary.SoundManager;
import app.bjj.glossary.SoundPlayer;
import org.soltenor.bjjcrono.model.data.ExerciseTime;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.n_2;
import androidx.appcompat.widget.o_2;
import androidx.fragment.app.FragmentActivity;

import com.dinuscxj.progressbar.CircleProgressBar;

import app.dialogs.ClickAction;
import app.dialogs.ConfirmClickListener;
import app.dialogs.DismissClickListener;

import app.fonts.FontUtils;

import app.preferences.PreferenceHelper;

import app.views.DialogFactory;

import app.activities.HostActivity;

import app.session.DatabaseSession;

import app.base.BaseFragment;

import app.listeners.ReadyListener;

import ui.dialog.bjjcrono.CountdownCancelListener;
import ui.dialog.bjjcrono.DialogCountdownTimer;
import ui.dialog.bjjcrono.DialogDismissOnlyListener;
import ui.dialog.bjjcrono.NoOpCancelListener;
import ui.dialog.bjjcrono.RestDecreaseClickListener;
import ui.dialog.bjjcrono.RestIncreaseClickListener;
import ui.dialog.bjjcrono.TimerPresetClickListener;
import ui.dialog.bjjcrono.TimerPresetThreeClickListener;
import ui.dialog.bjjcrono.TimerPresetTwoClickListener;
import ui.dialog.bjjcrono.TimerStartClickListener;
import ui.dialog.bjjcrono.TimerState;
import ui.dialog.bjjcrono.WorkDecreaseClickListener;
import ui.dialog.bjjcrono.WorkIncreaseClickListener;

import app.database.DatabaseHelper;
import app.database.TableNames;

import app.loaders.SessionLoader;

import app.repositories.TimerRepository;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import org.soltenor.bjjcrono.MDAplication;
import org.soltenor.bjjcrono.R;
import org.soltenor.bjjcrono.constants.AppConstants;
import org.soltenor.bjjcrono.service.TimerWorkoutService;
import org.soltenor.bjjcrono.views.activities.InsideActivity;

public class TabataFragment extends BaseFragment implements ReadyListener {

    public static final int ZERO_INDEX = 0;
    /**
     * Delay in milliseconds between TickTask runs; each run posts one display refresh, so 1000
     * refreshes the screen once a second.
     */
    public int tickPeriodMillis = 1000;
    /**
     * The session on screen, or null when none exists; null makes the play button start a session
     * and makes updateButtons hide the running controls.
     */
    public MatchTimer session;
    /**
     * Timer that drives TickTask; a java.util.Timer cannot be scheduled again once cancelled, so
     * every start or resume builds a new one after cancelTimer.
     */
    public Timer tickTimer;

    /**
     * Set in onCreateView and used as the context for the database helper and for the o_2.b calls
     * that record entries.
     */
    public FragmentActivity activity;

    public LinearLayout topInformationLayout;
    public TextView workTimeText;
    public TextView restTimeText;
    public TextView roundText;
    public TextView workTimeLabel;
    public TextView restTimeLabel;
    public TextView roundLabel;
    public TextView timeText;
    public TextView modeText;

    public LinearLayout playButton;
    public LinearLayout pauseButton;
    public LinearLayout editButton;

    public ImageView pauseIcon;
    public ImageView playIcon;

    public TextView playLabel;

    public ImageView backgroundLogo;
    public CircleProgressBar progressBar;

    /**
     * Singleton holder whose session field carries the current session between this fragment, its
     * TickTask and any later restoreState.
     */
    public GlossaryRepository sessionHolder;
    /**
     * Durations used for the next session started here; restoreState loads them from preferences
     * and the play button saves them back before starting.
     */
    public int workMinutes = 0;
    public int workSeconds = 0;
    public int restMinutes = 0;
    public int restSeconds = 0;

    /**
     * Created without a Looper argument, so it posts to the thread that constructed the fragment;
     * TickTask goes through it so view updates run there and not on the Timer's background thread.
     */
    public Handler handler = new Handler();

    public TabataFragment() {
        new Timer();
    }

    @Override
    public final void setupToolbar() {
        hasOptionsMenu = true;
        toolbar.setTitle(resources().getString(R.string.app_name), true);
        // Left action opens InsideActivity, with an extra that asks it for the settings fragment
        // type.
        toolbar.setLeftAction(new ClickAction() {
            @Override
            public final void execute() {
                Context context = hostActivity;
                Intent intent = new Intent(context, InsideActivity.class);
                intent.putExtra("bjjcrono.INTENT_EXTRA_FRAGMENT_TYPE", "FRAGMENT_TYPE_SETTINGS_ITEM");
                context.startActivity(intent);
            }
        });
        // Right action shares the app: the subject is built from the app name, and the body is the
        // share title, a blank line, the store link, a blank line and a tag, joined with the
        // platform line separator.
        toolbar.setRightAction(new ClickAction() {
            @Override
            public final void execute() {
                HostActivity host = hostActivity;
                String shareTitle = host.getResources().getString(R.string.share_title);
                String lineSeparator = System.getProperty("line.separator");
                String subject = host.getResources().getString(R.string.share_subtitle_common,
                        host.getResources().getString(R.string.app_name));
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/html");
                intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                intent.putExtra(Intent.EXTRA_TEXT,
                        shareTitle + lineSeparator + lineSeparator
                        + AppConstants.URI_GOOGLE_PLAY + lineSeparator
                        + lineSeparator + "#MuayThaiCrhono");
                // Wrapped in a chooser so the user picks the target app each time rather than a
                // default handler.
                host.startActivity(Intent.createChooser(intent,
                        host.getResources().getString(R.string.share_choose_app_title)));
            }
        });
    }

    /**
     * Rebuilds the screen from saved state: takes the in-memory session if present, otherwise asks
     * SessionLoader to read one from storage, reloads the four duration preferences into the
     * fields and the top row, then restarts ticking only when a session exists and is not paused.
     */
    public final void restoreState() {
        // The assignment sits inside the condition, so the holder's session is kept whenever it is
        // non-null and storage is read only as a fallback.
        if ((session = sessionHolder.session) == null) {
            session = SessionLoader.load(activity);
        }
        workMinutes = PreferenceHelper.getInt(3, getFragmentActivity(), AppConstants.PREF_WORK_MINUTES);
        workSeconds = PreferenceHelper.getInt(0, getFragmentActivity(), AppConstants.PREF_WORK_SECONDS);
        restMinutes = PreferenceHelper.getInt(1, getFragmentActivity(), AppConstants.PREF_REST_MINUTES);
        restSeconds = PreferenceHelper.getInt(0, getFragmentActivity(), AppConstants.PREF_REST_SECONDS);

        workTimeText.setText(resources().getString(R.string.time_placeholder_min_sec_values, n_2.h(workMinutes), n_2.h(workSeconds)));
        restTimeText.setText(resources().getString(R.string.time_placeholder_min_sec_values, n_2.h(restMinutes), n_2.h(restSeconds)));

        // Any schedule left from an earlier call is cancelled first, so returning to the screen
        // never leaves two Timers ticking at once.
        cancelTimer();
        if (session != null) {
            updateTimeLabels();
            // If the session is still running, keep refreshing the display
            if (!session.isPaused()) {
                cancelTimer();
                TickTask tickTask = new TickTask();
                tickTimer = new Timer();
                // Initial delay 0 makes the first refresh happen immediately instead of one period
                // later.
                tickTimer.scheduleAtFixedRate(tickTask, 0L, tickPeriodMillis);
            }
        }
        // Runs whether or not a session exists, so the buttons always match the state just
        // restored.
        updateButtons();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Restoring on every resume restarts the tick schedule that onPause cancelled.
        restoreState();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Stops refreshes while the screen is not shown; the session itself stays in the holder
        // and in storage.
        cancelTimer();
        toolbar.setTitle(resources().getString(R.string.app_name), true);
    }

    @Override
    public final void bindViews(View view) {
        super.bindViews(view);
        topInformationLayout = view.findViewById(R.id.lyTopInformation);
        workTimeText = view.findViewById(R.id.tvWorkTime);
        restTimeText = view.findViewById(R.id.tvRestTime);
        roundText = view.findViewById(R.id.tvRound);
        workTimeLabel = view.findViewById(R.id.lblWorkTime);
        restTimeLabel = view.findViewById(R.id.lblRestTime);
        roundLabel = view.findViewById(R.id.lblRound);
        timeText = view.findViewById(R.id.tvTime);
        modeText = view.findViewById(R.id.tvMode);
        playButton = view.findViewById(R.id.btn_play);
        pauseButton = view.findViewById(R.id.btn_pause);
        editButton = view.findViewById(R.id.btn_edit);
        pauseIcon = view.findViewById(R.id.iv_pause);
        playIcon = view.findViewById(R.id.iv_play);
        playLabel = view.findViewById(R.id.lbl_play);
        backgroundLogo = view.findViewById(R.id.ivBackgroundLogo);
        progressBar = view.findViewById(R.id.progressBar);
    }

    @Override
    public final void applyFonts() {
        // Value texts get the semibold face and their captions get the regular face.
        FontUtils.applyTypeface(getAppContext(), "fonts/Poppins/POPPINS-SEMIBOLD.TTF", workTimeText, restTimeText, roundText, timeText, modeText, playLabel);
        FontUtils.applyTypeface(getAppContext(), "fonts/Poppins/POPPINS-REGULAR.TTF", workTimeLabel, restTimeLabel, roundLabel);
    }

    @Override
    public final void onReady() {
        restoreState();
        progressBar.setProgress(50);
        refreshDisplay();
        loadBannerAd(resources().getString(R.string.banner_ad_unit_id_main));
    }

    @Override
    public final void setClickListeners() {
        // A single button both stops and starts: with a session it asks for confirmation to stop,
        // without one it creates and starts a new session.
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (session != null) {
                    // Stop exercise confirm popup
                    HostActivity host = hostActivity;
                    String message = resources().getString(R.string.exercise_stop_confirm);
                    // Runs only when the confirm action of the dialog below is tapped; it wipes
                    // every stored timer and its entries, clears the session everywhere and marks
                    // the exercise as not running.
                    ClickAction stopAction = new ClickAction() {
                        @Override
                        public final void execute() {
                            // Ticking stops first; a tick arriving mid-way would read the holder
                            // and could reload the session from storage while rows are being
                            // deleted.
                            cancelTimer();
                            // Delete all data from the database
                            FragmentActivity appActivity = activity;
                            DatabaseSession databaseSession = new DatabaseSession(appActivity);
                            // The repository's deletes go through databaseSession.database, so the
                            // writable database is opened and stored there before the repository
                            // is used.
                            databaseSession.database = ((DatabaseHelper) databaseSession.helper).getWritableDatabase();
                            TimerRepository timerRepository = new TimerRepository(databaseSession);
                            // For each stored timer the main row is deleted by id and its entry
                            // rows by item_id; each delete has its own try so a failure in one
                            // still lets the other run and the loop continue.
                            for (MatchTimer storedTimer : timerRepository.getAll()) {
                                Integer timerId = storedTimer.id;
                                try {
                                    String[] args = {"" + timerId};
                                    DatabaseSession repositorySession = timerRepository.databaseSession;
                                    String tableName = timerRepository.tableName;
                                    ((SQLiteDatabase) repositorySession.database).delete(tableName, "id = ?", args);
                                } catch (Exception e) {
                                    e.getMessage();
                                }
                                // Entry rows point at their timer through item_id, the same value
                                // written as id when the session was created below.
                                Integer entryTimerId = storedTimer.id;
                                String entriesTable = TableNames.entriesTable;
                                try {
                                    String[] args = {"" + entryTimerId};
                                    ((SQLiteDatabase) databaseSession.database).delete(entriesTable, "item_id = ?", args);
                                } catch (Exception e) {
                                    e.getMessage();
                                }
                            }
                            ((DatabaseHelper) databaseSession.helper).close();

                            // Both references are cleared so TickTask and later restoreState calls
                            // see no session.
                            session = null;
                            sessionHolder.session = null;
                            // The service reference is null when no workout service was created,
                            // so stop is called only when one exists.
                            TimerWorkoutService service = MDAplication.instance.timerService;
                            if (service != null) {
                                service.stop();
                            }
                            MDAplication.instance.setExerciseRunning(false);
                            updateButtons();
                        }
                    };
                    // Builds the confirmation from a message layout with one action and one cancel
                    // area; the action runs stopAction through ConfirmClickListener, and cancel
                    // only dismisses.
                    Dialog dialog = DialogFactory.createDialog(host, R.layout.dialog_app_message_no_title);
                    TextView messageText = dialog.findViewById(R.id.tv_message);
                    TextView cancelLabel = dialog.findViewById(R.id.lbl_cancel);
                    LinearLayout cancelLayout = dialog.findViewById(R.id.ly_cancel);
                    TextView actionLabel = dialog.findViewById(R.id.lbl_action);
                    LinearLayout actionLayout = dialog.findViewById(R.id.ly_action);
                    messageText.setTypeface(FontUtils.getTypeface(host.getApplicationContext(), "fonts/Poppins/POPPINS-REGULAR.TTF"));
                    actionLabel.setTypeface(FontUtils.getTypeface(host.getApplicationContext(), "fonts/Poppins/Poppins-Bold.otf"));
                    cancelLabel.setTypeface(FontUtils.getTypeface(host.getApplicationContext(), "fonts/Poppins/POPPINS-REGULAR.TTF"));
                    messageText.setText(message);
                    actionLabel.setText(host.getResources().getString(R.string.accept));
                    cancelLabel.setText(host.getResources().getString(R.string.cancel));
                    actionLayout.setOnClickListener(new ConfirmClickListener(stopAction, dialog));
                    cancelLayout.setOnClickListener(new DismissClickListener(dialog));
                    dialog.show();
                } else {
                    // The chosen durations are saved along with a flag that something was saved,
                    // so restoreState reads these same values back later.
                    PreferenceHelper.put(getFragmentActivity(), AppConstants.PREF_ANY_SAVED, Boolean.TRUE);
                    PreferenceHelper.put(getFragmentActivity(), AppConstants.PREF_WORK_MINUTES, workMinutes);
                    PreferenceHelper.put(getFragmentActivity(), AppConstants.PREF_WORK_SECONDS, workSeconds);
                    PreferenceHelper.put(getFragmentActivity(), AppConstants.PREF_REST_MINUTES, restMinutes);
                    PreferenceHelper.put(getFragmentActivity(), AppConstants.PREF_REST_SECONDS, restSeconds);

                    // Register the new session in the database
                    SQLiteOpenHelper helper = new DatabaseHelper(activity);
                    SQLiteDatabase writableDatabase = helper.getWritableDatabase();
                    // The new session starts at round 1 in memory with one not-started entry; the
                    // same values are written to storage next.
                    MatchTimer newSession = new MatchTimer();
                    // The clock in whole seconds fits an int (until 2038), so later sessions get
                    // higher ids; the same value keys the Tabata row and, through item_id, its
                    // entry rows.
                    newSession.id = (int) (Calendar.getInstance().getTimeInMillis() / 1000);
                    newSession.workMinutes = workMinutes;
                    newSession.workSeconds = workSeconds;
                    newSession.restMinutes = restMinutes;
                    newSession.restSeconds = restSeconds;
                    newSession.roundsDone = 1;
                    newSession.entries.add(new ExerciseTime(AppConstants.STATE_NOT_STARTED));
                    // Inserts the session row; is_work is stored as 1 or 0, and an insert failure
                    // is swallowed so the session still starts in memory.
                    try {
                        ContentValues values = new ContentValues();
                        values.put("id", newSession.id);
                        // time_start keeps the full millisecond clock read just after the id's
                        // seconds value, so a clock of 5,000,123 ms gives id 5000 and a time_start
                        // of at least 5,000,123.
                        values.put("time_start", Long.valueOf(Calendar.getInstance().getTimeInMillis()));
                        values.put("work_min", Integer.valueOf(newSession.workMinutes));
                        values.put("work_sec", Integer.valueOf(newSession.workSeconds));
                        values.put("rest_min", Integer.valueOf(newSession.restMinutes));
                        values.put("rest_sec", Integer.valueOf(newSession.restSeconds));
                        values.put("rounds_done", Integer.valueOf(newSession.roundsDone));
                        values.put("is_work", Integer.valueOf(newSession.isWork ? 1 : 0));
                        writableDatabase.insert("Tabata", null, values);
                    } catch (Exception e) {
                        e.getMessage();
                    }
                    // The initial not-started entry is written to the entries table, linked to the
                    // session through item_id.
                    ExerciseTime firstEntry = newSession.entries.get(0);
                    Integer sessionId = newSession.id;
                    String entriesTable = TableNames.entriesTable;
                    try {
                        ContentValues values = new ContentValues();
                        values.put("item_id", sessionId);
                        values.put("time", Long.valueOf(firstEntry.timestamp));
                        values.put("status", Integer.valueOf(firstEntry.status));
                        writableDatabase.insert(entriesTable, null, values);
                    } catch (Exception e) {
                        e.getMessage();
                    }
                    // The helper is closed before the new session is published to the fragment and
                    // the shared holder.
                    helper.close();
                    session = newSession;
                    sessionHolder.session = newSession;

                    cancelTimer();
                    // The top row now shows the new session's durations and the ring its first
                    // state.
                    updateTimeLabels();
                    // Check Countdown Setting
                    if (PreferenceHelper.getBoolean(getAppContext(), AppConstants.PREF_COUNTDOWN)) {
                        Dialog countDownDialog = DialogFactory.createCountdownDialog(getFragmentActivity(), R.layout.dialog_count_down);
                        TextView askText = countDownDialog.findViewById(R.id.lb_ask);
                        TextView timeText = countDownDialog.findViewById(R.id.tv_number);
                        FontUtils.applyTypeface(getAppContext(), "fonts/Poppins/POPPINS-REGULAR.TTF", askText, timeText);
                        // Play countdown sound
                        FragmentActivity runActivity = getFragmentActivity();
                        // Double-checked creation of the shared SoundManager: the second null test
                        // inside the class lock keeps two threads from each creating one.
                        if (SoundManager.instance == null) {
                            synchronized (SoundManager.class) {
                                if (SoundManager.instance == null) {
                                    SoundManager.instance = new SoundManager();
                                }
                            }
                        }
                        SoundPlayer soundPlayer = SoundManager.instance.soundPlayer;
                        try {
                            // stop on a player in the wrong state throws IllegalStateException;
                            // catching it here lets the release and replacement below still run.
                            try {
                                MediaPlayer mediaPlayer = soundPlayer.mediaPlayer;
                                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                                    soundPlayer.mediaPlayer.stop();
                                }
                            } catch (IllegalStateException e) {
                                e.getMessage();
                            }
                            // The earlier player is released before it is replaced.
                            if (soundPlayer.mediaPlayer != null) {
                                soundPlayer.mediaPlayer.release();
                            }
                            // MediaPlayer.create returns null when the clip cannot be prepared;
                            // the following calls would then throw, and the outer catch lets the
                            // countdown dialog still appear.
                            soundPlayer.mediaPlayer = MediaPlayer.create(runActivity, R.raw.count_down_voice);
                            soundPlayer.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                            soundPlayer.mediaPlayer.setLooping(false);
                            soundPlayer.mediaPlayer.start();
                        } catch (Exception e) {
                            e.getMessage();
                        }
                        // Show now.
                        countDownDialog.show();
                        // The number is set to "3" before DialogCountdownTimer starts, so the
                        // dialog never shows an empty or stale value.
                        timeText.setText("3");
                        new DialogCountdownTimer(timeText, countDownDialog).start();
                        // The cancel listener gets this fragment so cancelling the countdown can
                        // act on it.
                        countDownDialog.setOnCancelListener(new CountdownCancelListener(TabataFragment.this));
                    } else {
                        // The started entry is written through o_2.b with the session id and also
                        // appended in memory, then ticking is scheduled the same way restoreState
                        // does it.
                        ExerciseTime startEntry = new ExerciseTime(AppConstants.STATE_STARTED);
                        o_2.b(activity, startEntry, session.id);
                        session.entries.add(startEntry);
                        cancelTimer();
                        if (session != null) {
                            updateTimeLabels();
                            // If the session is still running, keep refreshing the display
                            if (!session.isPaused()) {
                                cancelTimer();
                                TickTask tickTask = new TickTask();
                                tickTimer = new Timer();
                                tickTimer.scheduleAtFixedRate(tickTask, 0L, tickPeriodMillis);
                            }
                        }
                    }
                    // Runs on both the countdown path and the direct path, switching the play
                    // button to stop and showing the pause button.
                    updateButtons();
                    // The running flag on the application instance is set for both paths, matching
                    // the false set by the stop action.
                    MDAplication.instance.setExerciseRunning(true);
                }
            }
        });
        // Toggles pause by appending a paused or started entry, both to storage through o_2.b and
        // to the in-memory list, before updateButtons reads isPaused.
        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (!session.isPaused()) {
                    ExerciseTime pauseEntry = new ExerciseTime(AppConstants.STATE_PAUSED);
                    o_2.b(activity, pauseEntry, session.id);
                    session.entries.add(pauseEntry);
                    // Pausing only cancels ticking; the session stays in place so resuming can
                    // continue it.
                    cancelTimer();
                } else {
                    ExerciseTime resumeEntry = new ExerciseTime(AppConstants.STATE_STARTED);
                    o_2.b(activity, resumeEntry, session.id);
                    session.entries.add(resumeEntry);
                    cancelTimer();
                    TickTask tickTask = new TickTask();
                    // A fresh Timer is built because the one cancelled on pause cannot be
                    // scheduled again.
                    tickTimer = new Timer();
                    tickTimer.scheduleAtFixedRate(tickTask, 0L, tickPeriodMillis);
                }
                // The holder gets the same session so TickTask and restoreState see the new entry.
                sessionHolder.session = session;
                updateButtons();
            }
        });

        // One listener serves both the edit button and the top information row, so tapping either
        // opens the same duration selector.
        View.OnClickListener editTimesClick = new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The selector state starts from the current four duration fields and keeps a
                // reference to this fragment for its listeners.
                TimerState timeSelectorState = new TimerState(TabataFragment.this, TabataFragment.this, workMinutes, workSeconds, restMinutes, restSeconds);
                // Get dialog instance and configure it
                Dialog dialog = DialogFactory.createDialog(getFragmentActivity(), R.layout.dialog_time_selector);
                TextView titleText = dialog.findViewById(R.id.lb_title);
                TextView workTimeText = dialog.findViewById(R.id.tv_work);
                TextView workTimeLabel = dialog.findViewById(R.id.lb_work);
                TextView restTimeText = dialog.findViewById(R.id.tv_rest);
                TextView restTimeLabel = dialog.findViewById(R.id.lb_rest);
                ImageButton workDecreaseButton = dialog.findViewById(R.id.ib_work_decrease);
                ImageButton workIncreaseButton = dialog.findViewById(R.id.ib_work_increase);
                ImageButton restDecreaseButton = dialog.findViewById(R.id.ib_rest_decrease);
                ImageButton restIncreaseButton = dialog.findViewById(R.id.ib_rest_increase);
                TextView commonTitle = dialog.findViewById(R.id.tv_common_title);
                TextView common1Time = dialog.findViewById(R.id.lb_common1);
                TextView common3Time = dialog.findViewById(R.id.lb_common3);
                TextView common5Time = dialog.findViewById(R.id.lb_common5);
                LinearLayout common1Layout = dialog.findViewById(R.id.ly_common1);
                LinearLayout common3Layout = dialog.findViewById(R.id.ly_common3);
                LinearLayout common5Layout = dialog.findViewById(R.id.ly_common5);
                final Button cancelButton = dialog.findViewById(R.id.btn_cancel);
                final Button acceptButton = dialog.findViewById(R.id.btn_accept);

                final Resources resources = timeSelectorState.fragment.resources();
                String workTimeString = resources.getString(R.string.work_time);
                String restTimeString = resources.getString(R.string.rest_time);
                // The three preset rows are labelled from format strings that take the localized
                // work and rest captions.
                common1Time.setText(resources.getString(R.string.config_time_common_1, workTimeString, restTimeString));
                common3Time.setText(resources.getString(R.string.config_time_common_3, workTimeString, restTimeString));
                common5Time.setText(resources.getString(R.string.config_time_common_5, workTimeString, restTimeString));

                // The dialog opens showing the state's current work and rest values.
                workTimeText.setText(resources.getString(R.string.time_placeholder_min_sec_values, n_2.h(timeSelectorState.roundMinutes), n_2.h(timeSelectorState.roundSeconds)));
                restTimeText.setText(resources.getString(R.string.time_placeholder_min_sec_values, n_2.h(timeSelectorState.restMinutes), n_2.h(timeSelectorState.restSeconds)));

                FontUtils.applyTypeface(timeSelectorState.fragment.getAppContext(), "fonts/Poppins/POPPINS-REGULAR.TTF", titleText, workTimeText, workTimeLabel, restTimeText, restTimeLabel, commonTitle, common1Time, common3Time, common5Time);

                // Each plus or minus listener gets the state, the dialog text it updates and the
                // resources used to format it.
                workDecreaseButton.setOnClickListener(new WorkDecreaseClickListener(timeSelectorState, workTimeText, resources));
                workIncreaseButton.setOnClickListener(new WorkIncreaseClickListener(timeSelectorState, workTimeText, resources));
                restDecreaseButton.setOnClickListener(new RestDecreaseClickListener(timeSelectorState, restTimeText, resources));
                restIncreaseButton.setOnClickListener(new RestIncreaseClickListener(timeSelectorState, restTimeText, resources));
                // Preset rows and the accept button receive the dialog as well as the state, so
                // they can close it.
                common1Layout.setOnClickListener(new TimerPresetClickListener(timeSelectorState, dialog));
                common3Layout.setOnClickListener(new TimerPresetTwoClickListener(timeSelectorState, dialog));
                common5Layout.setOnClickListener(new TimerPresetThreeClickListener(timeSelectorState, dialog));
                cancelButton.setOnClickListener(new DialogDismissOnlyListener(dialog));
                acceptButton.setOnClickListener(new TimerStartClickListener(timeSelectorState, dialog));

                // Show now.
                dialog.show();
                // Cancelling through back or an outside tap runs a listener that does nothing,
                // leaving the current durations untouched.
                dialog.setOnCancelListener(new NoOpCancelListener());
            }
        };

        editButton.setOnClickListener(editTimesClick);
        topInformationLayout.setOnClickListener(editTimesClick);
    }

    /**
     * Shows the session's own durations rather than the fragment fields and then refreshes the
     * clock; callers check that session is non-null first.
     */
    public final void updateTimeLabels() {
        workTimeText.setText(n_2.h(session.workMinutes) + ":" + n_2.h(session.workSeconds));
        restTimeText.setText(n_2.h(session.restMinutes) + ":" + n_2.h(session.restSeconds));
        refreshDisplay();
    }

    /**
     * Returns at once with no session; otherwise writes the formatted time and round and computes
     * the ring from elapsed over total time.
     */
    public final void refreshDisplay() {
        if (session == null) {
            return;
        }

        timeText.setText(session.formatTime());
        roundText.setText(n_2.h(session.roundsDone));
        int totalMillis = (int) session.getTotalMillis();
        // Elapsed over total is divided as a float so the result is not truncated to 0; with
        // 180000 ms total and 45000 ms remaining, 135000 / 180000 × 100 gives 75.
        progressBar.setProgress((int) ((totalMillis - (int) session.getRemainingMillis()) / (totalMillis * 1.0F) * 100.0F));

        if (session != null) {
            int color;
            // Work and rest each set their caption and a start and end gradient colour, and the
            // time and mode texts take the start colour.
            if (session.isWork) {  // work period
                color = resources().getColor(R.color.colorProgressRestStart);
                modeText.setText(resources().getString(R.string.work_time));
                progressBar.setProgressBackgroundColor(resources().getColor(R.color.semiTransparentBlackHover));
                progressBar.setProgressStartColor(color);
                progressBar.setProgressEndColor(resources().getColor(R.color.colorProgressRestEnd));
                timeText.setTextColor(color);
                modeText.setTextColor(color);
            } else {
                color = resources().getColor(R.color.colorProgressWorkStart);
                modeText.setText(resources().getString(R.string.rest_time));
                progressBar.setProgressBackgroundColor(resources().getColor(R.color.semiTransparentBlackHover));
                progressBar.setProgressStartColor(color);
                progressBar.setProgressEndColor(resources().getColor(R.color.colorProgressWorkEnd));
                timeText.setTextColor(color);
                modeText.setTextColor(color);
            }
        }
    }

    /**
     * cancel stops future runs and purge drops them from the queue; the field is left set, so a
     * second call just cancels an already cancelled Timer, which Timer allows.
     */
    public final void cancelTimer() {
        if (tickTimer != null) {
            tickTimer.cancel();
            tickTimer.purge();
        }
    }

    /**
     * With a session, the logo and edit button are hidden, the ring and pause button shown, play
     * turns into stop and the pause icon shows play while paused; without one, everything returns
     * to the idle layout.
     */
    public final void updateButtons() {
        if (session != null) {
            AdSignalUtils.setVisibility(View.GONE, backgroundLogo, editButton);
            AdSignalUtils.setVisibility(View.VISIBLE, progressBar, pauseButton, modeText, timeText);
            playIcon.setImageResource(R.drawable.ic_player_stop);
            playLabel.setText(resources().getString(R.string.exercise_stop));
            if (session.isPaused()) {
                pauseIcon.setImageResource(R.drawable.ic_player_play);
            } else {
                pauseIcon.setImageResource(R.drawable.ic_player_pause);
            }
        } else {
            // The placeholder is written before the time view is hidden, so it shows the
            // placeholder when it becomes visible again ahead of the next refresh.
            timeText.setText(resources().getString(R.string.time_placeholder));
            playIcon.setImageResource(R.drawable.ic_player_play);
            playLabel.setText(resources().getString(R.string.exercise_start));
            AdSignalUtils.setVisibility(View.VISIBLE, backgroundLogo, editButton);
            AdSignalUtils.setVisibility(View.GONE, progressBar, pauseButton, modeText, timeText);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * activity and sessionHolder are set here, before the resume and ready callbacks that read
     * them.
     */
    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        activity = getFragmentActivity();
        sessionHolder = GlossaryRepository.getInstance();
        setupView(view);
        return view;
    }

    /**
     * Runs on the Timer's background thread and only posts work to the handler, so all view access
     * happens on the handler's thread.
     */
    public final class TickTask extends TimerTask {

        @Override
        public final void run() {
            handler.post(new Runnable() {
                @Override
                public final void run() {
                    // Check if the session still exists, if not stop the ticking
                    session = GlossaryRepository.getInstance().session;
                    if (session == null) {
                        session = SessionLoader.load(getFragmentActivity());
                    }
                    MatchTimer current = session;
                    // A running session gets a display refresh; a paused or missing one updates
                    // the buttons and ends this schedule, so ticking stops by itself after a pause
                    // or a stop.
                    if (current != null && !current.isPaused()) {
                        refreshDisplay();
                    } else {
                        updateButtons();
                        cancelTimer();
                    }
                }
            });
        }
    }
}
