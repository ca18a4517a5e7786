/*
 * Wraps an array of GeocodeOne results under the data key.
 */
package io.belledex.telematica.entities;

public final class GeocodeOneCollectionMessage {
    public GeocodeOne[] data;
}
