/*
 * Robolectric tests of the lock screen activity: battery level, full-screen mode, the shown flag,
 * the ticking digital clock and its sound, the 12/24-hour setting, unlocking by dragging the
 * zipper, and closing on a ringing call. Before each test a sticky battery broadcast is posted,
 * and each test opens the activity through open(). Helpers reach private fields by reflection and
 * send touches at the vertical middle of a view.
 */
package com.zalvabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvabex.receivers.LockScreenBroadcastReceiver;
import com.zalvabex.ui.activities.LockScreenAppActivity;
import com.zalvabex.ui.widgets.ZipperWidget;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class LockScreenAppActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private ActivityController<LockScreenAppActivity> controller;
	private LockScreenAppActivity activity;

	@Before
	public void sendBatteryState() {
		// Being sticky, the broadcast reaches the activity's battery receiver as soon as that
		// registers; the first test expects this reading to appear as drawable level 3.
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 73).putExtra("scale", 100));
	}

	private void open() {
		controller = Robolectric.buildActivity(LockScreenAppActivity.class, LockScreenAppActivity.getIntent(app)).setup();
		activity = controller.get();
	}

	/**
	 * Reads the flag exactly as the receiver does, with true when it is absent.
	 */
	private boolean isActivate() {
		return app.getSharedPreferences(LockScreenBroadcastReceiver.TAG, Context.MODE_PRIVATE)
				.getBoolean(LockScreenAppActivity.IS_ACTIVATE, true);
	}

	/**
	 * getDeclaredField looks only at the runtime class itself, so the field has to be declared
	 * there and not in a superclass.
	 */
	private Object field(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	private boolean played(int soundResource) throws Exception {
		return shadowOf((SoundPool) field(activity, "mSoundPool")).wasResourcePlayed(soundResource);
	}

	private void touch(View view, int action, float x) {
		long now = SystemClock.uptimeMillis();
		// Builds a one-pointer event with meta state 0 at half the view's height, so only x varies
		// between calls.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, view.getHeight() / 2f, 0));
	}

	@Test
	public void opensFullScreenWithTheBatteryLevelAndIgnoresBack() {
		open();
		assertEquals(3, ((ImageView) activity.findViewById(R.id.battery)).getDrawable().getLevel());
		// The full-screen flag is checked only after the window gets focus.
		controller.windowFocusChanged(true);
		assertTrue((activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0);
		assertFalse(isActivate());

		activity.onBackPressed();
		assertFalse(activity.isFinishing());

		// Tearing the activity down must put the flag back to true, so the receiver opens the lock
		// screen again next time.
		controller.pause().stop().destroy();
		assertTrue(isActivate());
	}

	@Test
	public void clockShowsTheTimeEachSecondWithATick() throws Exception {
		open();
		TextView digitalClock = activity.findViewById(R.id.digitalClock);
		SimpleDateFormat format = new SimpleDateFormat("hh:mm");
		String before = format.format(new Date());
		// Advancing the paused main looper by one second runs the ticker; the text may show the
		// minute before or after, in case a minute boundary passes meanwhile.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		String shown = digitalClock.getText().toString();
		assertTrue(shown, shown.equals(before) || shown.equals(format.format(new Date())));
		assertTrue(played(R.raw.ticking_3));

		// Played sounds are cleared so that the next check sees only sounds after the pause.
		shadowOf((SoundPool) field(activity, "mSoundPool")).clearPlayed();
		controller.pause();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(played(R.raw.ticking_3));
	}

	@Test
	public void timeFollowsTheSystem12Or24HourSetting() {
		// 13:05 shows as 01:05 under the default setting and 13:05 in 24-hour mode, so one time
		// tells the two modes apart; 00:30 checks midnight in 24-hour mode.
		Calendar halfPastMidnight = new GregorianCalendar(2026, Calendar.JANUARY, 1, 0, 30);
		Calendar afternoon = new GregorianCalendar(2026, Calendar.JANUARY, 1, 13, 5);
		open();
		TextView digitalClock = activity.findViewById(R.id.digitalClock);
		activity.timeUpdate(afternoon);
		assertEquals("01:05", digitalClock.getText().toString());

		Settings.System.putString(app.getContentResolver(), Settings.System.TIME_12_24, "24");
		// initWindow re-reads the setting, so the format changes only after this call.
		activity.initWindow();
		activity.timeUpdate(halfPastMidnight);
		assertEquals("00:30", digitalClock.getText().toString());
		activity.timeUpdate(afternoon);
		assertEquals("13:05", digitalClock.getText().toString());
	}

	@Test
	public void zipperDraggedPastTheLineEndUnlocks() throws Exception {
		open();
		ZipperWidget zipper = activity.findViewById(R.id.zipper);
		// The bounds Rect is read once and kept; the checks read it again after each touch to see
		// the zipper's new position.
		Rect zipperBounds = ((Drawable) field(zipper, "mZipper")).getBounds();
		int grabOffset = 10;
		float start = zipperBounds.left + grabOffset;

		touch(zipper, MotionEvent.ACTION_DOWN, start);
		touch(zipper, MotionEvent.ACTION_MOVE, start - 30);
		// Example: with left edge L the press is at L + 10 and the move at L - 20, so the left
		// edge follows to L - 30, keeping the 10-pixel grab offset; releasing short of the end
		// puts it back at L.
		assertEquals((int) start - 30 - grabOffset, zipperBounds.left);
		touch(zipper, MotionEvent.ACTION_UP, start - 30);
		assertEquals((int) start - grabOffset, zipperBounds.left);
		assertFalse(activity.isFinishing());

		touch(zipper, MotionEvent.ACTION_DOWN, start);
		// Dragging to x = 0 goes past the end of the line, which finishes the activity and plays
		// the unzip sound.
		touch(zipper, MotionEvent.ACTION_MOVE, 0);
		assertTrue(activity.isFinishing());
		assertTrue(played(R.raw.open_zip));
	}

	@Test
	public void ringingCallClosesTheLockScreen() {
		open();
		TelephonyManager telephonyManager = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		// Setting the call state notifies the registered listener at once, so the activity is
		// finishing without any looper step.
		shadowOf(telephonyManager).setCallState(TelephonyManager.CALL_STATE_RINGING);
		assertTrue(activity.isFinishing());
	}
}
