/*
 * Wraps an array of Geozone records under the data key.
 */
package io.belledex.telematica.entities;

public final class GeozoneCollectionMessage {
    public Geozone[] data;
}
