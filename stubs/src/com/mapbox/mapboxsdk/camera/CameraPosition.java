// Stand-in for the Mapbox Maps SDK's CameraPosition (com.mapbox.mapboxsdk:mapbox-android-sdk): where the map looks and how close.
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.geometry.LatLng;

public final class CameraPosition {
    public static final CameraPosition DEFAULT = new CameraPosition(new LatLng(0, 0), 0);

    public final LatLng target;
    public final double zoom;

    CameraPosition(LatLng target, double zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    @Override
    public String toString() {
        return "Target: " + target + ", Zoom:" + zoom;
    }

    /**
     * A value left unset keeps the map's current one when the position is applied.
     */
    public static final class Builder {
        private LatLng target;
        private double zoom = -1;

        public Builder target(LatLng location) {
            target = location;
            return this;
        }

        public Builder zoom(double zoom) {
            this.zoom = zoom;
            return this;
        }

        public CameraPosition build() {
            return new CameraPosition(target, zoom);
        }
    }
}
