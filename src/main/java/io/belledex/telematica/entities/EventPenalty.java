/*
 * Serializable holder of a single float penalty value.
 */
package io.belledex.telematica.entities;

import java.io.Serializable;

public final class EventPenalty implements Serializable {
    public float penalty;
}
