/*
 * Logs the action of every broadcast it gets, then opens the lock screen activity unless the
 * IS_ACTIVATE flag says that screen is already up.
 */
package com.zalvabex.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.zalvabex.ui.activities.LockScreenAppActivity;

public class LockScreenBroadcastReceiver extends BroadcastReceiver {
	/**
	 * TAG also names the preferences file that holds the IS_ACTIVATE flag; the tests read and
	 * write that file through it.
	 */
	public static final String TAG = LockScreenBroadcastReceiver.class
			.getSimpleName();

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d(TAG, intent.getAction());
		SharedPreferences sp = context.getSharedPreferences(TAG,
				Context.MODE_PRIVATE);
		// LockScreenAppActivity stores IS_ACTIVATE as false while it is shown; a missing value
		// counts as true.
		if (sp.getBoolean(LockScreenAppActivity.IS_ACTIVATE, true)) {
			context.startActivity(LockScreenAppActivity.getIntent(context));
		}
	}

}
