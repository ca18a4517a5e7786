// Stand-in for the Mapbox Maps SDK's MapboxMapOptions (com.mapbox.mapboxsdk:mapbox-android-sdk); the plain map has no options.
package com.mapbox.mapboxsdk.maps;

public class MapboxMapOptions {
}
