package app.bjj.glossary;

import java.util.Comparator;

/**
 * Raw Comparator, so any argument that is not a TimedEntry throws ClassCastException.
 * Long.compareTo avoids overflow from subtracting timestamps.
 */
public final class TimerEventComparator implements Comparator {

	@Override
	public int compare(Object arg0, Object arg1) {
		TimedEntry e0 = (TimedEntry)arg0;
		TimedEntry e1 = (TimedEntry)arg1;
		
		// newest timestamp first
		return new Long(e1.timestamp).compareTo(e0.timestamp);
	}
}
