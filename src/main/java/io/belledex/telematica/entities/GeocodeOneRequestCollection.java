/*
 * Wraps an array of GeocodeOneRequest points under the data key.
 */
package io.belledex.telematica.entities;

public final class GeocodeOneRequestCollection {
    public GeocodeOneRequest[] data;
}
