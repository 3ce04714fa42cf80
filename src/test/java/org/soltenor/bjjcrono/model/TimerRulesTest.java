/*
 * Robolectric tests of the timer arithmetic on Tabata sessions, the Format helpers, and the DAOs
 * over the app's SQLite database. The sessions are built in memory by session() and add(), which
 * set the phase lengths and append ExerciseTime events with explicit millisecond stamps, where
 * status 0 is created, 1 is started and 2 is paused. The expected values count a 1:00 phase as
 * 60500 ms and a 0:30 phase as 30500 ms. The store test writes through TabataDAO and
 * ExerciseTimeDAO and reads back with GetLast.
 */
package org.soltenor.bjjcrono.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.soltenor.bjjcrono.database.DataBaseSQLiteManager;
import org.soltenor.bjjcrono.database.dao.ExerciseTimeDAO;
import org.soltenor.bjjcrono.database.dao.TabataDAO;
import org.soltenor.bjjcrono.model.data.ExerciseTime;
import org.soltenor.bjjcrono.model.data.Tabata;
import org.soltenor.bjjcrono.utils.Format;

/**
 * The rules under the timer screen: time left from the start/pause events, its text and share
 * done, the time formats, and the session store on the real SQLite.
 */
@RunWith(RobolectricTestRunner.class)
public class TimerRulesTest {

    @Test
    public void timeLeftCountsOnlyStartedSpansAndThePauseStateFollowsTheNewestEvent() {
        long now = System.currentTimeMillis();
        Tabata session = session(1, 0, 0, 30);
        assertFalse(session.isPaused());
        // Added out of order: created, started 10 s ago, paused 6 s ago.
        add(session, 2, now - 6_000);
        add(session, 0, now - 20_000);
        add(session, 1, now - 10_000);
        // The pause event was appended first, yet isPaused is true, so the state comes from the
        // newest stamp and not from the last element of the list.
        assertTrue(session.isPaused());
        // Only the 4 s between the start (10 s ago) and the pause (6 s ago) count. The creation
        // event 20 s ago adds nothing, so 60500 - 4000 = 56500.
        assertEquals(60_500 - 4_000, session.calculateLefTime());
        session.setWork(false);
        // The work flag only selects which phase length is used: the same 4 s span is taken from
        // the 30500 ms rest phase.
        assertEquals(30_500 - 4_000, session.calculateLefTime());

        session.setWork(true);
        // A newer start event reopens the span. It adds about 3 s to the closed 4 s, so about 7 s
        // is taken off the phase.
        add(session, 1, now - 3_000);
        assertFalse(session.isPaused());
        long left = session.calculateLefTime();
        // The open span runs up to the current clock, which moves while the test runs, so the
        // check allows up to 1 s of slack below 53500.
        assertTrue(left + " ms", left <= 60_500 - 7_000 && left > 60_500 - 7_000 - 1_000);
    }

    @Test
    public void timeLeftTextRoundsToSecondsAndShowsTheWholePhaseAtExactlyZero() {
        // With exactly 0 ms left the text shows the full phase, 01:00, and not 00:00.
        assertEquals("01:00", leftText(0));
        // The remaining milliseconds are rounded half up to whole seconds: 499 gives 0 s, 500
        // gives 1 s, 1499 gives 1 s and 1500 gives 2 s.
        assertEquals("00:00", leftText(350));
        assertEquals("00:00", leftText(499));
        assertEquals("00:01", leftText(500));
        assertEquals("00:01", leftText(1_499));
        assertEquals("00:02", leftText(1_500));
        // When the phase is overrun and the time left is negative, the text shows 00:00 and never
        // a negative value.
        assertEquals("00:00", leftText(-2_000));

        Tabata half = session(1, 0, 0, 30);
        // The closed span from 0 to 30250 is half of 60500, which gives 50 percent.
        add(half, 1, 0);
        add(half, 2, 30_250);
        assertEquals(50, half.getPercentageComplete());
        // The paused gap from 30250 to 40000 is not counted. The second 30250 ms span brings the
        // total to 60500, which gives 100 percent.
        add(half, 1, 40_000);
        add(half, 2, 40_000 + 30_250);
        assertEquals(100, half.getPercentageComplete());
    }

    @Test
    public void formatsPadAndSplitTimes() {
        assertEquals("05", Format.doubleCharValues(5));
        assertEquals("12", Format.doubleCharValues(12));
        // formatHHMmSs drops the milliseconds instead of rounding: 999 gives 00:00 and 3661999
        // gives 01:01:01. The hours field only appears from one hour upwards.
        assertEquals("00:00", Format.formatHHMmSs(999));
        assertEquals("00:59", Format.formatHHMmSs(59_000));
        assertEquals("01:00:00", Format.formatHHMmSs(3_600_000));
        assertEquals("01:01:01", Format.formatHHMmSs(3_661_999));
        // formatHHMmSsDd keeps one digit of tenths, cut off and not rounded: 250 ms gives .2 and
        // 50 ms gives .0.
        assertEquals("01:01.2", Format.formatHHMmSsDd(61_250));
        assertEquals("01:01.0", Format.formatHHMmSsDd(61_050));
        assertEquals("01:00:00.0", Format.formatHHMmSsDd(3_600_000));
        TimeZone zone = TimeZone.getDefault();
        try {
            // A zone half an hour off UTC, so a clock-time reading of the span would show.
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
            assertEquals("01:01", Format.formatMmSs(61_000));
            assertEquals("59:59", Format.formatMmSs(3_599_000));
            // formatMmSs writes the hours without a leading zero once the span reaches an hour:
            // 3725000 ms is 1 h, 2 min and 5 s.
            assertEquals("1:02:05", Format.formatMmSs(3_725_000));
        } finally {
            // The JVM-wide default zone is put back so that later tests do not run in the changed
            // zone.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void sessionsAndEventsAreCreatedUpdatedReadBackAndDeleted() {
        Context context = RuntimeEnvironment.getApplication();
        assertNull(TabataDAO.GetLast(context));
        // The arguments give a work phase of 2:30 and a rest phase of 0:45, as the read-back text
        // below confirms. Create also stores one initial event for the session.
        Tabata created = TabataDAO.Create(context, 2, 30, 0, 45);
        ExerciseTime start = new ExerciseTime(1);
        // The start event is stamped 5 ms after the creation event, so it is the newest one. After
        // reading back it is the first element, because the list comes back newest first.
        start.setTime(created.getTimes().get(0).getTime() + 5);
        ExerciseTimeDAO.Create(context, start, created.getId());
        created.setRoundsDone(3);
        created.setWork(false);
        // Update persists the rounds done and the work flag, which GetLast then returns.
        TabataDAO.Update(context, created);

        Tabata last = TabataDAO.GetLast(context);
        assertEquals(created.getId(), last.getId());
        assertEquals("02:30 00:45 3 false", last.getTimeWork() + " " + last.getTimeRest() + " "
                + last.getRoundsDone() + " " + last.isWork());
        // There are two events: the one made by Create and the start event added above.
        assertEquals(2, last.getTimes().size());
        assertEquals(1, last.getTimes().get(0).getStatus());
        assertEquals(start.getTime(), last.getTimes().get(0).getTime());

        // Deleting by session id removes all of the session's events, the creation event too, and
        // leaves the session itself in place.
        ExerciseTimeDAO.Delete(context, created.getId());
        assertTrue(TabataDAO.GetLast(context).getTimes().isEmpty());

        ExerciseTimeDAO.Create(context, new ExerciseTime(2), created.getId());
        // The session is deleted while it still has an event. Consult on the old id below then
        // shows that its events went with it.
        TabataDAO.Delete(context);
        assertNull(TabataDAO.GetLast(context));
        DataBaseSQLiteManager db = new DataBaseSQLiteManager(context);
        // Consult takes an opened manager, so open must come before the query and close after it.
        db.open();
        assertTrue(ExerciseTimeDAO.Consult(db, created.getId()).isEmpty());
        db.close();
    }

    /** Text of the time left after one closed start-pause span in a 1:00 work phase (60500 ms). */
    private static String leftText(long left) {
        // The span runs from 0 to 60500 - left, so exactly `left` ms remain. For example, left 500
        // pauses at 60000.
        Tabata session = session(1, 0, 0, 30);
        add(session, 1, 0);
        add(session, 2, 60_500 - left);
        return session.calculateLefTimeStr();
    }

    /**
     * Builds a session in memory only. Nothing is stored, so the DAO tests do not see it.
     */
    private static Tabata session(int workMinutes, int workSeconds, int restMinutes, int restSeconds) {
        Tabata session = new Tabata();
        session.setMinutesWork(workMinutes);
        session.setSecondsWork(workSeconds);
        session.setMinutesRest(restMinutes);
        session.setSecondsRest(restSeconds);
        return session;
    }

    /**
     * Appends the event without sorting, which the first test uses to show that insertion order
     * does not matter.
     */
    private static void add(Tabata session, int status, long time) {
        ExerciseTime event = new ExerciseTime(status);
        event.setTime(time);
        session.getTimes().add(event);
    }
}
