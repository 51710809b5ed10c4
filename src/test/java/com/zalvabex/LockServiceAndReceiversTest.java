/*
 * Robolectric tests of the boot receiver, the lock service and the call receivers. With the lock
 * preference on, boot starts the service with the force-show extra; the service disables the
 * keyguard, opens the lock screen and registers one screen receiver, and destroying it undoes
 * both. Phone-state and outgoing-call broadcasts open the lock screen unless the phone is idle or
 * the shown flag is false, and an outgoing call does so only after a delay.
 */
package com.zalvabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.zalvabex.receivers.LockScreenBroadcastReceiver;
import com.zalvabex.service.LockScreenService;
import com.zalvabex.ui.activities.LockScreenAppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LockServiceAndReceiversTest {

	private final Application app = RuntimeEnvironment.getApplication();

	private void setLockOn(boolean isOn) {
		// commit writes synchronously, so a receiver that runs right after reads the new value.
		app.getSharedPreferences("LOCK_PREFERENCES", Context.MODE_PRIVATE).edit().putBoolean("IS_ON_PREF", isOn).commit();
	}

	private void setLockScreenShown() {
		app.getSharedPreferences(LockScreenBroadcastReceiver.TAG, Context.MODE_PRIVATE).edit()
				.putBoolean(LockScreenAppActivity.IS_ACTIVATE, false).commit();
	}

	/**
	 * Idling the main looper delivers the broadcast to every registered receiver before the caller
	 * checks the result.
	 */
	private void broadcast(Intent intent) {
		app.sendBroadcast(intent);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void phoneState(String state) {
		broadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state));
	}

	private boolean lockScreenOpened() {
		// getNextStartedActivity consumes what it returns, so each check sees only starts since
		// the previous check.
		Intent started = shadowOf(app).getNextStartedActivity();
		return started != null && LockScreenAppActivity.class.getName().equals(started.getComponent().getClassName());
	}

	private boolean keyguardEnabled() {
		KeyguardManager keyguardManager = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
		return shadowOf(keyguardManager.newKeyguardLock("test")).isEnabled();
	}

	/**
	 * Counts the registrations of LockScreenBroadcastReceiver, which shows whether repeated starts
	 * added duplicates or destroy removed them.
	 */
	private long lockReceivers() {
		return shadowOf(app).getRegisteredReceivers().stream()
				.filter(wrapper -> wrapper.broadcastReceiver instanceof LockScreenBroadcastReceiver).count();
	}

	@Test
	public void bootStartsTheForcedServiceThatLocksOnScreenOff() {
		setLockOn(true);
		broadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		Intent serviceIntent = shadowOf(app).getNextStartedService();
		assertEquals(LockScreenService.class.getName(), serviceIntent.getComponent().getClassName());
		assertTrue(serviceIntent.getBooleanExtra(LockScreenService.IS_NEED_FORCE_SHOW, false));

		ServiceController<LockScreenService> service = Robolectric.buildService(LockScreenService.class, serviceIntent)
				.create().startCommand(0, 1);
		assertFalse(keyguardEnabled());
		assertTrue(lockScreenOpened());

		broadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		assertTrue(lockScreenOpened());

		service.destroy();
		assertTrue(keyguardEnabled());
		assertEquals(0, lockReceivers());
	}

	@Test
	public void bootWithTheLockOffStartsNothing() {
		setLockOn(false);
		broadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		assertNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void repeatedStartsRegisterOneReceiverThatSkipsAShownLockScreen() {
		ServiceController<LockScreenService> service = Robolectric.buildService(LockScreenService.class)
				.create().startCommand(0, 1).startCommand(0, 2);
		assertFalse(lockScreenOpened());
		assertEquals(1, lockReceivers());

		setLockScreenShown();
		broadcast(new Intent(Intent.ACTION_SCREEN_ON));
		assertFalse(lockScreenOpened());
		service.destroy();
	}

	@Test
	public void callsOpenTheLockScreen() {
		setLockOn(true);
		phoneState(TelephonyManager.EXTRA_STATE_RINGING);
		assertTrue(lockScreenOpened());

		// For an outgoing call the lock screen opens only after the looper advances, here within
		// one second.
		broadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL));
		assertFalse(lockScreenOpened());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(lockScreenOpened());
	}

	@Test
	public void callsLeaveAShownLockScreenAndAnIdlePhoneAlone() {
		setLockOn(true);
		phoneState(TelephonyManager.EXTRA_STATE_IDLE);
		assertFalse(lockScreenOpened());

		setLockScreenShown();
		// An off-hook state while the shown flag is false must not open a second lock screen, and
		// neither may the delayed outgoing-call start.
		phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK);
		broadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(lockScreenOpened());
	}
}
