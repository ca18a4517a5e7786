// Stand-in for the Mapbox Maps SDK's UiSettings (com.mapbox.mapboxsdk:mapbox-android-sdk): the settings are kept; the plain map has no logo, attribution or gestures to apply them to.
package com.mapbox.mapboxsdk.maps;

public final class UiSettings {
    private boolean attributionEnabled = true;
    private int attributionGravity;
    private boolean logoEnabled = true;
    private int logoGravity;
    private boolean rotateGesturesEnabled = true;
    private boolean tiltGesturesEnabled = true;

    UiSettings() {
    }

    public void setAttributionEnabled(boolean enabled) {
        attributionEnabled = enabled;
    }

    public void setAttributionGravity(int gravity) {
        attributionGravity = gravity;
    }

    public void setLogoEnabled(boolean enabled) {
        logoEnabled = enabled;
    }

    public void setLogoGravity(int gravity) {
        logoGravity = gravity;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        tiltGesturesEnabled = enabled;
    }
}
