package app.bjj.glossary;

import java.util.Comparator;

/**
 * Orders exactly like TimerEventComparator. Arguments that are not TimedEntry throw
 * ClassCastException.
 */
public final class EventTimeComparator implements Comparator {

	@Override
	public int compare(Object arg0, Object arg1) {
		TimedEntry e0 = (TimedEntry)arg0;
		TimedEntry e1 = (TimedEntry)arg1;
		
		// newest timestamp first
		return new Long(e1.timestamp).compareTo(e0.timestamp);
	}
}
