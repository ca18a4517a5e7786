/*
 * Wraps an array of GeocodeLinkPoint records under the data key.
 */
package io.belledex.telematica.entities;

public final class GeocodeLinkPointCollectionMessage {
    public GeocodeLinkPoint[] data;
}
