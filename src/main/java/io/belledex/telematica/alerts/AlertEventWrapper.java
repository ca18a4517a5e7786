/*
 * Carries an alert's id, title, text and optional AlertEvent, and converts it to and from an
 * Android Bundle. toBundle writes the top-level fields under fixed keys. When an event is present,
 * it nests the event's fields in a second Bundle stored under EVENT. The Bundle constructor reads
 * the same keys back, so a key renamed on only one side silently drops that field. The private key
 * constants keep the two directions in step.
 */
package io.belledex.telematica.alerts;

import android.os.Bundle;

import io.belledex.telematica.entities.InfoEvent;

public class AlertEventWrapper {
    public int id;
    public String title;
    public String text;
    public AlertEvent alertEvent;

    /**
     * Needs a non-null alertEvent, which is null when the wrapper was built from a Bundle without
     * an EVENT entry.
     */
    public int getDeviceId() {
        return alertEvent.deviceId;
    }

    public int getTimeFrom() {
        return alertEvent.dateSecs;
    }

    private final static String ID = "ID";
    private final static String TITLE = "TITLE";
    private final static String TEXT = "TEXT";

    private final static String EVENT = "EVENT";
    private final static String EVENT_ID = "EVENT_ID";
    private final static String EVENT_TYPE = "EVENT_TYPE";
    private final static String EVENT_DEVICE_ID = "EVENT_DEVICE_ID";
    private final static String EVENT_LAT = "EVENT_LATITUDE";
    private final static String EVENT_LON = "EVENT_LONGITUDE";
    private final static String EVENT_AZIMUTH = "EVENT_AZIMUTH";
    private final static String EVENT_DATE = "EVENT_DATE";
    private final static String EVENT_SHOW_MAP = "EVENT_SHOW_MAP";
    private final static String EVENT_IMAGE_RES_ID = "EVENT_IMAGE_RES_ID";
    private final static String EVENT_KIND_BUTTON = "EVENT_KIND_BUTTON";

    public AlertEventWrapper() {
    }

    /**
     * alertEvent.type must be set before this is called, since its ordinal is read without a null
     * check. Enums are stored as ordinals, e.g. CALL_DISPATCHER is written as 2, so reordering
     * KindOfButton or InfoEventType changes what already-written bundles mean.
     */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt(ID, this.id);
        bundle.putString(TITLE, this.title);
        bundle.putString(TEXT, this.text);

        if (this.alertEvent != null) {
            Bundle bundle_event = new Bundle();
            bundle_event.putLong(EVENT_ID, this.alertEvent.id);
            bundle_event.putInt(EVENT_DEVICE_ID, this.alertEvent.deviceId);
            bundle_event.putInt(EVENT_LAT, this.alertEvent.lat);
            bundle_event.putInt(EVENT_LON, this.alertEvent.lon);
            bundle_event.putInt(EVENT_AZIMUTH, this.alertEvent.azimuth);
            bundle_event.putInt(EVENT_DATE, this.alertEvent.dateSecs);
            bundle_event.putInt(EVENT_IMAGE_RES_ID, this.alertEvent.imageResID);
            bundle_event.putBoolean(EVENT_SHOW_MAP, this.alertEvent.showMap);
            bundle_event.putInt(EVENT_KIND_BUTTON, this.alertEvent.kindOfButton.ordinal());
            bundle_event.putInt(EVENT_TYPE, this.alertEvent.type.ordinal());
            bundle.putBundle(EVENT, bundle_event);
        }

        return bundle;
    }

    /**
     * Keys that are absent read back as 0, false or null. A bundle without EVENT leaves alertEvent
     * null.
     */
    public AlertEventWrapper(Bundle bundle) {
        this.id = bundle.getInt(ID, 0);
        this.title = bundle.getString(TITLE);
        this.text = bundle.getString(TEXT);

        Bundle bundle_event = bundle.getBundle(EVENT);
        if (bundle_event != null) {
            this.alertEvent = new AlertEvent();
            this.alertEvent.id = bundle_event.getLong(EVENT_ID, 0);
            this.alertEvent.deviceId = bundle_event.getInt(EVENT_DEVICE_ID);
            this.alertEvent.lon = bundle_event.getInt(EVENT_LON);
            this.alertEvent.lat = bundle_event.getInt(EVENT_LAT);
            this.alertEvent.azimuth = bundle_event.getInt(EVENT_AZIMUTH);
            this.alertEvent.dateSecs = bundle_event.getInt(EVENT_DATE);
            this.alertEvent.imageResID = bundle_event.getInt(EVENT_IMAGE_RES_ID);
            this.alertEvent.showMap = bundle_event.getBoolean(EVENT_SHOW_MAP);
            // The stored int indexes values(). An absent key gives 0, which is NONE. A value past
            // the last constant throws ArrayIndexOutOfBoundsException.
            this.alertEvent.kindOfButton = AlertEvent.KindOfButton.values()[bundle_event.getInt(EVENT_KIND_BUTTON)];
            this.alertEvent.type = InfoEvent.InfoEventType.values()[bundle_event.getInt(EVENT_TYPE)];
        }
    }
}
