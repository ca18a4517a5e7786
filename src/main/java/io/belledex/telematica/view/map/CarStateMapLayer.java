/*
 * Shows a StaticMapView at the fixed zoom 17 around one coordinate and draws nothing over the
 * tiles. Setting the centre resets the view's zoom to 0, so buildImage calls prepare, which
 * restores zoom 17 before tiles are drawn.
 */
package io.belledex.telematica.view.map;

import android.graphics.Canvas;

import androidx.annotation.NonNull;

import io.belledex.telematica.entities.Event;
import io.belledex.telematica.tiles.PointD;

public class CarStateMapLayer implements MapLayer {
    public static final int Zoom = 17;
    private final StaticMapView mapView;

    public CarStateMapLayer(StaticMapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public void prepare() {
        mapView.zoom = Zoom;
    }

    public void setCenter(int lat, int lon) {
        // Coordinates arrive as integer degrees scaled by 10^7; PointD takes longitude as x and
        // latitude as y.
        mapView.centerLocation = new PointD(lon / 1E07, lat / 1E07);
        mapView.zoom = 0; // forces prepare() again
        mapView.buildImage();
    }

    public void setCenter(@NonNull Event event) {
        mapView.centerLocation = new PointD(event.lon / 1E07, event.lat / 1E07);
        mapView.zoom = 0; // forces prepare() again
        mapView.buildImage();
    }

    @Override
    public void draw(Canvas canvas) {
    }
}
