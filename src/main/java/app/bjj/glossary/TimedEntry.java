package app.bjj.glossary;

import java.util.Calendar;

public final class TimedEntry implements Comparable {

	public long timestamp = Calendar.getInstance().getTimeInMillis();
	public int order = 0;

	public TimedEntry() { }

	public TimedEntry(int order) {
		this.order = order;
	}

	// Orders entries by creation time.
	@Override
	public final int compareTo(Object o) {
		TimedEntry s = (TimedEntry) o;
		// The order field plays no part; entries stamped in the same millisecond compare equal.
		return Long.valueOf(timestamp).compareTo(s.timestamp);
	}
}
