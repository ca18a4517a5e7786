/*
 * A longitude and latitude pair to geocode, plus an array field of its own type.
 */
package io.belledex.telematica.entities;

public final class GeocodeOneRequest {
    public GeocodeOneRequest[] emptyArray;
    public int lon;
    public int lat;
}
