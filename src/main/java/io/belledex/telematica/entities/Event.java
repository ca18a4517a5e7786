/*
 * Serializable telemetry event filled by Gson: ids, VIN and type, position and motion, fuel,
 * voltage and odometer readings, flags, and nested road, penalty and acceleration details.
 * EventType ties each constant to a numeric code written as a string in SerializedName; Gson
 * matches on those strings, so declaration order and ordinals do not affect parsing.
 */
package io.belledex.telematica.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Event implements Serializable {
    /**
     * Maps the JSON key id onto the field iD; without the annotation Gson would expect a key
     * spelled iD.
     */
    @SerializedName(value = "id")
    public long iD;
    /**
     * vIN has no SerializedName, so Gson expects exactly the key vIN; the same holds for
     * cANOdometer and dTCCodes.
     */
    public String vIN;
    /**
     * Filled through EventType's SerializedName codes; nothing in this class turns an unlisted
     * code into Unknown or Other.
     */
    public EventType type;
    public int speed;
    public int maxSpeed;
    public int occurrenceTime;
    public int receiveTime;
    public int lat;
    public int lon;
    public int altitude;
    public int azimuth;
    public int satNum;
    public int gpsNum;
    public int glonassNum;
    public int fuelLevel;
    public int voltage;
    public int odometer;
    public int cANOdometer;
    public long flags;
    /**
     * All the possible types of events
     **/
    public enum EventType {
        /**
         * Codes 0 to 17 run without gaps; the next group starts at 30.
         */
        @SerializedName(value = "0")
        Unknown,
        @SerializedName(value = "1")
        Timed,
        @SerializedName(value = "2")
        Distance,
        @SerializedName(value = "3")
        Heading,
        @SerializedName(value = "4")
        IgnitionOn,
        @SerializedName(value = "5")
        IgnitionOff,
        @SerializedName(value = "6")
        PowerOn,
        @SerializedName(value = "7")
        PowerOff,
        @SerializedName(value = "8")
        IdlingBegin,
        @SerializedName(value = "9")
        IdlingEnd,
        @SerializedName(value = "10")
        Sensor,
        @SerializedName(value = "11")
        Braking,
        @SerializedName(value = "12")
        Acceleration,
        @SerializedName(value = "13")
        Cornering,
        @SerializedName(value = "14")
        CorneringRight,
        @SerializedName(value = "15")
        CorneringLeft,
        @SerializedName(value = "16")
        KeepAlive,
        @SerializedName(value = "17")
        SpeedChanged,

        /**
         * Codes 30 to 68 run without gaps, then AutoRunComplete takes 86, the only code between 68
         * and 100.
         */
        @SerializedName(value = "30")
        GuardOn,
        @SerializedName(value = "31")
        GuardOff,
        @SerializedName(value = "32")
        Intrusion,
        @SerializedName(value = "33")
        ServiceModeOn,
        @SerializedName(value = "34")
        ServiceModeOff,
        @SerializedName(value = "35")
        ServiceModeAutoOff,
        @SerializedName(value = "36")
        AutoRunFailed,
        @SerializedName(value = "37")
        AutoRunSuccess,
        @SerializedName(value = "38")
        UnlockDoorSuccess,
        @SerializedName(value = "39")
        LockDoorSuccess,
        @SerializedName(value = "40")
        AutoRunActivated,
        @SerializedName(value = "41")
        Hijack,
        @SerializedName(value = "42")
        Movement,
        @SerializedName(value = "43")
        LockDoorCommandSuccess,
        @SerializedName(value = "44")
        UnlockDoorCommandSuccess,
        @SerializedName(value = "45")
        TokenList,
        @SerializedName(value = "46")
        Panic,
        @SerializedName(value = "47")
        Alarm,
        @SerializedName(value = "48")
        UnlockTrunk,
        @SerializedName(value = "49")
        LockTrunk,
        @SerializedName(value = "50")
        VINChanged,
        @SerializedName(value = "51")
        Diagnostic,
        @SerializedName(value = "52")
        CrashAccelMessage,
        @SerializedName(value = "53")
        CrashGpsPointMessage,
        @SerializedName(value = "54")
        TextMessage,
        @SerializedName(value = "55")
        FirmwareUpdated,
        @SerializedName(value = "56")
        FirmwareDownloaded,
        @SerializedName(value = "57")
        AccelerometerCalibrated,
        @SerializedName(value = "58")
        StaticCalibrated,
        @SerializedName(value = "59")
        TestState,
        @SerializedName(value = "60")
        Crash,
        @SerializedName(value = "61")
        WebastoOn,
        @SerializedName(value = "62")
        WebastoOff,
        @SerializedName(value = "63")
        TestMessage,
        @SerializedName(value = "64")
        PowerOffReport,
        @SerializedName(value = "65")
        CheckEngineLightUp,
        @SerializedName(value = "66")
        CheckEngineGoOut,
        @SerializedName(value = "67")
        AutoRunErrorNotInParking,
        @SerializedName(value = "68")
        CarBatteryDischarged,
        @SerializedName(value = "86")
        AutoRunComplete,

        /**
         * The codes 1004 and 1005 are declared before Other, whose code 100 is lower; only the
         * string codes matter to Gson.
         */
        @SerializedName(value = "1004")
        GeoLocationEnter,
        @SerializedName(value = "1005")
        GeoLocationEsc,

        @SerializedName(value = "100")
        Other
    }

    /**
     * roadInfo, penalties and accelInfo stay null when their JSON keys are absent, so readers must
     * check them before use.
     */
    public RoadInfo roadInfo;
    public int crashNumber;
    public int distanceFromStart;
    public EventPenalties penalties;
    public AccelInfo accelInfo;
    /**
     * Gson reads this from the key IntegerrusionType exactly as spelled, since it has no
     * SerializedName.
     */
    public int IntegerrusionType;
    /**
     * Held as raw bytes, unlike the String array dtcCodes in DeviceState.
     */
    public byte[] dTCCodes;
}
