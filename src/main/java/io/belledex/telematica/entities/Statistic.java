/*
 * Serializable summary: score, penalties, journey count, distance and duration.
 */
package io.belledex.telematica.entities;

import java.io.Serializable;

public final class Statistic implements Serializable {
	public float score;
	public double penalties;
	public int totalJourneysCount, distance, duration;
}
