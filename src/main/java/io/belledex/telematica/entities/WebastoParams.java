package io.belledex.telematica.entities;

/**
 * Request parameters: a duration and an on/off switch.
 */
public final class WebastoParams {
	public int duration;
	public boolean on;
}
