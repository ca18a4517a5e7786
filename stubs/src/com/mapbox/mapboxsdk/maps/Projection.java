// Stand-in for the Mapbox Maps SDK's Projection (com.mapbox.mapboxsdk:mapbox-android-sdk): Web Mercator between the camera and the view's pixels.
package com.mapbox.mapboxsdk.maps;

import android.graphics.PointF;
import android.view.View;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;

public class Projection {
    /** Mapbox tiles are 512 dp wide: at zoom z the world is 512 * 2^z dp. */
    private static final double TILE_SIZE_DP = 512;

    private final MapboxMap map;
    private final View view;

    Projection(MapboxMap map, View view) {
        this.map = map;
        this.view = view;
    }

    public PointF toScreenLocation(LatLng location) {
        CameraPosition camera = map.getCameraPosition();
        double scale = worldSize(camera.zoom);
        return new PointF(
                (float) ((x(location.getLongitude()) - x(camera.target.getLongitude())) * scale + view.getWidth() / 2.0),
                (float) ((y(location.getLatitude()) - y(camera.target.getLatitude())) * scale + view.getHeight() / 2.0));
    }

    public LatLng fromScreenLocation(PointF point) {
        CameraPosition camera = map.getCameraPosition();
        double scale = worldSize(camera.zoom);
        return new LatLng(
                latitude(y(camera.target.getLatitude()) + (point.y - view.getHeight() / 2.0) / scale),
                longitude(x(camera.target.getLongitude()) + (point.x - view.getWidth() / 2.0) / scale));
    }

    private double worldSize(double zoom) {
        return TILE_SIZE_DP * view.getResources().getDisplayMetrics().density * Math.pow(2, zoom);
    }

    /** Mercator x, 0..1 from the west edge of the world. */
    private static double x(double longitude) {
        return (longitude + 180) / 360;
    }

    /** Mercator y, 0..1 from the north edge of the world. */
    private static double y(double latitude) {
        double phi = Math.toRadians(latitude);
        return (1 - Math.log(Math.tan(Math.PI / 4 + phi / 2)) / Math.PI) / 2;
    }

    private static double longitude(double x) {
        return x * 360 - 180;
    }

    private static double latitude(double y) {
        return Math.toDegrees(2 * Math.atan(Math.exp((1 - 2 * y) * Math.PI)) - Math.PI / 2);
    }
}
