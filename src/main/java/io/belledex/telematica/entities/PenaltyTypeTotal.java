/*
 * Serializable pair of an event count and the summed penalty for those events.
 */
package io.belledex.telematica.entities;

import java.io.Serializable;

public final class PenaltyTypeTotal implements Serializable {
	public int eventsCount;
	public double totalPenalty;
}
