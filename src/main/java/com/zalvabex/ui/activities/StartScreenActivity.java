/*
 * Settings screen whose switch turns the lock screen service on or off. Each change updates the
 * status text and screenshot, starts or stops LockScreenService and saves the choice as IS_ON_PREF
 * in LOCK_PREFERENCES, which defaults to on. On create it also writes IS_ACTIVATE as true into the
 * preferences named by LockScreenAppActivity.TAG and by LockScreenBroadcastReceiver.TAG; the
 * second file is the one the lock screen activity writes.
 */
package com.zalvabex.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvabex.R;
import com.zalvabex.receivers.LockScreenBroadcastReceiver;
import com.zalvabex.service.LockScreenService;

import de.ankri.views.Switch;

public class StartScreenActivity extends Activity {

	private TextView statusText;
	private Switch switcherButton;
	private ImageView screenShot;
	private SharedPreferences sp;
	public static final float EPSILON = 0.000000001f;
	
	private static final String TAG = StartScreenActivity.class.getSimpleName();
	
	private void setOnStatus() {
		statusText.setText(R.string.start_lock_screen_use);
		screenShot.setVisibility(ImageView.VISIBLE);
	}

	private void setOffStatus() {
		statusText.setText(R.string.start_lock_screen_unuse);
		screenShot.setVisibility(ImageView.INVISIBLE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		statusText = findViewById(R.id.status);
		switcherButton = findViewById(R.id.switchButton);
		screenShot = findViewById(R.id.screenshot);
		Typeface tf = Typeface.createFromAsset(getAssets(), "Roboto-Thin.ttf");
		statusText.setTypeface(tf);
		sp = getSharedPreferences("LOCK_PREFERENCES", MODE_PRIVATE);

		getSharedPreferences(LockScreenAppActivity.TAG, MODE_PRIVATE).edit()
				.putBoolean(LockScreenAppActivity.IS_ACTIVATE, true).apply();

		// A missing preference counts as on, so a first launch starts the service.
		boolean isOn = sp.getBoolean("IS_ON_PREF", true);
		switcherButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {

				Log.d(TAG, "onCheckedChanged: " + isChecked);
				
				if (isChecked) {
					setOnStatus();
					startService(new Intent(getApplicationContext(),
							LockScreenService.class));
				} else {
					setOffStatus();
					stopService(new Intent(getApplicationContext(),
							LockScreenService.class));
				}

				SharedPreferences.Editor ed = sp.edit();
				ed.putBoolean("IS_ON_PREF", isChecked);
				// commit writes the preference synchronously.
				ed.commit();

			}
		});

		// The listener is set first, so if this call changes the switch state it starts or stops
		// the service as well.
		switcherButton.setChecked(isOn);
		// Sets the status directly, since setChecked does not call the listener when the state is
		// unchanged.
		if (isOn) {
			setOnStatus();
		} else {
			setOffStatus();
		}

		getSharedPreferences(LockScreenBroadcastReceiver.TAG, MODE_PRIVATE)
				.edit()
				.putBoolean(LockScreenAppActivity.IS_ACTIVATE, true)
				.apply();
		
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Asks for a 32-bit window surface, as the lock screen does.
		getWindow().setFormat(PixelFormat.RGBA_8888);
	}
}
