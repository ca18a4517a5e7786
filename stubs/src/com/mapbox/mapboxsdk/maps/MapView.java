// Stand-in for the Mapbox Maps SDK's MapView (com.mapbox.mapboxsdk:mapbox-android-sdk), whose renderer needs native OpenGL: a plain view that draws the map's lines and markers on a blank ground, pans on drag and reports taps.
package com.mapbox.mapboxsdk.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.Polyline;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.List;

public class MapView extends FrameLayout {
    private static final String STATE_CAMERA = "mapbox_cameraPosition";
    private static final int GROUND_COLOR = Color.rgb(0xEE, 0xEB, 0xE4);

    private final MapboxMap map = new MapboxMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private GestureDetector gestures;

    public MapView(Context context) {
        super(context);
        init(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The options are ignored; the real view applies them to the map.
     */
    public MapView(Context context, MapboxMapOptions options) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        setWillNotDraw(false);
        setBackgroundColor(GROUND_COLOR);
        // Only single taps and drag-panning are handled; the real view also zooms, rotates and
        // tilts by gesture.
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                map.onTap(new PointF(e.getX(), e.getY()), 24 * getResources().getDisplayMetrics().density);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                LatLng target = map.getProjection().fromScreenLocation(
                        new PointF(getWidth() / 2f + distanceX, getHeight() / 2f + distanceY));
                map.setCameraPosition(new CameraPosition.Builder().target(target).build());
                return true;
            }
        });
    }

    /**
     * The map is ready once the view has a size; the callback runs on the main thread after the
     * caller has returned.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        Handler handler = new Handler(Looper.getMainLooper());
        if (getWidth() > 0 && getHeight() > 0) {
            handler.post(() -> callback.onMapReady(map));
            return;
        }
        addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (right > left && bottom > top) {
                    removeOnLayoutChangeListener(this);
                    handler.post(() -> callback.onMapReady(map));
                }
            }
        });
    }

    public void onCreate(Bundle savedInstanceState) {
        double[] camera = savedInstanceState != null ? savedInstanceState.getDoubleArray(STATE_CAMERA) : null;
        if (camera != null) {
            map.setCameraPosition(new CameraPosition.Builder()
                    .target(new LatLng(camera[0], camera[1])).zoom(camera[2]).build());
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        CameraPosition camera = map.getCameraPosition();
        outState.putDoubleArray(STATE_CAMERA,
                new double[]{camera.target.getLatitude(), camera.target.getLongitude(), camera.zoom});
    }

    /**
     * These lifecycle calls do nothing here; the real view starts, pauses and frees its renderer
     * in them.
     */
    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onLowMemory() {
    }

    public void onDestroy() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event);
    }

    /**
     * No tiles or style layers are drawn, only lines and icon markers; a marker without an icon is
     * skipped, whereas the real map draws a default marker.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Projection projection = map.getProjection();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        for (Polyline line : map.getPolylines()) {
            List<LatLng> points = line.getPoints();
            path.reset();
            for (int i = 0; i < points.size(); i++) {
                PointF p = projection.toScreenLocation(points.get(i));
                if (i == 0) {
                    path.moveTo(p.x, p.y);
                } else {
                    path.lineTo(p.x, p.y);
                }
            }
            paint.setColor(line.getColor());
            paint.setStrokeWidth(line.getWidth());
            canvas.drawPath(path, paint);
        }
        for (Marker marker : map.getMarkers()) {
            if (marker.getIcon() != null) {
                PointF p = projection.toScreenLocation(marker.getPosition());
                canvas.drawBitmap(marker.getIcon().getBitmap(),
                        p.x - marker.getIcon().getBitmap().getWidth() / 2f,
                        p.y - marker.getIcon().getBitmap().getHeight() / 2f, null);
            }
        }
    }
}
