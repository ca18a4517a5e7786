/*
 * Notification about one device, optionally embedding the Event it refers to, with type, group,
 * header, text, creation time and read flag. Gson reads both enums through their SerializedName
 * strings, and InfoEventType.parse repeats that lookup by hand for a raw string, falling back to
 * Other.
 */
package io.belledex.telematica.entities;

import com.google.gson.annotations.SerializedName;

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
        @SerializedName(value = "0")
        Alarm,
        @SerializedName(value = "1")
        Technical,
        @SerializedName(value = "2")
        Information,
        @SerializedName(value = "3")
        Logistic,
        /**
         * Other has no SerializedName, so no serial string maps to it through an annotation.
         */
        Other
    }

    /**
     * Its codes reuse numbers of Event.EventType, such as 12 for acceleration, and add codes from
     * 1001 to 1011; Other carries no code.
     */
    public enum InfoEventType {
        @SerializedName(value = "0")
        ETZero,
        @SerializedName(value = "4")
        ETIgnitionOn,
        @SerializedName(value = "5")
        ETIgnitionOff,
        @SerializedName(value = "6")
        ETPowerOn,
        @SerializedName(value = "7")
        ETPowerOff,
        @SerializedName(value = "11")
        ETBraking,
        @SerializedName(value = "12")
        ETAcceleration,
        @SerializedName(value = "13")
        ETCornering,
        @SerializedName(value = "14")
        ETCorneringRight,
        @SerializedName(value = "15")
        ETCorneringLeft,
        @SerializedName(value = "32")
        ETIntrusion,
        @SerializedName(value = "33")
        ETServiceModeOn,
        @SerializedName(value = "34")
        ETServiceModeOff,
        @SerializedName(value = "35")
        ETServiceModeAutoOff,
        @SerializedName(value = "41")
        ETHijack,
        @SerializedName(value = "42")
        ETMovement,
        @SerializedName(value = "46")
        ETPanic,
        @SerializedName(value = "50")
        ETVIN,
        @SerializedName(value = "51")
        ETDiagnostic,
        @SerializedName(value = "60")
        ETCrash,
        /**
         * The only coded constant without the ET prefix; it shares code 65 and its name with
         * Event.EventType.
         */
        @SerializedName(value = "65")
        CheckEngineLightUp,
        @SerializedName(value = "68")
        ETCarBatteryDischarged,
        @SerializedName(value = "1001")
        ETDeviceActivated,
        @SerializedName(value = "1002")
        ETDeviceDeactivated,
        @SerializedName(value = "1003")
        ETDeviceDeinstalle,
        @SerializedName(value = "1011")
        ETPromo,
        Other;

        /**
         * Returns the constant whose SerializedName equals value, else Other, by scanning all
         * constants on every call. A null value throws NullPointerException at the first annotated
         * constant.
         */
        public static InfoEventType parse(String value) {
            try {
                for (InfoEventType iet : InfoEventType.values()) {
                    // Looks up the public field that backs each constant, so value "12" returns
                    // ETAcceleration and "99" falls through to Other.
                    SerializedName serialName = InfoEventType.class.getField(iet.name())
                            .getAnnotation(SerializedName.class);
                    // serialName is null only for Other, which is therefore never matched inside
                    // the loop.
                    if (serialName != null && value.equals(serialName.value())) {
                        return iet;
                    }
                }
            } catch (NoSuchFieldException e) {
            }
            // Reached when no code matches, and also after the empty catch, although getField
            // cannot fail for names taken from values().
            return Other;
        }
    }
}
