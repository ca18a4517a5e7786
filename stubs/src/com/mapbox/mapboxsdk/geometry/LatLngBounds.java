// Stand-in for the Mapbox Maps SDK's LatLngBounds (com.mapbox.mapboxsdk:mapbox-android-sdk): the box around a set of points.
package com.mapbox.mapboxsdk.geometry;

import java.util.ArrayList;
import java.util.List;

public class LatLngBounds {
    private final double latitudeNorth;
    private final double longitudeEast;
    private final double latitudeSouth;
    private final double longitudeWest;

    LatLngBounds(double north, double east, double south, double west) {
        latitudeNorth = north;
        longitudeEast = east;
        latitudeSouth = south;
        longitudeWest = west;
    }

    public LatLng getNorthEast() {
        return new LatLng(latitudeNorth, longitudeEast);
    }

    public LatLng getSouthWest() {
        return new LatLng(latitudeSouth, longitudeWest);
    }

    public static final class Builder {
        private final List<LatLng> points = new ArrayList<>();

        public Builder include(LatLng latLng) {
            points.add(latLng);
            return this;
        }

        public LatLngBounds build() {
            // The real builder throws InvalidLatLngBoundsException, not IllegalArgumentException,
            // for fewer than two points.
            if (points.size() < 2) {
                throw new IllegalArgumentException("Cannot create a LatLngBounds from " + points.size() + " items");
            }
            double north = -90, south = 90, east = -180, west = 180;
            for (LatLng p : points) {
                north = Math.max(north, p.getLatitude());
                south = Math.min(south, p.getLatitude());
                east = Math.max(east, p.getLongitude());
                west = Math.min(west, p.getLongitude());
            }
            return new LatLngBounds(north, east, south, west);
        }
    }
}
