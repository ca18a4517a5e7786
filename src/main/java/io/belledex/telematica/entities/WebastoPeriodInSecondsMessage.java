package io.belledex.telematica.entities;

/**
 * Message carrying a single integer period.
 */
public final class WebastoPeriodInSecondsMessage {
	public int period;
}
