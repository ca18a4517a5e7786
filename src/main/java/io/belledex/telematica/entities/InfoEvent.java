package io.belledex.telematica.entities;

import serialization.SerialName;

/**
 * Holds the full Event and also its id separately in eventId.
 */
public final class InfoEvent {
    public int id;
    public int deviceId;
    public Event event;
    public long eventId;
    public InfoEventType type;
    public int created;
    public String header;
    public String text;
    public boolean isRead;
    public InfoEventGroup group;

    public enum InfoEventGroup {
        @SerialName(value = "0")
        Alarm,
        @SerialName(value = "1")
        Technical,
        @SerialName(value = "2")
        Information,
        @SerialName(value = "3")
        Logistic,
        /**
         * Other has no SerialName, so no serial string maps to it through an annotation.
         */
        Other
    }

    public enum InfoEventType {
        /**
         * Codes match Event.EventType where both define them, e.g. 60 is Crash there and ETCrash
         * here. Codes 1001 to 1011 have no EventType counterpart.
         */
        @SerialName(value = "0")
        ETZero,
        @SerialName(value = "4")
        ETIgnitionOn,
        @SerialName(value = "5")
        ETIgnitionOff,
        @SerialName(value = "6")
        ETPowerOn,
        @SerialName(value = "7")
        ETPowerOff,
        @SerialName(value = "11")
        ETBraking,
        @SerialName(value = "12")
        ETAcceleration,
        @SerialName(value = "13")
        ETCornering,
        @SerialName(value = "14")
        ETCorneringRight,
        @SerialName(value = "15")
        ETCorneringLeft,
        @SerialName(value = "32")
        ETIntrusion,
        @SerialName(value = "33")
        ETServiceModeOn,
        @SerialName(value = "34")
        ETServiceModeOff,
        @SerialName(value = "35")
        ETServiceModeAutoOff,
        @SerialName(value = "41")
        ETHijack,
        @SerialName(value = "42")
        ETMovement,
        @SerialName(value = "46")
        ETPanic,
        @SerialName(value = "50")
        ETVIN,
        @SerialName(value = "51")
        ETDiagnostic,
        @SerialName(value = "60")
        ETCrash,
        @SerialName(value = "65")
        CheckEngineLightUp,
        @SerialName(value = "68")
        ETCarBatteryDischarged,
        @SerialName(value = "1001")
        ETDeviceActivated,
        @SerialName(value = "1002")
        ETDeviceDeactivated,
        @SerialName(value = "1003")
        ETDeviceDeinstalle,
        @SerialName(value = "1011")
        ETPromo,
        Other;

        /**
         * Returns the constant whose SerialName equals value, else Other, by scanning all
         * constants on every call. A null value throws NullPointerException at the first annotated
         * constant.
         */
        public static InfoEventType parse(String value) {
            try {
                for (InfoEventType iet : InfoEventType.values()) {
                    // Enum constants are public static fields, so getField finds each one by name.
                    SerialName serialName = InfoEventType.class.getField(iet.name())
                            .getAnnotation(SerialName.class);
                    if (serialName != null && value.equals(serialName.value())) {
                        return iet;
                    }
                }
            } catch (NoSuchFieldException e) {
            }
            // Reached when nothing matches, including for the string "Other", which no annotation
            // carries.
            return Other;
        }
    }
}
