// Stand-in for the Mapbox Maps SDK's MapboxMap (com.mapbox.mapboxsdk:mapbox-android-sdk): keeps camera, markers and lines for the plain MapView; camera moves jump without animation.
package com.mapbox.mapboxsdk.maps;

import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;

import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.annotations.Polyline;
import com.mapbox.mapboxsdk.annotations.PolylineOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.location.LocationComponent;

import java.util.ArrayList;
import java.util.List;

public final class MapboxMap {
    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final Projection projection;
    private final LocationComponent locationComponent = new LocationComponent();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<OnCameraMoveListener> cameraMoveListeners = new ArrayList<>();
    private final List<OnMapClickListener> mapClickListeners = new ArrayList<>();
    private OnMarkerClickListener onMarkerClickListener;
    private CameraPosition cameraPosition = CameraPosition.DEFAULT;
    private Style style;

    MapboxMap(MapView view) {
        this.view = view;
        projection = new Projection(this, view);
    }

    /** The style is not fetched; it counts as loaded once the caller has returned. */
    public void setStyle(String style, Style.OnStyleLoaded callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            this.style = new Style(style);
            if (callback != null) {
                callback.onStyleLoaded(this.style);
            }
        });
    }

    public Style getStyle() {
        return style;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return projection;
    }

    public LocationComponent getLocationComponent() {
        return locationComponent;
    }

    public float getWidth() {
        return view.getWidth();
    }

    public float getHeight() {
        return view.getHeight();
    }

    public final CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void setCameraPosition(CameraPosition cameraPosition) {
        moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }

    public final void moveCamera(CameraUpdate update) {
        cameraPosition = update.getCameraPosition(this);
        for (OnCameraMoveListener listener : new ArrayList<>(cameraMoveListeners)) {
            listener.onCameraMove();
        }
        view.invalidate();
    }

    public final void easeCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public final void easeCamera(CameraUpdate update, int durationMs) {
        moveCamera(update);
    }

    public final void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public Marker addMarker(MarkerOptions markerOptions) {
        Marker marker = markerOptions.getMarker();
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public void removeMarker(Marker marker) {
        markers.remove(marker);
        view.invalidate();
    }

    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    public List<Polyline> addPolylines(List<PolylineOptions> polylineOptionsList) {
        List<Polyline> added = new ArrayList<>();
        for (PolylineOptions options : polylineOptionsList) {
            added.add(options.getPolyline());
        }
        polylines.addAll(added);
        view.invalidate();
        return added;
    }

    public List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    public void addOnCameraMoveListener(OnCameraMoveListener listener) {
        cameraMoveListeners.add(listener);
    }

    public void addOnMapClickListener(OnMapClickListener listener) {
        mapClickListeners.add(listener);
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    /**
     * As in the real map, a tap on a marker goes to the marker listener only; any other tap goes
     * to the map click listeners until one consumes it.
     */
    void onTap(PointF point, float defaultMarkerSize) {
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            PointF p = projection.toScreenLocation(marker.getPosition());
            float w = marker.getIcon() != null ? marker.getIcon().getBitmap().getWidth() : defaultMarkerSize;
            float h = marker.getIcon() != null ? marker.getIcon().getBitmap().getHeight() : defaultMarkerSize;
            if (new RectF(p.x - w / 2, p.y - h / 2, p.x + w / 2, p.y + h / 2).contains(point.x, point.y)) {
                // The listener's return value is ignored, as no info window is shown; the real map
                // opens the marker's info window when it returns false.
                if (onMarkerClickListener != null) {
                    onMarkerClickListener.onMarkerClick(marker);
                }
                return;
            }
        }
        LatLng latLng = projection.fromScreenLocation(point);
        for (OnMapClickListener listener : new ArrayList<>(mapClickListeners)) {
            if (listener.onMapClick(latLng)) {
                return;
            }
        }
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnMapClickListener {
        boolean onMapClick(LatLng point);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }
}
