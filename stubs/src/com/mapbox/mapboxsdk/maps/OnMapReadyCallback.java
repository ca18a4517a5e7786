// Stand-in for the Mapbox Maps SDK's OnMapReadyCallback (com.mapbox.mapboxsdk:mapbox-android-sdk).
package com.mapbox.mapboxsdk.maps;

public interface OnMapReadyCallback {
    void onMapReady(MapboxMap mapboxMap);
}
