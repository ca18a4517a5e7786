/*
 * Serializable journey: its device id, array of events and summary stats.
 */
package io.belledex.telematica.entities;

import java.io.Serializable;

public final class Journey implements Serializable {
    public int deviceID;
    public Event[] events;
    public JourneyStat stat;
}
