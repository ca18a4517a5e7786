// Stand-in for the Mapbox Maps SDK's LocationComponent (com.mapbox.mapboxsdk:mapbox-android-sdk): the user's location comes from the platform LocationManager; no puck is drawn.
package com.mapbox.mapboxsdk.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public final class LocationComponent {
    private Context context;
    private boolean enabled;

    public LocationComponent() {
    }

    public void activateLocationComponent(LocationComponentActivationOptions options) {
        context = options.context().getApplicationContext();
    }

    public void setLocationComponentEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }

    /**
     * The newest fix any enabled provider has; null before activation, while disabled, or when
     * there is none.
     */
    @SuppressLint("MissingPermission")
    public Location getLastKnownLocation() {
        if (context == null || !enabled) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }
}
