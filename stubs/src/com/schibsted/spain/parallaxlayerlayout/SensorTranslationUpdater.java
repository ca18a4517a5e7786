// Stand-in for parallax-layer-layout's SensorTranslationUpdater (com.schibsted.spain:parallax-layer-layout): device tilt from the rotation-vector sensor.
package com.schibsted.spain.parallaxlayerlayout;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class SensorTranslationUpdater implements ParallaxLayerLayout.TranslationUpdater, SensorEventListener {
    private static final float MAX_TILT_RADIANS = (float) Math.toRadians(20);

    private final SensorManager sensorManager;
    private final float[] rotationMatrix = new float[9];
    private final float[] orientation = new float[3];
    private float[] restOrientation;
    private ParallaxLayerLayout parallax;

    public SensorTranslationUpdater(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void registerSensorManager() {
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        // A device without the sensor keeps the layers still.
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void unregisterSensorManager() {
        sensorManager.unregisterListener(this);
        restOrientation = null;
    }

    @Override
    public void subscribe(ParallaxLayerLayout parallax) {
        this.parallax = parallax;
    }

    @Override
    public void unSubscribe() {
        parallax = null;
    }

    /**
     * The first reading after registering is the rest position; later ones are measured from it.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
        SensorManager.getOrientation(rotationMatrix, orientation);
        if (restOrientation == null) {
            restOrientation = orientation.clone();
        }
        if (parallax != null) {
            float x = clamp((orientation[2] - restOrientation[2]) / MAX_TILT_RADIANS);
            float y = clamp((orientation[1] - restOrientation[1]) / MAX_TILT_RADIANS);
            parallax.updateTranslations(new float[]{x, y});
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    private static float clamp(float value) {
        return Math.max(-1f, Math.min(1f, value));
    }
}
