/*
 * Drives MainActivity's timer screen with a real TimerPushService, reading results back from three
 * places: the views, the database through TabataDAO and ExerciseTimeDAO, and the Tabata held by
 * DataSingleton. setUp clears the singleton, fakes media playback and wires bindService to the
 * service's binder. Every activity comes from start(), which records its controller so tearDown
 * can close it along with the service. Work and rest times and the countdown switch are set as
 * preferences before an activity starts, and sessions begin by clicking play. The screen's own
 * tick thread is met by waitFor, which sleeps in real time and idles the looper until a view reads
 * as expected.
 */
package org.soltenor.bjjcrono.views.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.TextView;

import com.dinuscxj.progressbar.CircleProgressBar;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.soltenor.bjjcrono.R;
import org.soltenor.bjjcrono.database.DataBaseSQLiteManager;
import org.soltenor.bjjcrono.database.dao.ExerciseTimeDAO;
import org.soltenor.bjjcrono.database.dao.TabataDAO;
import org.soltenor.bjjcrono.model.DataSingleton;
import org.soltenor.bjjcrono.model.data.ExerciseTime;
import org.soltenor.bjjcrono.model.data.Tabata;
import org.soltenor.bjjcrono.service.TimerPushService;
import org.soltenor.bjjcrono.utils.preferences.PreferenceUtil;
import org.soltenor.bjjcrono.views.activities.MainActivity;

/**
 * The timer screen as MainActivity opens it: choosing times, play with and without the countdown,
 * pause, stop, coming back to a running session and the back key. Time passing is simulated by
 * moving the stored event timestamps into the past.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainFragmentTest {

    /**
     * Prefix of the preference keys; each key is this prefix plus a name such as COUNTDOWN or
     * TABATA_WORK_MINUTES.
     */
    private static final String PREF = "org.soltenor.bjjcrono.PREF_";

    private Application app;
    private ServiceController<TimerPushService> service;
    /**
     * Every controller made by start(), so tearDown can close all of them, including ones the test
     * no longer references.
     */
    private final List<ActivityController<MainActivity>> activities = new ArrayList<>();
    /**
     * Shadows of every MediaPlayer created during the test, in creation order, filled by the
     * create listener set in setUp.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // DataSingleton.getInstance() keeps one Tabata for the whole JVM, so a session left by an
        // earlier test would otherwise be resumed.
        DataSingleton.getInstance().setTabata(null);
        // Every source reports a 3000 ms duration and no preparation delay, so the shadow players
        // can be prepared and started.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // Binding hands the app the service's own binder, as the system does.
        service = Robolectric.buildService(TimerPushService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, TimerPushService.class), service.get().onBind(null));
    }

    @After
    public void tearDown() {
        // Destroyed activities and service cancel their timers, so no tick reaches the next test.
        for (ActivityController<MainActivity> activity : activities)
            activity.close();
        service.destroy();
        DataSingleton.getInstance().setTabata(null);
    }

    @Test
    public void selectorStepsWithinLimitsAcceptsCancelsAndAppliesPresets() throws Exception {
        // Work 59:30 and rest 00:30 put both values one step from their limits.
        setPreferredTimes(59, 30, 0, 30);
        MainActivity activity = start();
        Dialog selector = openSelector(activity);
        snap(selector.getWindow().getDecorView(), "time-selector-dialog.png");
        assertEquals("59:30", text(selector, R.id.tv_work));
        // Each press moves 30 s: 59:30 becomes 60:00.
        click(selector, R.id.ib_work_increase);
        assertEquals("60:00", text(selector, R.id.tv_work));
        // 60:00 is the work upper limit, so a further press is ignored.
        click(selector, R.id.ib_work_increase);
        assertEquals("60:00", text(selector, R.id.tv_work));
        // 00:30 is the rest lower limit, so the decrease is ignored.
        click(selector, R.id.ib_rest_decrease);
        assertEquals("00:30", text(selector, R.id.tv_rest));
        click(selector, R.id.ib_rest_increase);
        // Cancel drops the pending rest increase and the screen keeps the old times.
        click(selector, R.id.btn_cancel);
        assertFalse(selector.isShowing());
        assertTimes(activity, "59:30", "00:30");

        selector = openSelector(activity);
        // The reopened selector starts again from 59:30 and 00:30, giving 59:00 and 01:00 on
        // accept.
        click(selector, R.id.ib_work_decrease);
        click(selector, R.id.ib_rest_increase);
        click(selector, R.id.btn_accept);
        assertFalse(selector.isShowing());
        assertTimes(activity, "59:00", "01:00");

        // A preset closes the selector at once and applies its fixed work and rest pair, listed in
        // the same order in times.
        int[] presets = {R.id.ly_common5, R.id.ly_common1, R.id.ly_common3};
        String[][] times = {{"05:00", "02:00"}, {"01:00", "01:00"}, {"03:00", "01:00"}};
        for (int i = 0; i < presets.length; i++) {
            selector = openSelector(activity);
            click(selector, presets[i]);
            assertFalse(selector.isShowing());
            assertTimes(activity, times[i][0], times[i][1]);
        }
    }

    @Test
    public void playSavesTimesCountsDownWithSoundThenTicksWorkAndRest() throws Exception {
        // After the selector steps below, work reads 60:00 and rest 00:30, the values play must
        // store.
        setPreferredTimes(59, 30, 1, 0);
        MainActivity activity = start();
        Dialog selector = openSelector(activity);
        click(selector, R.id.ib_work_increase);
        click(selector, R.id.ib_rest_decrease);
        click(selector, R.id.btn_accept);
        click(activity, R.id.btn_play);

        // Play stores the session before the countdown ends, so the database already holds the
        // accepted times.
        Tabata stored = TabataDAO.GetLast(app);
        assertEquals("60:00 00:30", stored.getTimeWork() + " " + stored.getTimeRest());
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(TimerPushService.class.getName(), started.getComponent().getClassName());
        // The service is started with the startForeground extra set to true; the intent is kept
        // for the later startCommand.
        assertTrue(started.getBooleanExtra("startForeground", false));
        ShadowMediaPlayer countDownSound = players.stream()
                .filter(p -> p.getSourceResId() == R.raw.count_down_voice).findFirst().get();
        assertEquals(ShadowMediaPlayer.State.STARTED, countDownSound.getState());

        Dialog countDown = ShadowDialog.getLatestDialog();
        snap(countDown.getWindow().getDecorView(), "countdown-dialog.png");
        // The first number is read before any time passes; each of three one-second steps then
        // shows the next of 3, 2, 1 and GO!.
        List<String> shown = new ArrayList<>(List.of(text(countDown, R.id.tv_number)));
        for (int second = 1; second < 4; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            shown.add(text(countDown, R.id.tv_number));
        }
        assertEquals(List.of("3", "2", "1", "GO!"), shown);
        // During the countdown only the status 0 event is stored.
        assertEquals(List.of(0), statuses(TabataDAO.GetLast(app)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(countDown.isShowing());
        // One more second closes the dialog and stores a status 1 event; GetLast lists it before
        // the earlier status 0 one.
        assertEquals(List.of(1, 0), statuses(TabataDAO.GetLast(app)));

        // Forty seconds into the hour of work the screen shows 59:20, and a second less each tick.
        movePast(40_001);
        // waitFor lets the real tick run until the screen has gone two seconds below the 59:20 the
        // moved events give.
        waitFor(activity, R.id.tvTime, "59:18");
        snap(activity.getWindow().getDecorView(), "timer-running-work.png");
        assertEquals("01", text(activity, R.id.tvRound));
        assertEquals(1, ((CircleProgressBar) activity.findViewById(R.id.progressBar)).getProgress());
        // In WORK mode the mode and time texts are drawn in colorProgressRestStart.
        assertMode(activity, "WORK", R.color.colorProgressRestStart);
        assertEquals(View.GONE, activity.findViewById(R.id.btn_play).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_pause).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_stop).getVisibility());
        assertFalse(activity.getSupportActionBar().isShowing());

        // The chosen times come back on the next start, where the selector opens with them.
        Dialog nextSelector = openSelector(start());
        assertEquals("60:00 00:30", text(nextSelector, R.id.tv_work) + " " + text(nextSelector, R.id.tv_rest));

        // Once the hour has run out, the service, started as asked, turns the phase to rest.
        movePast(3_600_000);
        // Delivers the kept start intent with flags 0 and start id 1.
        service.withIntent(started).startCommand(0, 1);
        waitFor(activity, R.id.tvMode, "REST");
        assertMode(activity, "REST", R.color.colorProgressWorkStart);
        assertEquals("01", text(activity, R.id.tvRound));
    }

    /**
     * Four seconds covers the countdown, then stop and a second play create a new countdown
     * player: the first must have been released to END and the second started.
     */
    @Test
    public void aNewCountdownReleasesTheFinishedSoundBeforeIt() {
        MainActivity activity = start();
        click(activity, R.id.btn_play);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        click(activity, R.id.btn_stop);
        click(activity, R.id.btn_play);
        List<ShadowMediaPlayer> sounds = players.stream()
                .filter(p -> p.getSourceResId() == R.raw.count_down_voice).collect(Collectors.toList());
        assertEquals(2, sounds.size());
        assertEquals(ShadowMediaPlayer.State.END, sounds.get(0).getState());
        assertEquals(ShadowMediaPlayer.State.STARTED, sounds.get(1).getState());
    }

    @Test
    public void playWithCountdownOffStartsAtOnce() {
        PreferenceUtil.setPreference(app, PREF + "COUNTDOWN", false);
        MainActivity activity = start();
        click(activity, R.id.btn_play);
        // Robolectric resets its dialog tracking between tests, so null means no dialog was shown
        // in this test.
        assertNull(ShadowDialog.getLatestDialog());
        // With the countdown off, play stores both events, [1, 0], at once.
        assertEquals(List.of(1, 0), statuses(TabataDAO.GetLast(app)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_pause).getVisibility());
    }

    @Test
    public void pauseStoresItsEventHoldsTheTimeAndResumeCarriesOn() throws Exception {
        // Work 2:00 and rest 0:30 with the countdown off.
        MainActivity activity = startSession(2, 0, 0, 30);
        // ranFor sets the newest event 10.001 s before now, so ten whole seconds of work have run.
        ranFor(10_001);
        click(activity, R.id.btn_pause);
        // The newest stored event comes first, so index 0 is the pause event with status 2; the
        // in-memory session agrees.
        assertEquals(2, TabataDAO.GetLast(app).getTimes().get(0).getStatus());
        assertEquals(2, DataSingleton.getInstance().getTabata().getLastStatus().getStatus());
        // The button's background comes from the play icon while paused and the pause icon once
        // resumed.
        assertEquals(R.drawable.ic_btn_play_selector, pauseFace(activity));
        snap(activity.getWindow().getDecorView(), "timer-paused.png");

        // A minute in pause does not count: the ten seconds run before it leave 01:50.
        movePast(60_000);
        click(activity, R.id.btn_pause);
        assertEquals(1, TabataDAO.GetLast(app).getTimes().get(0).getStatus());
        assertEquals(1, DataSingleton.getInstance().getTabata().getLastStatus().getStatus());
        assertEquals(R.drawable.ic_btn_pause_selector, pauseFace(activity));
        waitFor(activity, R.id.tvTime, "01:50");
    }

    @Test
    public void stopDeletesSessionsStopsTheServiceAndShowsTheIdleScreen() {
        // Work 1:30 and rest 0:30.
        MainActivity activity = startSession(1, 30, 0, 30);
        // The id is kept to check afterwards that the session's events are gone from the database.
        int id = DataSingleton.getInstance().getTabata().getId();
        // Starting the service with play's intent posts notification 11, which is gone once the
        // stopped service is destroyed.
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 1);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        assertNotNull(shadowOf(notifications).getNotification(11));

        click(activity, R.id.btn_stop);
        // Stop deletes the session and its events, clears the singleton and stops the service.
        assertNull(TabataDAO.GetLast(app));
        DataBaseSQLiteManager db = new DataBaseSQLiteManager(app);
        db.open();
        assertTrue(ExerciseTimeDAO.Consult(db, id).isEmpty());
        db.close();
        assertNull(DataSingleton.getInstance().getTabata());
        Intent stopped = shadowOf(app).getNextStoppedService();
        assertEquals(TimerPushService.class.getName(), stopped.getComponent().getClassName());
        // The system destroys the stopped, unbound service.
        service.destroy();
        assertNull(shadowOf(notifications).getNotification(11));

        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivBackgroundLogo).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_play).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_pause).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tvTime).getVisibility());
        assertTrue(activity.getSupportActionBar().isShowing());
    }

    @Test
    public void runningSessionComesBackAfterAnotherScreenAndInNewActivities() {
        MainActivity activity = startSession(2, 0, 0, 30);
        NavigationView drawer = activity.findViewById(R.id.nav_view);
        // Opening history replaces the timer screen, so tvTime is absent and the action bar shows
        // again.
        drawer.getMenu().performIdentifierAction(R.id.nav_history, 0);
        ShadowLooper.idleMainLooper();
        assertNull(activity.findViewById(R.id.tvTime));
        assertTrue(activity.getSupportActionBar().isShowing());
        ranFor(30_001);
        // Back reopens the timer, which shows 02:00 minus 30 s and keeps the running controls.
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals("01:30", text(activity, R.id.tvTime));
        assertFalse(activity.getSupportActionBar().isShowing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_pause).getVisibility());
        assertTimes(activity, "02:00", "00:30");

        // ranFor measures from the newest event, so calling it again resets elapsed time to 30.001
        // s rather than adding to it; a fresh activity thus also shows 01:30.
        ranFor(30_001);
        assertEquals("01:30", text(start(), R.id.tvTime));

        // Without the singleton, the last stored session and its events are read back.
        Tabata session = DataSingleton.getInstance().getTabata();
        ranFor(30_001);
        // Rewrites the stored events from the in-memory ones, whose timestamps movePast has
        // shifted, so the database matches the simulated time.
        ExerciseTimeDAO.Delete(app, session.getId());
        for (ExerciseTime event : session.getTimes())
            ExerciseTimeDAO.Create(app, event, session.getId());
        // With the singleton cleared, the new activity can only get the session from the database.
        DataSingleton.getInstance().setTabata(null);
        MainActivity fromDatabase = start();
        assertEquals("01:30", text(fromDatabase, R.id.tvTime));
        assertTimes(fromDatabase, "02:00", "00:30");
    }

    @Test
    public void backAsksBeforeExitWithoutSessionAndGoesHomeWithOne() {
        // With no session, back asks for confirmation and the positive button finishes the
        // activity.
        MainActivity idle = start();
        idle.onBackPressed();
        ShadowLooper.idleMainLooper();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.confirm_exit), shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(idle.isFinishing());

        // With a running session, back starts the home screen instead and the activity stays.
        MainActivity running = startSession(1, 0, 1, 0);
        running.onBackPressed();
        ShadowLooper.idleMainLooper();
        Intent home = shadowOf(running).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(running.isFinishing());
    }

    /**
     * setup() takes the activity through create, start, resume and visible; the looper is then
     * idled so posted start-up work has run.
     */
    private MainActivity start() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activities.add(controller);
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    /** Plays the given times with the countdown off. */
    private MainActivity startSession(int workMinutes, int workSeconds, int restMinutes, int restSeconds) {
        // The countdown stays off for the rest of the test, so play begins the session at once.
        PreferenceUtil.setPreference(app, PREF + "COUNTDOWN", false);
        setPreferredTimes(workMinutes, workSeconds, restMinutes, restSeconds);
        MainActivity activity = start();
        click(activity, R.id.btn_play);
        return activity;
    }

    /**
     * The four values are stored as ints and read when the timer screen starts, as the first test
     * shows.
     */
    private void setPreferredTimes(int workMinutes, int workSeconds, int restMinutes, int restSeconds) {
        PreferenceUtil.setPreference(app, PREF + "TABATA_WORK_MINUTES", workMinutes);
        PreferenceUtil.setPreference(app, PREF + "TABATA_WORK_SECONDS", workSeconds);
        PreferenceUtil.setPreference(app, PREF + "TABATA_REST_MINUTES", restMinutes);
        PreferenceUtil.setPreference(app, PREF + "TABATA_REST_SECONDS", restSeconds);
    }

    /**
     * Moves the running session's events into the past, as if that much time had gone by. The
     * phases carry 500 ms more than shown, so one millisecond past whole seconds keeps the screen
     * on whole seconds for the next second.
     */
    private static void movePast(long millis) {
        // Shifts every event by the same amount, keeping gaps such as a pause length; the objects
        // change in place, so only the in-memory session moves until it is written back. Needs a
        // session in the singleton.
        for (ExerciseTime event : DataSingleton.getInstance().getTabata().getTimes())
            event.setTime(event.getTime() - millis);
    }

    /** Moves the events so that the newest lies the given time before now. */
    private static void ranFor(long millis) {
        List<ExerciseTime> events = DataSingleton.getInstance().getTabata().getTimes();
        // Collections.max takes the newest event by ExerciseTime's ordering; with it at T and now
        // at N, the shift is T + millis − N, which puts it at N − millis.
        movePast(Collections.max(events).getTime() + millis - System.currentTimeMillis());
    }

    private static Dialog openSelector(MainActivity activity) {
        // Tapping the top information area opens the time selector, taken as the latest dialog.
        click(activity, R.id.lyTopInformation);
        return ShadowDialog.getLatestDialog();
    }

    private static void click(Object window, int id) {
        // Anything other than a Dialog is cast to MainActivity, so another type throws
        // ClassCastException.
        View view = window instanceof Dialog ? ((Dialog) window).findViewById(id) : ((MainActivity) window).findViewById(id);
        view.performClick();
        // Idling runs work the click posted, such as showing or closing a dialog.
        ShadowLooper.idleMainLooper();
    }

    private static String text(Object window, int id) {
        View view = window instanceof Dialog ? ((Dialog) window).findViewById(id) : ((MainActivity) window).findViewById(id);
        // The view must be a TextView.
        return ((TextView) view).getText().toString();
    }

    private static void assertTimes(MainActivity activity, String work, String rest) {
        assertEquals(work + " " + rest, text(activity, R.id.tvWorkTime) + " " + text(activity, R.id.tvRestTime));
    }

    private static void assertMode(MainActivity activity, String mode, int color) {
        // The mode text and the time text must both carry the colour.
        int expected = activity.getResources().getColor(color);
        assertEquals(mode, text(activity, R.id.tvMode));
        assertEquals(expected, ((TextView) activity.findViewById(R.id.tvMode)).getCurrentTextColor());
        assertEquals(expected, ((TextView) activity.findViewById(R.id.tvTime)).getCurrentTextColor());
    }

    private static int pauseFace(MainActivity activity) {
        // getCreatedFromResId gives the drawable resource the background was loaded from.
        return shadowOf(activity.findViewById(R.id.btn_pause).getBackground()).getCreatedFromResId();
    }

    private static List<Integer> statuses(Tabata tabata) {
        List<Integer> statuses = new ArrayList<>();
        // Kept in getTimes order, which is the order the status lists are compared in.
        for (ExerciseTime event : tabata.getTimes())
            statuses.add(event.getStatus());
        return statuses;
    }

    /** The screen's timer ticks on its own thread once a second; waits up to 5 s for it. */
    private static void waitFor(MainActivity activity, int id, String expected) throws InterruptedException {
        // Real sleeps are needed because the tick runs on its own thread in wall-clock time, and
        // each idle runs what it posted; after 50 rounds of 100 ms the assertion reports the text
        // last shown.
        for (int i = 0; i < 50 && !expected.equals(text(activity, id)); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(expected, text(activity, id));
    }

    private static void snap(View root, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Writes into the target directory, which must exist.
        try (FileOutputStream out = new FileOutputStream(new File("target", name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
