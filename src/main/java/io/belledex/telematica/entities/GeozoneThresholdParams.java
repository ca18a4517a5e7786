/*
 * Pairs inSeconds and outSeconds values, as held in Geozone.threshold.
 */
package io.belledex.telematica.entities;

public final class GeozoneThresholdParams {
    public int inSeconds;
    public int outSeconds;
}
