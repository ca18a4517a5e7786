// Stand-in for the Mapbox Maps SDK's CameraUpdate (com.mapbox.mapboxsdk:mapbox-android-sdk).
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.maps.MapboxMap;

public interface CameraUpdate {
    CameraPosition getCameraPosition(MapboxMap mapboxMap);
}
