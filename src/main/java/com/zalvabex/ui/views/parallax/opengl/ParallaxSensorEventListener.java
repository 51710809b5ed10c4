/*
 * Smooths each sensor reading with an exponential low-pass filter, then turns the filtered vector
 * into roll and pitch angles in degrees. Those angles go straight into the shared
 * ParallaxDrawableState. The filter's memory is the gravity array, so each listener instance
 * tracks a single stream of readings.
 */
package com.zalvabex.ui.views.parallax.opengl;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.zalvabex.ui.views.parallax.opengl.model.ParallaxDrawableState;

public class ParallaxSensorEventListener implements SensorEventListener {
	private static final String TAG = ParallaxSensorEventListener.class.getSimpleName();

	// Low-pass filter weight of the previous gravity value
	private static final float ALPHA = 0.975f;
	private float[] gravity = new float[3];
	private ParallaxDrawableState state;
	
	public ParallaxSensorEventListener(ParallaxDrawableState state) {
		this.state = state;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Each new reading contributes only 2.5 percent; for example, starting from 0 with a
		// steady input of 9.8, the first update gives 0.245.
		gravity[0] = gravity[0] * ALPHA + event.values[0] * (1 - ALPHA);
		gravity[1] = gravity[1] * ALPHA + event.values[1] * (1 - ALPHA);
		gravity[2] = gravity[2] * ALPHA + event.values[2] * (1 - ALPHA);
		calculateAngels();
	}
	
	private void calculateAngels() {
        double pitch = 0;
        double roll = 0;
        float Ax = gravity[0];
        float Ay = gravity[1];
        float Az = gravity[2];
        double sqrt = Math.sqrt(Ax*Ax + Ay*Ay + Az*Az);
        // An all-zero vector is left as it is, and both angle guards below then keep roll and
        // pitch at 0.
        if (sqrt != 0) {
	        Ax /= sqrt;
	        Ay /= sqrt;
	        Az /= sqrt;
        }
        if (Az != 0) {
        	// The values are tilt in degrees; for example, Ax equal to Az gives a roll of 45, and
        	// Ay equal to the length of (Ax, Az) gives a pitch of 45.
        	roll = Math.atan2(Ax, Az)*180/Math.PI;
        }
        sqrt = Math.sqrt(Ax*Ax + Az*Az);
        if (sqrt != 0) {
        	pitch = Math.atan2(Ay, sqrt)*180/Math.PI;
        }
        state.setRollY((float)roll);
        state.setPitchX((float)pitch);
	}
}
