package io.belledex.telematica.entities;

import serialization.SerialName;

import java.io.Serializable;

/**
 * Not final, unlike most entities here; nested parts such as AccelInfo and EventPenalties are
 * Serializable as well.
 */
public class Event implements Serializable {
    /**
     * Field iD is read and written under the name "id".
     */
    @SerialName(value = "id")
    public long iD;
    public String vIN;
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
         * Each type maps to a numeric string, not its ordinal. Codes skip 18 to 29 and 69 to 85,
         * so ordinal and code differ from GuardOn onward: its ordinal is 18 but its code is 30.
         */
        @SerialName(value = "0")
        Unknown,
        @SerialName(value = "1")
        Timed,
        @SerialName(value = "2")
        Distance,
        @SerialName(value = "3")
        Heading,
        @SerialName(value = "4")
        IgnitionOn,
        @SerialName(value = "5")
        IgnitionOff,
        @SerialName(value = "6")
        PowerOn,
        @SerialName(value = "7")
        PowerOff,
        @SerialName(value = "8")
        IdlingBegin,
        @SerialName(value = "9")
        IdlingEnd,
        @SerialName(value = "10")
        Sensor,
        @SerialName(value = "11")
        Braking,
        @SerialName(value = "12")
        Acceleration,
        @SerialName(value = "13")
        Cornering,
        @SerialName(value = "14")
        CorneringRight,
        @SerialName(value = "15")
        CorneringLeft,
        @SerialName(value = "16")
        KeepAlive,
        @SerialName(value = "17")
        SpeedChanged,

        @SerialName(value = "30")
        GuardOn,
        @SerialName(value = "31")
        GuardOff,
        @SerialName(value = "32")
        Intrusion,
        @SerialName(value = "33")
        ServiceModeOn,
        @SerialName(value = "34")
        ServiceModeOff,
        @SerialName(value = "35")
        ServiceModeAutoOff,
        @SerialName(value = "36")
        AutoRunFailed,
        @SerialName(value = "37")
        AutoRunSuccess,
        @SerialName(value = "38")
        UnlockDoorSuccess,
        @SerialName(value = "39")
        LockDoorSuccess,
        @SerialName(value = "40")
        AutoRunActivated,
        @SerialName(value = "41")
        Hijack,
        @SerialName(value = "42")
        Movement,
        @SerialName(value = "43")
        LockDoorCommandSuccess,
        @SerialName(value = "44")
        UnlockDoorCommandSuccess,
        @SerialName(value = "45")
        TokenList,
        @SerialName(value = "46")
        Panic,
        @SerialName(value = "47")
        Alarm,
        @SerialName(value = "48")
        UnlockTrunk,
        @SerialName(value = "49")
        LockTrunk,
        @SerialName(value = "50")
        VINChanged,
        @SerialName(value = "51")
        Diagnostic,
        @SerialName(value = "52")
        CrashAccelMessage,
        @SerialName(value = "53")
        CrashGpsPointMessage,
        @SerialName(value = "54")
        TextMessage,
        @SerialName(value = "55")
        FirmwareUpdated,
        @SerialName(value = "56")
        FirmwareDownloaded,
        @SerialName(value = "57")
        AccelerometerCalibrated,
        @SerialName(value = "58")
        StaticCalibrated,
        @SerialName(value = "59")
        TestState,
        @SerialName(value = "60")
        Crash,
        @SerialName(value = "61")
        WebastoOn,
        @SerialName(value = "62")
        WebastoOff,
        @SerialName(value = "63")
        TestMessage,
        @SerialName(value = "64")
        PowerOffReport,
        @SerialName(value = "65")
        CheckEngineLightUp,
        @SerialName(value = "66")
        CheckEngineGoOut,
        @SerialName(value = "67")
        AutoRunErrorNotInParking,
        @SerialName(value = "68")
        CarBatteryDischarged,
        /**
         * Code 86 follows 68 out of sequence.
         */
        @SerialName(value = "86")
        AutoRunComplete,

        /**
         * Codes 1004 and 1005 are declared before Other (100), so declaration order does not
         * follow code order.
         */
        @SerialName(value = "1004")
        GeoLocationEnter,
        @SerialName(value = "1005")
        GeoLocationEsc,

        @SerialName(value = "100")
        Other
    }

    public RoadInfo roadInfo;
    public int crashNumber;
    public int distanceFromStart;
    public EventPenalties penalties;
    public AccelInfo accelInfo;
    public int IntegerrusionType;
    /**
     * Held as bytes here, while DeviceState holds dtcCodes as a String array.
     */
    public byte[] dTCCodes;
}
