package app.bjj.glossary;

import org.soltenor.bjjcrono.constants.AppConstants;
import org.soltenor.bjjcrono.model.data.ExerciseTime;

import org.soltenor.bjjcrono.utils.Format;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public final class MatchTimer {
	
	public int workMinutes;
	public int workSeconds;
	public int restMinutes;
	public int restSeconds;
	public Integer id;
	public List<ExerciseTime> entries = new ArrayList<ExerciseTime>();
	
	public int roundsDone;
	
	public boolean isWork = true;
	
	/**
	 * This sorts the entries list itself as a side effect, not a copy.
	 */
	public boolean isPaused() {
		Collections.sort(entries, new TimerEventComparator());
		
		// after sorting, the newest entry comes first
		if ((entries.size() > 0) && entries.get(0).status == AppConstants.STATE_PAUSED) {
			return true;
		}
		else {
			return false;
		}
	}
	
	public long getTotalMillis() {
		if (isWork) {
			// A 2:00 period gives 500 + 120 * 1000 = 120500 ms.
			return 500 + (workMinutes * 60 + workSeconds) * 1000L;
		}
		else {
			return 500 + (restMinutes * 60 + restSeconds) * 1000L;
		}
	}

	public long getRemainingMillis() {
		List<ExerciseTime> events_clone = new ArrayList<ExerciseTime>();
		events_clone.addAll(entries);
		
		Collections.sort(events_clone);
		// entry is -1 while the clock is stopped, so a stop or close with no open start adds
		// nothing.
		long entry = -1;
		long count = 0;
		ExerciseTime lastEvent = null;
		
		// a start opens the clock, a pause stops it, a finish closes the count
		for (int i=0; i<events_clone.size(); i++) {
			ExerciseTime current = events_clone.get(i);
			lastEvent = current;
			if (current.status == AppConstants.STATE_STARTED) {
				entry = current.timestamp;
			}
			else if ((entry != -1) && (current.status == AppConstants.STATE_PAUSED)) {
				count +=  (current.timestamp - entry);
				entry = -1;
			}
			else if ((entry != -1) && (current.status == AppConstants.STATE_FINISH)) {
				count +=  (current.timestamp - entry);
				break;
			}
		}
		
		// Live time up to now is added only when the last entry is a start. After a finish entry,
		// lastEvent is that entry, so nothing is added. The result goes negative once the
		// elapsed time passes the total.
		if ((events_clone.size() > 0) && (lastEvent.status == AppConstants.STATE_STARTED)) {
			Calendar calendar = Calendar.getInstance();
			count +=  (calendar.getTimeInMillis() - entry);
		}
		
		return getTotalMillis() - count;
	}
	
	public String formatTime() {
		long now = getRemainingMillis();
		long nowSec = 0;
		// At 350 ms or less the shown value is 0. Above that it rounds to the nearest second, e.g.
		// 59600 becomes 60000.
		if (now > 350) {
			nowSec = Math.round(now/1000f)*1000;
		}
		// Exactly 0 remaining shows the full total instead of zero.
		return (now == 0) ? Format.formatHHMmSs(getTotalMillis()) : Format.formatHHMmSs(nowSec);
	}
	
}
