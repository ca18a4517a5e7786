/*
 * Mutable record of one alert: where, heading, time, device, event type and which action button to
 * offer, defaulting to no button.
 */
package io.belledex.telematica.alerts;

import io.belledex.telematica.entities.InfoEvent;

public class AlertEvent {
    public enum KindOfButton {
        NONE,
        CALL_SERVICE,
        CALL_DISPATCHER,
        START_ENGINE,
        PLAN_TO
    }

    public KindOfButton kindOfButton = KindOfButton.NONE;
    public String address;
    public long id;
    public int deviceId;
    public int lat;
    public int lon;
    public int dateSecs;
    public boolean showMap;
    public InfoEvent.InfoEventType type;
    public int azimuth;
    public int imageResID;

}
