/*
 * Checks that the lock screen's parallax view draws its default bg_login image and moves it with
 * accelerometer tilt, never beyond the image's edges, and that the sensor listener goes away on
 * pause and comes back on resume. A proxy GL10 keeps the last arguments of each GL call, so the
 * test reads the projection from glOrthof and the shift from glTranslatef with no GL context.
 */
package com.zalvabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;

import com.zalvabex.ui.activities.LockScreenAppActivity;
import com.zalvabex.ui.views.parallax.opengl.ParallaxEffectSurfaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

@RunWith(RobolectricTestRunner.class)
public class ParallaxBackgroundTest {

	/** Half the width and height of the bg_login placeholder. */
	private static final float IMAGE_HALF_WIDTH = 160, IMAGE_HALF_HEIGHT = 240;

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Keyed by method name, so each call overwrites the arguments of the previous call of the same
	 * name.
	 */
	private final Map<String, Object[]> lastCalls = new HashMap<>();
	private final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
			(proxy, method, args) -> {
				lastCalls.put(method.getName(), args);
				return null;
			});

	/**
	 * Unboxes one argument of the last call of that name; it is used only for float arguments of
	 * glOrthof and glTranslatef.
	 */
	private float arg(String call, int index) {
		return (Float) lastCalls.get(call)[index];
	}

	@Test
	public void accelerometerTiltMovesTheBackgroundWithinTheImage() throws Exception {
		SensorManager sensorManager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensorManager).addSensor(accelerometer);
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 50).putExtra("scale", 100));
		ActivityController<LockScreenAppActivity> controller = Robolectric.buildActivity(LockScreenAppActivity.class,
				LockScreenAppActivity.getIntent(app)).setup();
		ParallaxEffectSurfaceView view = controller.get().findViewById(R.id.bgWindow);
		// The layout names no background: the view's default style gives it.
		assertEquals(R.drawable.bg_login, view.getParallaxBkgResourceId());
		Field rendererField = ParallaxEffectSurfaceView.class.getDeclaredField("renderer");
		rendererField.setAccessible(true);
		GLSurfaceView.Renderer renderer = (GLSurfaceView.Renderer) rendererField.get(view);

		renderer.onSurfaceCreated(gl, null);
		renderer.onSurfaceChanged(gl, 320, 470);
		// glOrthof gets left, right, bottom and top, so indexes 1 and 3 are the visible half width
		// and half height.
		float visibleHalfWidth = arg("glOrthof", 1);
		float visibleHalfHeight = arg("glOrthof", 3);

		shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer,
				new float[] {0, 0, 9.81f}).build());
		renderer.onDrawFrame(gl);
		assertEquals(0, arg("glTranslatef", 0), 0.001);
		assertEquals(0, arg("glTranslatef", 1), 0.001);
		assertTrue(lastCalls.containsKey("glDrawArrays"));

		// Right edge and bottom edge down: the image slides right and down, but no further than its
		// edges allow.
		for (int i = 0; i < 400; i++) {
			shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer,
					new float[] {-9.5f, 2f, 0.5f}).build());
		}
		renderer.onDrawFrame(gl);
		float x = arg("glTranslatef", 0);
		float y = arg("glTranslatef", 1);
		// The image spans x - 160 to x + 160 and the screen shows -visibleHalfWidth to
		// visibleHalfWidth, so x + visibleHalfWidth <= 160 keeps the left edge of the image off
		// screen; the y check works the same way below.
		assertTrue(x > 0 && x + visibleHalfWidth <= IMAGE_HALF_WIDTH);
		assertTrue(y < 0 && -y + visibleHalfHeight <= IMAGE_HALF_HEIGHT);

		controller.pause();
		// Pausing must unregister the listener, and resuming must register exactly one again.
		assertTrue(shadowOf(sensorManager).getListeners().isEmpty());
		controller.resume();
		assertEquals(1, shadowOf(sensorManager).getListeners().size());
	}
}
