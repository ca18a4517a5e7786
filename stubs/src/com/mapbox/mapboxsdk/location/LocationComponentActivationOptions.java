// Stand-in for the Mapbox Maps SDK's LocationComponentActivationOptions (com.mapbox.mapboxsdk:mapbox-android-sdk); the style is not needed, as no puck is drawn.
package com.mapbox.mapboxsdk.location;

import android.content.Context;

import com.mapbox.mapboxsdk.maps.Style;

public final class LocationComponentActivationOptions {
    private final Context context;

    private LocationComponentActivationOptions(Context context) {
        this.context = context;
    }

    public static Builder builder(Context context, Style fullyLoadedMapStyle) {
        return new Builder(context);
    }

    public Context context() {
        return context;
    }

    public static final class Builder {
        private final Context context;

        Builder(Context context) {
            this.context = context;
        }

        public LocationComponentActivationOptions build() {
            return new LocationComponentActivationOptions(context);
        }
    }
}
