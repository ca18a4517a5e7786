package io.belledex.telematica.entities;

/**
 * One interval given by integer from and to bounds.
 */
public final class ScheduleIntervalItem {
	public int from, to;
}
