/*
 * A road link point with its id, city flag, coordinates, region and speed limit.
 */
package io.belledex.telematica.entities;

public final class GeocodeLinkPoint {
    public long linkID;
    public boolean inCity;
    public int lat;
    public int lon;
    public int regionID;
    public int speedLimit;
}
