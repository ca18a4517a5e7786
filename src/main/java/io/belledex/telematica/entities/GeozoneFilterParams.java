/*
 * Carries an array of device ids used as a geozone filter.
 */
package io.belledex.telematica.entities;

public final class GeozoneFilterParams {
    public int[] deviceIds;
}
