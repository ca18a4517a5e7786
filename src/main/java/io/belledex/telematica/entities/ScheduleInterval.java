package io.belledex.telematica.entities;

/**
 * A set of from/to interval items paired with a UTC offset in minutes.
 */
public final class ScheduleInterval {
	public int utcOffsetInMinutes;
	public ScheduleIntervalItem[] intervals;
}
