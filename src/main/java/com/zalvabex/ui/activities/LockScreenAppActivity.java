/*
 * Lock screen built on the parallax base activity. The analog clock widget calls timeUpdate, which
 * refreshes the battery icon and the digital clock text, and tick, which plays a ticking sound.
 * Opening the zipper plays a sound and finishes the activity, as does a ringing or answered call.
 * Clock, zipper and call listeners are attached in onResume and detached in onPause. The
 * IS_ACTIVATE flag in the preferences named by the receiver's TAG is written false on create and
 * true on destroy.
 */
package com.zalvabex.ui.activities;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.zalvabex.R;
import com.zalvabex.receivers.LockScreenBroadcastReceiver;
import com.zalvabex.ui.widgets.AnalogClockWidget;
import com.zalvabex.ui.widgets.ZipperWidget;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class LockScreenAppActivity extends AbsParalaxActivity implements
        AnalogClockWidget.ClickTickListener, ZipperWidget.ZipperListener {

    public static final String TAG = LockScreenAppActivity.class.getSimpleName();

    public static final String IS_ACTIVATE = "IS_ACTIVATE";

    private static final String FULL_HOURS_TIME_PATTERN = "HH:mm";
    private static final String HALF_HOURS_TIME_PATTERN = "hh:mm";

    private View mZipperLayout;
    private ZipperWidget mZipperLock;
    private AnalogClockWidget mAnalogClock;
    private TextView mLocation;
    private int mSoundId;
    private int mZipperSoundId;
    private View mDecorView;

    private SimpleDateFormat mFormat;

    private TextView mDigitalClock;


    private StateListener mPhoneStateListener;

    private TelephonyManager mTelephonyManager;

    private SoundPool mSoundPool;


    @Override
    protected void onPause() {
        Log.d(TAG, "onPause:" + this.getClass().hashCode());
        super.onPause();
        // Clearing the listeners keeps clock and zipper callbacks from reaching a paused activity.
        mAnalogClock.setOnTimeChangeListener(null);
        mZipperLock.setListener(null);
        unRegisterPhoneStateListener();
    }

    @Override
    protected void onDestroy() {
        Log.d(TAG, "onDestroy:" + this.getClass().hashCode());
        super.onDestroy();
        // Marks the lock screen as no longer showing once it is destroyed.
        getSharedPreferences(LockScreenBroadcastReceiver.TAG, MODE_PRIVATE).edit().putBoolean(IS_ACTIVATE, true).apply();
    }

    /**
     * Called from both onCreate and onResume; the listener and manager are created once and
     * reused.
     */
    private void registerPhoneStateListener() {
        if (mPhoneStateListener == null) {
            mPhoneStateListener = new StateListener();
        }
        if (mTelephonyManager == null) {
            mTelephonyManager = (TelephonyManager) getSystemService(
                    Context.TELEPHONY_SERVICE);
        }
        // Listen for phone state changes.
        mTelephonyManager.listen(mPhoneStateListener,
                PhoneStateListener.LISTEN_CALL_STATE);
    }

    private void unRegisterPhoneStateListener() {
        //Stop listening for phone state changes.

        if (mPhoneStateListener != null) {
            // The manager is set in the same method that creates the listener, so it is non-null
            // here.
            mTelephonyManager.listen(mPhoneStateListener,
                    PhoneStateListener.LISTEN_NONE);
        }

    }

    @Override
    protected void onResume() {
        Log.d(TAG, "onResume:" + this.getClass().hashCode());
        super.onResume();

        // The clock slides in again on every resume.
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.clock_down);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {

            }
        });
        mAnalogClock.startAnimation(animation);

        mAnalogClock.setOnTimeChangeListener(this);
        mZipperLock.setListener(this);
        registerPhoneStateListener();
        // Captured here because onWindowFocusChanged uses it and normally runs after onResume.
        mDecorView = getWindow().getDecorView();

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Reapplied on each focus gain because the system can clear these flags while the window
        // is out of focus.
        if (hasFocus) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                // Immersive sticky lets a swipe show the bars briefly, after which they hide
                // again.
                mDecorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base onCreate sets the content view, so the findViewById calls below work.
        super.onCreate(savedInstanceState);

        // Marks the lock screen as showing.
        getSharedPreferences(LockScreenBroadcastReceiver.TAG, MODE_PRIVATE).edit().putBoolean(IS_ACTIVATE, false).apply();
        mZipperLayout = findViewById(R.id.bottomZipCont);
        mZipperLayout.setVisibility(View.VISIBLE);
        mAnalogClock = findViewById(R.id.analogClock);
        mZipperLock = findViewById(R.id.zipper);

        mDigitalClock = findViewById(R.id.digitalClock);
        // Volume keys adjust the music stream, the same stream the sound pool plays on.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // At most two sounds play at once, enough for the tick and the zipper sound.
        mSoundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
        mSoundId = mSoundPool.load(this, R.raw.ticking_3, 1);
        mZipperSoundId = mSoundPool.load(this, R.raw.open_zip, 1);

        Typeface tf = Typeface.createFromAsset(getAssets(), "Roboto-Thin.ttf");

        mDigitalClock.setTypeface(tf);

        mLocation = findViewById(R.id.location);
        mLocation.setTypeface(tf);

        registerPhoneStateListener();
        // Sets mFormat before onResume attaches the clock listener that uses it in timeUpdate.
        initWindow();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Asks for a 32-bit window surface.
        getWindow().setFormat(PixelFormat.RGBA_8888);
    }

    public void initWindow() {
        String timeFormate = android.provider.Settings.System.getString(this.getContentResolver(),
                android.provider.Settings.System.TIME_12_24);

        // A null or "12" setting gives hh:mm. Any other value uses HH:mm, whose hours run 0..23,
        // so midnight shows 00:00.
        if (timeFormate == null || "12".equals(timeFormate)) {
            mFormat = new SimpleDateFormat(HALF_HOURS_TIME_PATTERN);
        } else {
            mFormat = new SimpleDateFormat(FULL_HOURS_TIME_PATTERN);
        }
    }


    /**
     * Back does nothing; the activity is finished only in onOpen or by the call listener.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected int getParallaxViewId() {
        return R.id.bgWindow;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.lock_screen;
    }

    @Override
    protected void initWindowOptions() {

    }

    @Override
    public void timeUpdate(Calendar time) {

        // The battery icon is refreshed at the same rate as the clock updates.
        batteryLevel();

        mDigitalClock.setText(mFormat.format(time.getTime()));
    }

    @Override
    public void tick() {
        // Plays once at full volume on both sides, at rate 2, which is double speed.
        mSoundPool.play(mSoundId, 1, 1, 1, 0, 2);
    }

    @Override
    public void onMove() {
    }

    @Override
    public void onClose() {

    }

    @Override
    public void onOpen() {
        // Priority 2 ranks above the tick sound; rate 1 is normal speed.
        mSoundPool.play(mZipperSoundId, 1, 1, 2, 0, 1);
        finish();
    }

    /**
     * Builds the launch intent for the lock screen. NEW_TASK allows a start from a non-activity
     * context, CLEAR_TASK drops any activities already in that task, NO_USER_ACTION stops
     * onUserLeaveHint, and NO_ANIMATION skips the transition.
     */
    public static final Intent getIntent(Context contex) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.setComponent(new ComponentName(contex, LockScreenAppActivity.class));
        return intent;
    }

    private class StateListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            Log.d(TAG, "incoming call from: " + incomingNumber + " state: " + state);

            switch (state) {
                // OFFHOOK falls through to RINGING, so both a ringing and an answered call close
                // the lock screen.
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    //When Call In Progress or Call Answered
                case TelephonyManager.CALL_STATE_RINGING:
                    finish();
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    //When Idle

                    break;
            }
        }
    }

}
