/*
 * Tests TimerPushService started by Robolectric's ServiceController with the startForeground
 * extra. The tests also cover MDAplication's start and stop path and MainActivity reading the
 * state after a flip. Each test stores a 0:30/0:30 session through the DAOs, starts the service
 * and polls until notification 11 carries the expected title: WORK, REST or Paused. The service's
 * media players are read from private fields and checked through ShadowMediaPlayer states and
 * positions. setUp registers the raw sounds and clears the shared DataSingleton session, and
 * tearDown destroys any service still running and clears the session again.
 */
package org.soltenor.bjjcrono.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.util.DataSource;
import org.soltenor.bjjcrono.MDAplication;
import org.soltenor.bjjcrono.R;
import org.soltenor.bjjcrono.database.dao.ExerciseTimeDAO;
import org.soltenor.bjjcrono.database.dao.TabataDAO;
import org.soltenor.bjjcrono.model.DataSingleton;
import org.soltenor.bjjcrono.model.data.ExerciseTime;
import org.soltenor.bjjcrono.model.data.Tabata;
import org.soltenor.bjjcrono.utils.preferences.PreferenceUtil;
import org.soltenor.bjjcrono.views.activities.MainActivity;

/**
 * The timer service as MDAplication starts it: its java.util.Timer ticks every second on a real
 * thread, so effects are awaited with a bounded poll. Elapsed time is made by stamping the running
 * phase's start event 31 s into the past (phases are 0:30).
 */
@RunWith(RobolectricTestRunner.class)
public class TimerPushServiceTest {

    private MDAplication app;
    /**
     * Set by startService. A test that destroys the service itself sets it to null, so tearDown
     * does not destroy the service a second time.
     */
    private ServiceController<TimerPushService> controller;
    /**
     * The shadow of the NotificationManager, queried for notification id 11 in awaitNotification.
     */
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() {
        app = (MDAplication) RuntimeEnvironment.getApplication();
        notifications = shadowOf(app.getSystemService(NotificationManager.class));
        // The DataSingleton outlives single tests, so it is emptied here; the service then loads
        // its session from storage, not from a leftover object.
        DataSingleton.getInstance().setTabata(null);
        // ShadowMediaPlayer can only prepare data sources that have registered info. Each raw id
        // is registered under its android.resource URI, with a 60 s duration and no preparation
        // delay.
        for (int raw : new int[] {R.raw.sound_rest, R.raw.music_track})
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + raw),
                    new ShadowMediaPlayer.MediaInfo(60_000, 0));
    }

    @After
    public void tearDown() {
        if (controller != null)
            controller.destroy();
        DataSingleton.getInstance().setTabata(null);
    }

    @Test
    public void applicationStartsBindsAndStopsTheService() throws Exception {
        // The work phase started only 5 s ago, so no phase change happens during this test.
        storeSession(true, 5_000);
        MediaPlayer music = player(startService(), "mpMusic");
        ComponentName name = new ComponentName(app, TimerPushService.class);
        // Robolectric's bindService needs a binder registered for the component. Handing it the
        // running service's binder is what makes the app end up holding this same instance.
        shadowOf(app).setComponentNameAndServiceForBindService(name, controller.get().onBind(new Intent()));

        app.startMyTimeService(true);
        // Idling the main looper delivers the bind callback, which sets the app's service
        // reference.
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(name, started.getComponent());
        assertTrue(started.getBooleanExtra("startForeground", false));
        assertSame(controller.get(), app.getTimerPushService());

        // false stops and unbinds the service. The stop and one unbound connection are recorded by
        // the application's shadow.
        app.startMyTimeService(false);
        ShadowLooper.idleMainLooper();
        assertEquals(name, shadowOf(app).getNextStoppedService().getComponent());
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
        // Stopping through the app does not destroy the Robolectric service instance, so the music
        // keeps playing until controller.destroy. After that the player's END state shows it was
        // released.
        assertTrue(music.isPlaying());
        controller.destroy();
        controller = null;
        assertEquals(State.END, shadowOf(music).getState());
    }

    @Test
    public void runOutPhasesFlipToRestAndBackToWorkCountingTheRound() throws Exception {
        // The work phase started 31 s ago, which is past its 30 s, so the first tick of the
        // service flips the session to rest.
        Tabata stored = storeSession(true, 31_000);
        TimerPushService service = startService();
        MediaPlayer music = player(service, "mpMusic");
        MediaPlayer alert = player(service, "mpRoundAlert");

        // The session comes from storage; after the flip the singleton holds it.
        Notification rest = awaitNotification("REST");
        System.out.println("Posted notification: " + title(rest) + " / " + text(rest));
        Tabata session = DataSingleton.getInstance().getTabata();
        assertEquals(stored.getId(), session.getId());
        assertFalse(session.isWork());
        // The pattern allows 00:20 to 00:39 to absorb tick timing. The round stays 1 when entering
        // rest.
        assertTrue(text(rest), text(rest).matches("Time left 00:[23]\\d · Round 1"));
        // The notification's channel must have been created with the manager, or the notification
        // would have nowhere to post.
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel(rest.getChannelId()));
        // Entering rest pauses the music, starts the round alert and vibrates with the pattern
        // 1000, 1000.
        assertArrayEquals(new long[] {1000, 1000}, shadowOf(app.getSystemService(Vibrator.class)).getPattern());
        assertEquals(State.PAUSED, shadowOf(music).getState());
        assertEquals(State.STARTED, shadowOf(alert).getState());

        // The shadow player's position follows the main looper's clock, so idling for 500 ms moves
        // the alert to 500.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(500, alert.getCurrentPosition());
        // The first event in the singleton's list, the start of the rest phase, is restamped 31 s
        // back, so the next tick ends rest.
        session.getTimes().get(0).setTime(System.currentTimeMillis() - 31_000);

        Notification work = awaitNotification("WORK");
        System.out.println("Posted notification: " + title(work) + " / " + text(work));
        assertTrue(text(work), text(work).matches("Time left 00:[23]\\d · Round 2"));
        Tabata saved = TabataDAO.GetLast(app);
        // Coming back to work counts a round and saves it. GetLast reads round 2 and the work flag
        // from storage, not from the singleton.
        assertEquals(2, saved.getRoundsDone());
        assertTrue(saved.isWork());
        assertEquals(State.STARTED, shadowOf(music).getState());
        ShadowLooper.idleMainLooper(); // completes the rewind
        assertEquals(State.STARTED, shadowOf(alert).getState());
        // The alert was rewound to 0 and started again for the new phase.
        assertEquals(0, alert.getCurrentPosition());
    }

    @Test
    public void musicAndVibrateOffAreObeyed() throws Exception {
        // The keys the settings screen writes.
        PreferenceUtil.setPreference(app, "org.soltenor.bjjcrono.PREF_MUSIC", false);
        PreferenceUtil.setPreference(app, "org.soltenor.bjjcrono.PREF_VIBRATE", false);
        // This session is in rest and already past its end, so the first tick flips it to work
        // with round 2.
        storeSession(false, 31_000);
        TimerPushService service = startService();

        assertTrue(text(awaitNotification("WORK")).endsWith("Round 2"));
        assertFalse(player(service, "mpMusic").isPlaying());
        // With vibration off no pattern was ever set, so getPattern stays null.
        assertNull(shadowOf(app.getSystemService(Vibrator.class)).getPattern());
    }

    @Test
    public void pauseInWorkPausesMusicAndNotifiesPausedUntilResumed() throws Exception {
        Tabata session = storeSession(true, 10_000);
        // The session is also put into the singleton, so the service works on this very object.
        // Events added later through addEvent reach both the service and storage.
        DataSingleton.getInstance().setTabata(session);
        TimerPushService service = startService();
        MediaPlayer music = player(service, "mpMusic");
        awaitNotification("WORK");
        assertTrue(music.isPlaying());

        // A pause event stamped now becomes the newest event, so the next tick reports Paused and
        // pauses the music.
        addEvent(session, 2, System.currentTimeMillis());
        awaitNotification("Paused");
        assertFalse(music.isPlaying());

        // The start event is stamped 1 ms ahead, so it is strictly newer than the pause even when
        // both are made in the same millisecond.
        addEvent(session, 1, System.currentTimeMillis() + 1);
        awaitNotification("WORK");
        assertTrue(music.isPlaying());
    }

    @Test
    public void withNoSessionLeftMusicStopsNotificationGoesAndServiceStopsItself() throws Exception {
        storeSession(true, 5_000);
        TimerPushService service = startService();
        MediaPlayer music = player(service, "mpMusic");
        awaitNotification("WORK");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Moving the looper clock by 1 s puts the music at 1000, so the rewind to 0 below can be
        // told apart from never having played.
        assertEquals(1000, music.getCurrentPosition());

        // Once the stored session is gone the service finds nothing to time. It stops itself,
        // pauses and rewinds the music, and cancels notification 11.
        TabataDAO.Delete(app);
        // The stop is made from the service's timer thread, so it is polled for and not expected
        // at once.
        await(() -> shadowOf(service).isStoppedBySelf(), "service stopped by itself");
        ShadowLooper.idleMainLooper(); // completes the rewind
        assertEquals(State.PAUSED, shadowOf(music).getState());
        assertEquals(0, music.getCurrentPosition());
        assertNull(notifications.getNotification(11));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void timerScreenShowsRestAfterTheServiceFlips() throws Exception {
        storeSession(true, 31_000);
        startService();
        awaitNotification("REST");

        // The activity is built only after the flip, so the REST mode and round 01 it shows are
        // read from the state the service left.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        View root = screen.get().getWindow().getDecorView();
        assertEquals("REST", ((TextView) root.findViewById(R.id.tvMode)).getText().toString());
        assertEquals("01", ((TextView) root.findViewById(R.id.tvRound)).getText().toString());
        // The bitmap takes the size of the decor view after layout. The PNG is written under
        // target/, which must already exist.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File("target/timer-rest-screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        screen.pause().stop(); // not destroyed: a redraw the screen's own timer queued would run detached
    }

    /** A stored 0:30/0:30 session whose current phase started the given time ago. */
    private Tabata storeSession(boolean work, long startedMsAgo) {
        // Create stores a session with its own initial event. Deleting the events and clearing the
        // list leaves one start event stamped startedMsAgo in the past, which is what the service
        // measures the phase from.
        Tabata tabata = TabataDAO.Create(app, 0, 30, 0, 30);
        tabata.setWork(work);
        // Update persists the work flag, because the service reads the phase from storage.
        TabataDAO.Update(app, tabata);
        ExerciseTimeDAO.Delete(app, tabata.getId());
        tabata.getTimes().clear();
        addEvent(tabata, 1, System.currentTimeMillis() - startedMsAgo);
        return tabata;
    }

    /** Stores an event and adds it to the session, as the timer screen does. */
    private void addEvent(Tabata tabata, int status, long time) {
        ExerciseTime event = new ExerciseTime(status);
        event.setTime(time);
        // The event is stored first, so the service sees it both when it reads from storage and
        // through the shared object.
        ExerciseTimeDAO.Create(app, event, tabata.getId());
        tabata.getTimes().add(event);
    }

    private TimerPushService startService() {
        Intent intent = new Intent(app, TimerPushService.class).putExtra("startForeground", true);
        // create() runs onCreate, then startCommand delivers the intent with flags 0 and start id
        // 1.
        controller = Robolectric.buildService(TimerPushService.class, intent).create().startCommand(0, 1);
        return controller.get();
    }

    private static MediaPlayer player(TimerPushService service, String field) throws Exception {
        // The private field is looked up by name, so renaming it in TimerPushService fails at run
        // time.
        Field f = TimerPushService.class.getDeclaredField(field);
        f.setAccessible(true);
        return (MediaPlayer) f.get(service);
    }

    private Notification awaitNotification(String title) throws InterruptedException {
        // The title must match exactly, so a notification still showing the previous phase keeps
        // the poll going.
        await(() -> notifications.getNotification(11) != null && title.equals(title(notifications.getNotification(11))),
                "notification titled " + title);
        return notifications.getNotification(11);
    }

    private static void await(BooleanSupplier condition, String what) throws InterruptedException {
        // Up to 100 checks 50 ms apart, about 5 s or five ticks of the service, before the test
        // fails with the description.
        for (int i = 0; i < 100; i++) {
            if (condition.getAsBoolean())
                return;
            Thread.sleep(50);
        }
        fail("timed out waiting for " + what);
    }

    private static String title(Notification n) {
        // String.valueOf turns a missing title into the text "null", so the comparison fails
        // instead of throwing.
        return String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE));
    }

    private static String text(Notification n) {
        return String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT));
    }
}
