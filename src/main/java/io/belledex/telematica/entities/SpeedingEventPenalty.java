package io.belledex.telematica.entities;

import java.io.Serializable;

/**
 * Serializable speeding event: speeding value, speed limit, maximum excess over it and the
 * penalty.
 */
public final class SpeedingEventPenalty implements Serializable {
	public int speeding, speedLimit, speedLimitExceedingMax;

	public float penalty;
}
