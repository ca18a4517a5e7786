/*
 * Serializable group of per-category penalties; speeding uses its own SpeedingEventPenalty type,
 * the rest share EventPenalty.
 */
package io.belledex.telematica.entities;

import java.io.Serializable;

public final class EventPenalties implements Serializable {
    public SpeedingEventPenalty speeding;
    public EventPenalty braking;
    public EventPenalty accelerating;
    public EventPenalty cornering;
}
