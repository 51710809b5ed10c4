/*
 * Starts LockScreenService whenever it receives a broadcast and the IS_ON_PREF flag in
 * LOCK_PREFERENCES is true (false when never stored); the intent's action is not checked. The
 * IS_NEED_FORCE_SHOW extra makes the service open the lock screen activity right away.
 */
package com.zalvabex.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.zalvabex.service.LockScreenService;

public class BootBroadcastReceiver extends BroadcastReceiver {
	private static final String TAG = BootBroadcastReceiver.class
			.getSimpleName();

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d(TAG, "Boot");
		SharedPreferences sp = context.getSharedPreferences(
				"LOCK_PREFERENCES", Context.MODE_PRIVATE);
		boolean isOn = sp.getBoolean("IS_ON_PREF", false);
		if (isOn) {
			Log.d(TAG, "Lock Screen on");
			Intent serviceIntent = new Intent(context, LockScreenService.class);
			serviceIntent.putExtra(LockScreenService.IS_NEED_FORCE_SHOW, true);
			context.startService(serviceIntent);
		}
	}

}
