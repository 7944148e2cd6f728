/*
 * Turns accelerometer events into shake callbacks. Each sample updates a low-pass gravity
 * estimate, and gravity is subtracted to get linear acceleration. Spikes above 5 are then counted
 * within a one-second window, and the third spike fires onShake.
 */
package Tools;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public class ShakeDetector implements SensorEventListener {

    /**
     * Each update keeps 80% of the old gravity estimate and takes 20% from the new sample.
     */
    private static final float ALPHA = 0.8f;
    private float[] gravity = new float[]{0f, 0f, 0f};
    private float[] linearAcceleration = new float[]{0f, 0f, 0f};
    long lastShakeTime = 0;
    int shakeCount = 0;
    private OnShakeListener listener;

    public ShakeDetector(OnShakeListener listener) {
        this.listener = listener;
    }

    /**
     * Compares signed components, so only positive spikes can pass the threshold.
     */
    private float maxLinearAcceleration() {
        float ret = 0f;
        ret = linearAcceleration[0];
        if (linearAcceleration[1] > ret) {
            ret = linearAcceleration[1];
        }
        if (linearAcceleration[2] > ret) {
            ret = linearAcceleration[2];
        }
        return ret;
    }

    /**
     * Gravity starts at zero, so early readings look like motion: a first z sample of 9.8 sets
     * gravity to 1.96 and linear acceleration to 7.84.
     */
    private void updateAcceleration(SensorEvent event) {
        gravity[0] = ALPHA * gravity[0] + (1 - ALPHA) * event.values[0];
        gravity[1] = ALPHA * gravity[1] + (1 - ALPHA) * event.values[1];
        gravity[2] = ALPHA * gravity[2] + (1 - ALPHA) * event.values[2];

        linearAcceleration[0] = event.values[0] - gravity[0];
        linearAcceleration[1] = event.values[1] - gravity[1];
        linearAcceleration[2] = event.values[2] - gravity[2];
    }

    private void resetShake() {
        lastShakeTime = 0;
        shakeCount = 0;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        updateAcceleration(event);
        float max = maxLinearAcceleration();
        // The first spike sets lastShakeTime and counts 1, and the second counts 2. A third spike
        // within 1000 ms fires onShake and resets the count. A spike arriving more than 1000 ms
        // after the first resets the count without counting itself.
        if (max > 5) {
            long now = System.currentTimeMillis();
            if (lastShakeTime == 0) {
                lastShakeTime = now;
            }
            if (now - lastShakeTime <= 1000) {
                shakeCount++;
                if (shakeCount <= 2) {
                    return;
                } else {
                    listener.onShake();
                }
            }
            resetShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public interface OnShakeListener {
        void onShake();
    }
}
