package org.soltenor.bjjcrono.model.data;

import java.util.Calendar;

public final class ExerciseTime implements Comparable {

	public long timestamp = Calendar.getInstance().getTimeInMillis();
	public int status = 0;

	public ExerciseTime() { }

	public ExerciseTime(int status) {
		this.status = status;
	}

	public long getTime() {
		return timestamp;
	}

	public void setTime(long time) {
		this.timestamp = time;
	}

	/**
	 * The status: 0 created, 1 started, 2 paused, 3 stopped.
	 */
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	// Orders entries by creation time.
	@Override
	public final int compareTo(Object o) {
		ExerciseTime s = (ExerciseTime) o;
		// The status field plays no part; entries stamped in the same millisecond compare equal.
		return Long.valueOf(timestamp).compareTo(s.timestamp);
	}
}
