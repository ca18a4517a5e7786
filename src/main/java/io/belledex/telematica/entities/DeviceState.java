/*
 * Serializable snapshot of one device, filled by Gson: on/off flags, VIN, odometer, voltage, fuel
 * and temperature readings, position and motion, satellite and GSM figures, three timestamps and
 * DTC codes.
 */
package io.belledex.telematica.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class DeviceState implements Serializable {
    public String vin;
    public boolean powerOn;
    public boolean ignitionOn;
    public boolean backlightTurnedOn;
    public boolean autoStartOn;
    public boolean guardOn;
    public boolean serviceOn;
    public boolean centralLockOn;
    public boolean checkEngine;
    public boolean webastoOn;
    public boolean handsFree;
    public boolean unlockTrunk;
    /**
     * The JSON key is deviceId while the field is deviceID; the annotation keeps the key if the
     * field is renamed.
     */
    @SerializedName(value = "deviceId")
    public int deviceID;
    /**
     * A long, unlike odometer, so only this reading can exceed Integer.MAX_VALUE.
     */
    public long canOdometer;
    public int odometer;
    public int voltage;
    public int fuelLevel;
    public int temperature;
    /**
     * Latitude of point
     **/
    public int lat;
    /**
     * Longitude of point
     **/
    public int lon;
    /**
     * Height above sea level
     */
    public int altitude;
    /**
     * Azimuth
     **/
    public int azimuth;
    /**
     * Speed
     **/
    public int speed;
    /**
     * GPS satellite numbers in view
     **/
    public int gpsNum;
    /**
     * GLONASS satellite numbers in view
     **/
    public int glonassNum;
    /**
     * GSM quality RSSI
     **/
    public int gsmQualityRSSI;
    /**
     * GSM quality BER
     **/
    public int gsmQualityBER;
    public int satNum;
    /**
     * These annotations repeat the field names, so they only matter if a field is renamed.
     */
    @SerializedName(value = "occurrenceTime")
    public int occurrenceTime;
    @SerializedName(value = "receiveTime")
    public int receiveTime;
    @SerializedName(value = "updateTime")
    public int updateTime;
    public String[] dtcCodes;
}
