/*
 * Serializable summary of one journey held as integers: fuel, times and durations, distances,
 * start and finish points, counts of driving events, speeds and night figures. Only the fuel cost
 * currency code is a string.
 */
package io.belledex.telematica.entities;

import java.io.Serializable;

public final class JourneyStat implements Serializable {
    public int fuelConsumption;
    public int fuelCost;
    public String fuelCostCurrencyCode;
    public int startTime;
    public int finishTime;
    public int duration;
    public int idlingTime;
    public int distance;
    public int urbanDistance;
    public int urbanDuration;
    public int startLon;
    public int startLat;
    public int finishLon;
    public int finishLat;
    public int brakingNum;
    public int accelerationNum;
    public int corneringLeftNum;
    public int corneringRightNum;
    public int corneringUnknownNum;
    public int maxSpeed;
    public int avgSpeed;
    public int nightDuration;
    public int nightDistance;
}
