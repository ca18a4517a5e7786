/*
 * Wraps an array of GeocodeGpsPoint records under the data key.
 */
package io.belledex.telematica.entities;

public final class GeocodeGpsPointCollection {
    public GeocodeGpsPoint[] data;
}
