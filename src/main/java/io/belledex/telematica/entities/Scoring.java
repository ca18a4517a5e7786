package io.belledex.telematica.entities;

import java.io.Serializable;

/**
 * Serializable score and penalty sum, split into per-type totals for speeding, cornering, braking,
 * acceleration and other events.
 */
public final class Scoring implements Serializable {
	public PenaltyTypeTotal speedings, cornerings, brakings, accelerations, others;
	public float score;

	public double penalties;
}
