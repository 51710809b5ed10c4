/*
 * Base activity that draws a parallax background with OpenGL and shows a battery icon. In onCreate
 * it runs the subclass window hook, inflates the subclass layout, builds the renderer and creates
 * a sensor listener that shares the view's drawable state. The accelerometer feeds that state only
 * between onResume and onPause, together with the GL surface's own resume and pause. The layout
 * must contain R.id.battery as well as the view named by getParallaxViewId.
 */
package com.zalvabex.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.zalvabex.R;
import com.zalvabex.ui.views.parallax.opengl.ParallaxEffectRenderer;
import com.zalvabex.ui.views.parallax.opengl.ParallaxEffectSurfaceView;
import com.zalvabex.ui.views.parallax.opengl.ParallaxSensorEventListener;

public abstract class AbsParalaxActivity extends Activity {

    private ParallaxEffectSurfaceView parallaxEffectSurfaceView;
    private ParallaxSensorEventListener eventListener;
    private SensorManager sensorManager;
    private ImageView mBatteryImage;


    @Override
    protected void onPause() {
        Log.e("lock", "onPause");
        super.onPause();

        // Pause the GL thread and stop accelerometer events while the activity is not in front.
        parallaxEffectSurfaceView.onPause();
        sensorManager.unregisterListener(eventListener);
    }

    @Override
    protected void onResume() {
        Log.e("lock", "onResume");
        super.onResume();
        batteryLevel();
        parallaxEffectSurfaceView.onResume();
        // SENSOR_DELAY_GAME gives a fairly fast event rate, so the parallax follows tilt smoothly.
        sensorManager.registerListener(eventListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before setContentView, where window features must be requested.
        initWindowOptions();

        setContentView(getContentViewId());
        mBatteryImage = findViewById(R.id.battery);
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

        parallaxEffectSurfaceView = findViewById(getParallaxViewId());
        eventListener = new ParallaxSensorEventListener(parallaxEffectSurfaceView.getParallaxDrawableState());


        // Must come before setRenderer, which GLSurfaceView requires; false selects a config
        // without a depth buffer.
        parallaxEffectSurfaceView.setEGLConfigChooser(false);
        // The drawable is loaded only to pass its intrinsic size to the renderer.
        Drawable drawable = getResources().getDrawable(parallaxEffectSurfaceView.getParallaxBkgResourceId());

        ParallaxEffectRenderer renderer = new ParallaxEffectRenderer(
                this,
                parallaxEffectSurfaceView.getParallaxBkgResourceId(),
                parallaxEffectSurfaceView.getParallaxDrawableState(),
                drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight()
        );

        parallaxEffectSurfaceView.setRenderer(renderer);
        // Redraws every frame, not only on requestRender.
        parallaxEffectSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);


    }

    protected void batteryLevel() {
        IntentFilter batteryLevelFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // A null receiver returns the current sticky battery broadcast without registering
        // anything.
        Intent batteryIntent = this.registerReceiver(null, batteryLevelFilter);

        int rawlevel = batteryIntent.getIntExtra("level", -1);
        int scale = batteryIntent.getIntExtra("scale", -1);
        int level = -1;
        // The level runs 0..5, for example raw 73 of scale 100 gives 365 / 100 = 3; missing extras
        // leave -1.
        if (rawlevel >= 0 && scale > 0) {
            level = (rawlevel * 5) / scale;
        }

        mBatteryImage.setImageLevel(level);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports only the Home key as consumed; any other key returns false without the
        // superclass handler.
        return keyCode == KeyEvent.KEYCODE_HOME;
    }

    protected abstract void initWindowOptions();

    protected abstract int getContentViewId();

    protected abstract int getParallaxViewId();
}
