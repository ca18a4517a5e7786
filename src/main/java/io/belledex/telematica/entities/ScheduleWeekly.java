package io.belledex.telematica.entities;

/**
 * Weekly schedule: a separate interval array per weekday, with one shared UTC offset in minutes.
 */
public final class ScheduleWeekly {
	public int utcOffsetInMinutes;
	public ScheduleIntervalItem[] mon, tue, wed, thu, fri, sat, sun;
}
