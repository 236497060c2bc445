/*
 * Listens to the default light sensor between start and stop and turns each lux reading into a
 * torch request on the CameraManager given to start. Readings between the two thresholds change
 * nothing, so the torch keeps whatever state it had.
 */
package com.hikvision.mobile.zxing;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.hikvision.mobile.zxing.camera.CameraManager;

/**
 * Switches the torch on when the light sensor says it is too dark to read a code, and off again
 * when it is bright enough, until the user switches the torch by hand.
 */
public final class AmbientLightManager implements SensorEventListener {

    /**
     * Two thresholds leave a band between them: at 100 lux, say, neither branch runs, so small
     * changes around one value do not switch the torch back and forth.
     */
    private static final float TOO_DARK_LUX = 45.0f;
    private static final float BRIGHT_ENOUGH_LUX = 450.0f;

    private final Context context;
    private CameraManager cameraManager;
    private Sensor lightSensor;

    public AmbientLightManager(Context context) {
        this.context = context;
    }

    public void start(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // With no sensor service or no light sensor nothing is registered, and the torch is never
        // switched by light.
        if (sensorManager == null) {
            return;
        }
        lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        if (lightSensor != null) {
            sensorManager.registerListener(this, lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void stop() {
        if (lightSensor != null) {
            SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            if (sensorManager != null) {
                sensorManager.unregisterListener(this);
            }
            // Cleared so a second stop skips unregistering.
            lightSensor = null;
        }
        cameraManager = null;
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // After stop cameraManager is null, so a reading delivered late is ignored; an empty
        // values array is skipped too.
        if (cameraManager == null || sensorEvent.values == null || sensorEvent.values.length == 0) {
            return;
        }
        float ambientLightLux = sensorEvent.values[0];
        if (ambientLightLux <= TOO_DARK_LUX) {
            cameraManager.setTorchByLight(true);
        } else if (ambientLightLux >= BRIGHT_ENOUGH_LUX) {
            cameraManager.setTorchByLight(false);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Only the lux value matters here.
    }
}
