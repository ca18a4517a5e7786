/*
 * A GPS track point with integer coordinates, time, speeds, heading and satellite counts.
 */
package io.belledex.telematica.entities;

public final class GeocodeGpsPoint {
    public int lon;
    public int lat;
    public int time;
    public int speed;
    public int maxSpeed;
    public int heading;
    public int gpsNum;
    public int glonassNum;
}
