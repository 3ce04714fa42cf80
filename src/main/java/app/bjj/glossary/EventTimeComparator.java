package app.bjj.glossary;

import org.soltenor.bjjcrono.model.data.ExerciseTime;

import java.util.Comparator;

/**
 * Orders exactly like TimerEventComparator. Arguments that are not ExerciseTime throw
 * ClassCastException.
 */
public final class EventTimeComparator implements Comparator {

	@Override
	public int compare(Object arg0, Object arg1) {
		ExerciseTime e0 = (ExerciseTime)arg0;
		ExerciseTime e1 = (ExerciseTime)arg1;
		
		// newest timestamp first
		return new Long(e1.timestamp).compareTo(e0.timestamp);
	}
}
