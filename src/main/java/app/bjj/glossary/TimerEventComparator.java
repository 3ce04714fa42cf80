package app.bjj.glossary;

import org.soltenor.bjjcrono.model.data.ExerciseTime;

import java.util.Comparator;

/**
 * Raw Comparator, so any argument that is not a ExerciseTime throws ClassCastException.
 * Long.compareTo avoids overflow from subtracting timestamps.
 */
public final class TimerEventComparator implements Comparator {

	@Override
	public int compare(Object arg0, Object arg1) {
		ExerciseTime e0 = (ExerciseTime)arg0;
		ExerciseTime e1 = (ExerciseTime)arg1;
		
		// newest timestamp first
		return new Long(e1.timestamp).compareTo(e0.timestamp);
	}
}
