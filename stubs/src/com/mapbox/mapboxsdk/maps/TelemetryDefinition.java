// Stand-in for the Mapbox Maps SDK's TelemetryDefinition (com.mapbox.mapboxsdk:mapbox-android-sdk).
package com.mapbox.mapboxsdk.maps;

public interface TelemetryDefinition {
    void setUserTelemetryRequestState(boolean enabled);
}
