// Stand-in for the Mapbox Maps SDK's CameraUpdateFactory (com.mapbox.mapboxsdk:mapbox-android-sdk): camera moves computed against the map's current view.
package com.mapbox.mapboxsdk.camera;

import android.graphics.PointF;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Projection;

public final class CameraUpdateFactory {
    private static final double MAX_ZOOM = 25.5;

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
        return mapboxMap -> {
            CameraPosition current = mapboxMap.getCameraPosition();
            return new CameraPosition(cameraPosition.target != null ? cameraPosition.target : current.target,
                    cameraPosition.zoom >= 0 ? cameraPosition.zoom : current.zoom);
        };
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return mapboxMap -> new CameraPosition(latLng, mapboxMap.getCameraPosition().zoom);
    }

    /**
     * The largest zoom at which the bounds fit the view less the padding, centred in what the
     * padding leaves. Worked in the current screen pixels: a zoom step of one doubles distances.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int paddingLeft, int paddingTop,
                                               int paddingRight, int paddingBottom) {
        return mapboxMap -> {
            Projection projection = mapboxMap.getProjection();
            PointF ne = projection.toScreenLocation(bounds.getNorthEast());
            PointF sw = projection.toScreenLocation(bounds.getSouthWest());
            float width = Math.max(mapboxMap.getWidth() - paddingLeft - paddingRight, 1);
            float height = Math.max(mapboxMap.getHeight() - paddingTop - paddingBottom, 1);
            double factor = Math.min(width / Math.abs(ne.x - sw.x), height / Math.abs(sw.y - ne.y));
            double zoom = Math.max(0, Math.min(MAX_ZOOM, mapboxMap.getCameraPosition().zoom + Math.log(factor) / Math.log(2)));
            factor = Math.pow(2, zoom - mapboxMap.getCameraPosition().zoom);
            // The bounds centre must land on the centre of the padded area.
            float shiftX = (paddingLeft - paddingRight) / 2f;
            float shiftY = (paddingTop - paddingBottom) / 2f;
            PointF target = new PointF((float) ((ne.x + sw.x) / 2 - shiftX / factor), (float) ((ne.y + sw.y) / 2 - shiftY / factor));
            return new CameraPosition(projection.fromScreenLocation(target), zoom);
        };
    }
}
