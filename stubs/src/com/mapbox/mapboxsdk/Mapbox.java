// Stand-in for the Mapbox Maps SDK (com.mapbox.mapboxsdk:mapbox-android-sdk), whose renderer needs native OpenGL: keeps the access token, sends no telemetry.
package com.mapbox.mapboxsdk;

import android.content.Context;

import com.mapbox.mapboxsdk.maps.TelemetryDefinition;

/**
 * Keeps one instance, replaced when a different non-null token arrives; telemetry only records its
 * flag.
 */
public final class Mapbox {
    private static Mapbox instance;
    private static final TelemetryDefinition telemetry = new TelemetryDefinition() {
        private boolean enabled;

        @Override
        public void setUserTelemetryRequestState(boolean enabled) {
            this.enabled = enabled;
        }
    };

    private final String accessToken;

    private Mapbox(String accessToken) {
        this.accessToken = accessToken;
    }

    public static synchronized Mapbox getInstance(Context context, String accessToken) {
        if (instance == null || (accessToken != null && !accessToken.equals(instance.accessToken))) {
            instance = new Mapbox(accessToken);
        }
        return instance;
    }

    public static TelemetryDefinition getTelemetry() {
        return telemetry;
    }
}
