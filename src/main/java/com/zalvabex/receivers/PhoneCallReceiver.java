package com.zalvabex.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.zalvabex.ui.activities.LockScreenAppActivity;

public class PhoneCallReceiver extends BroadcastReceiver {
	public static final String ACTION_INCOMMING_CALL_ON = "ACTION_INCOMMING_CALL_ON";
	public static final String ACTION_INCOMMING_CALL_OFF = "ACTION_INCOMMING_CALL_OFF";

	private static final String TAG = PhoneCallReceiver.class.getSimpleName();
	
	@Override
	public void onReceive(final Context context, Intent intent) {
		//We listen to two intents: the new outgoing call and the phone state change.
		   Log.d(TAG, "PhoneCallReceiver");
		   
		   SharedPreferences sp = context.getSharedPreferences("LOCK_PREFERENCES", Context.MODE_PRIVATE);
		   
	        String action=intent.getAction();
	        Log.d(TAG, action);
	        boolean isOn = sp.getBoolean("IS_ON_PREF", false);
	        if(isOn){
	        	String phone_state = intent.getStringExtra(TelephonyManager.EXTRA_STATE); 
	        	SharedPreferences phonePref = context.getSharedPreferences(LockScreenBroadcastReceiver.TAG, Context.MODE_PRIVATE);
	        	// Defaults to true, so calls bring up the lock screen unless the shown lock screen
	        	// has stored IS_ACTIVATE as false.
	        	boolean isNeedShow = phonePref.getBoolean("IS_ACTIVATE", true);
	        	Log.d(TAG, "phone state: "+phone_state+" isNeedShow: "+isNeedShow);
	        	if(isNeedShow){
		        	// Every action other than a new outgoing call is read as a phone state change,
		        	// so EXTRA_STATE must be present for it.
		        	if(Intent.ACTION_NEW_OUTGOING_CALL.equals(action)){
		        	      //Outgoing call
		        	      /** display the lock screen after a one second delay */
		        		   new Handler().postDelayed(
		        					   new Runnable(){
		        						   @Override
		        						   public void run(){
		        							   Log.d(TAG, "start Lock");
				        	        	      context.startActivity(LockScreenAppActivity.getIntent(context)); 
				        	        		  }}, 1000);
		        	        
		        	}else{
		        	     //Incoming call
		        	     //Check the phone state: RINGING, OFFHOOK, IDLE
		        	      if (phone_state.equals(TelephonyManager.EXTRA_STATE_RINGING)){ 
		        		      context.startActivity(LockScreenAppActivity.getIntent(context)); 
		        	      } 
		
		        	      // Ringing and off-hook both reopen the lock screen; idle does nothing.
		        	      if (phone_state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)){ 
		        	    	  context.startActivity(LockScreenAppActivity.getIntent(context)); 
		        	      } 
		
		        	      if (phone_state.equals(TelephonyManager.EXTRA_STATE_IDLE)){ 
		        		      //Calling completely ended
		        	      } 
		        	}
	        	}
	        }
	    }
	}
