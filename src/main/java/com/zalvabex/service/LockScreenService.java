/*
 * Keeps the system keyguard disabled and listens for screen on and off broadcasts through a
 * LockScreenBroadcastReceiver registered at run time. Each start reuses one keyguard lock and one
 * receiver, so repeated starts never register the receiver twice, and onDestroy re-enables the
 * keyguard and unregisters that same receiver. A start intent carrying IS_NEED_FORCE_SHOW also
 * launches LockScreenAppActivity in a new task with no animation and no history.
 */
package com.zalvabex.service;

import android.app.KeyguardManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.util.Log;

import com.zalvabex.receivers.LockScreenBroadcastReceiver;
import com.zalvabex.ui.activities.LockScreenAppActivity;

public class LockScreenService extends Service {
	private LockScreenBroadcastReceiver mReceiver;
	private KeyguardManager.KeyguardLock keyguardLock;
	private KeyguardManager keyguardManager;
	private static final String TAG = LockScreenService.class.getSimpleName();
	public static final String IS_NEED_FORCE_SHOW = "IS_NEED_FORCE_SHOW";

	@Override
	public void onCreate() {
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.d(TAG, "on start");
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		// reuse the lock and receiver on repeated starts so onDestroy releases them all
		if (keyguardLock == null) {
			keyguardManager = (KeyguardManager) getApplicationContext()
					.getSystemService(Context.KEYGUARD_SERVICE);
			keyguardLock = keyguardManager.newKeyguardLock("LOCK_SCREEN_NAME");
		}
		keyguardLock.disableKeyguard();

		if (mReceiver == null) {
			mReceiver = new LockScreenBroadcastReceiver();
			registerReceiver(mReceiver, filter);
		}

		// force start the lock screen activity when requested (e.g. after boot)
		if(intent!=null){
			// Only the extra's presence is checked, so an extra set to false still forces the
			// activity to show.
			if (intent.hasExtra(IS_NEED_FORCE_SHOW)) {
				Log.d(TAG, "NEED_FORCE_SHOW");
				Intent i = new Intent();
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				i.setComponent(new ComponentName(getApplicationContext(),
						LockScreenAppActivity.class));
				getApplicationContext().startActivity(i);
			}
		}

		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		// Both the lock and the receiver are created only in onStartCommand, so that method must
		// have run at least once before the service is destroyed.
		keyguardLock.reenableKeyguard();
		unregisterReceiver(mReceiver);
		super.onDestroy();
	}

}
