/*
 * Counts of info events overall and per group: alarm, technical and information.
 */
package io.belledex.telematica.entities;

public final class InfoEventCounter {
    public int count;
    public int alarm;
    public int technical;
    public int information;
}
