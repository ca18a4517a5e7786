// Stand-in for the Mapbox Maps SDK's Style (com.mapbox.mapboxsdk:mapbox-android-sdk): only the style URI is kept, nothing is fetched.
package com.mapbox.mapboxsdk.maps;

public class Style {
    private final String uri;

    Style(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    public interface OnStyleLoaded {
        void onStyleLoaded(Style style);
    }
}
