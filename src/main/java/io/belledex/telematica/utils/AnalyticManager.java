/*
 * Logs usage events by name through Timber at debug level, but only after init has stored the
 * application; until then every event is silently dropped.
 */
package io.belledex.telematica.utils;

import android.app.Application;

import timber.log.Timber;

/**
 * Usage analytics: events are logged through Timber.
 */
public final class AnalyticManager {

    public enum AnalyticsEvent {
        START,
        SCORE,
        JOURNEY,
        JOURNEYS_LIST,
        JOURNEYS_BY_DATE,
        JOURNEY_EVENT,
        HIDE_JOURNEY,
        SHARE_LOCATION,
        CONTROL_DOOR_OPEN,
        CONTROL_DOOR_CLOSE,
        CONTROL_TRUNK_OPEN,
        CONTROL_TRUNK_CLOSE,
        CONTROL_ENGINE_START,
        CONTROL_ENGINE_STOP,
        CONTROL_HEATER_START,
        CONTROL_HEATER_STOP,
        CONTROL_SERVICE_START,
        CONTROL_SERVICE_STOP,
        AUTOMATION_CARD_ENGINE,
        AUTOMATION_CARD_HEATER,
        AUTOMATION_CARD_TEMP,
        AUTOMATION_CARD_BATTERY
    }

    /**
     * Only ever tested for null, so it works purely as the flag that init has run.
     */
    private static Application sApplication;

    private AnalyticManager() {
    }

    public static void init(Application application) {
        sApplication = application;
    }

    /**
     * Events sent before init are dropped.
     */
    public static void sendEvent(AnalyticsEvent event) {
        if (sApplication == null) {
            return;
        }
        // Only the enum constant name goes out, such as JOURNEY_EVENT; no other data is attached
        // to the event.
        Timber.d("Analytics event %s", event.name());
    }
}
