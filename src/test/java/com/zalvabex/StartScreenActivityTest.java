/*
 * Opens whatever activity the package's launch intent names. Its switch must start checked, the
 * status must read as in use and the lock service must be started. One click must stop the
 * service, store false as the lock preference and show the not-in-use text.
 */
package com.zalvabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.zalvabex.service.LockScreenService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartScreenActivityTest {

	@Test
	@SuppressWarnings("unchecked")
	public void launcherOpensSettingsThatSwitchTheServiceOnAndOff() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The class comes from the launch intent, so the test follows the manifest's launcher
		// entry, not a fixed activity class.
		Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

		CompoundButton switchButton = activity.findViewById(R.id.switchButton);
		TextView status = activity.findViewById(R.id.status);
		assertTrue(switchButton.isChecked());
		assertEquals(app.getString(R.string.start_lock_screen_use), status.getText().toString());
		assertEquals(LockScreenService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

		switchButton.performClick();

		// The stopped service and the stored false are checked separately, since the receivers
		// read the preference when they get a broadcast.
		assertEquals(LockScreenService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertFalse(app.getSharedPreferences("LOCK_PREFERENCES", Context.MODE_PRIVATE).getBoolean("IS_ON_PREF", true));
		assertEquals(app.getString(R.string.start_lock_screen_unuse), status.getText().toString());
	}
}
