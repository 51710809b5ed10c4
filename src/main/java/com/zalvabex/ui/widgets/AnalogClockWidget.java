/*
 * Draws an analog clock from styled drawables and redraws it once a second while attached to a
 * window, reporting each tick to an optional listener. A Runnable posted on the view itself
 * reloads the current time, invalidates, calls the listener and reposts itself. Attaching starts
 * that chain and detaching removes it. onDraw turns the stored time into one rotation angle per
 * hand and draws each drawable rotated about the view centre.
 */
package com.zalvabex.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.zalvabex.R;

import java.util.Calendar;

/**
 * Analog clock that ticks once a second while it is attached to a window. The dial and the hands
 * are drawn centred on the view, each hand rotated to the current time.
 */
public class AnalogClockWidget extends View {

	/**
	 * The first tick also comes one interval after attachment, so until then the view shows the
	 * time taken at construction.
	 */
	private static final long TICK_MILLIS = 1000;

	private Drawable mDial;
	private Drawable mHourHand;
	private Drawable mMinuteHand;
	private Drawable mSecondHand;

	/**
	 * Each tick replaces this with a fresh instance rather than changing it, so a Calendar passed
	 * to timeUpdate keeps its value.
	 */
	private Calendar mTime = Calendar.getInstance();
	private ClickTickListener mListener;

	private final Runnable mTicker = new Runnable() {
		@Override
		public void run() {
			mTime = Calendar.getInstance();
			invalidate();
			if (mListener != null) {
				mListener.timeUpdate(mTime);
				mListener.tick();
			}
			postDelayed(this, TICK_MILLIS);
		}
	};

	public AnalogClockWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AnalogClock);
		mDial = array.getDrawable(R.styleable.AnalogClock_dial);
		mHourHand = array.getDrawable(R.styleable.AnalogClock_hand_hour);
		mMinuteHand = array.getDrawable(R.styleable.AnalogClock_hand_minute);
		array.recycle();
		// The second hand comes from a fixed drawable, not from a styled attribute like the other
		// three.
		mSecondHand = getResources().getDrawable(R.drawable.clock_s);
	}

	/**
	 * Set listener to respond on time updates and ticks; null stops them.
	 * @param listener listener.
	 */
	public void setOnTimeChangeListener(ClickTickListener listener) {
		this.mListener = listener;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		postDelayed(mTicker, TICK_MILLIS);
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(mTicker);
		super.onDetachedFromWindow();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The view asks for the dial's intrinsic size; resolveSize keeps it unless the parent's
		// spec is exact or caps it lower.
		setMeasuredDimension(resolveSize(mDial.getIntrinsicWidth(), widthMeasureSpec),
				resolveSize(mDial.getIntrinsicHeight(), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int centerX = getWidth() / 2;
		int centerY = getHeight() / 2;
		// Example for 10:15:30: minutes is 15.5, so the hour hand turns (10 + 15.5/60) * 30 =
		// 307.75 degrees, the minute hand 93 and the second hand 180; Calendar.HOUR runs 0 to 11.
		float minutes = mTime.get(Calendar.MINUTE) + mTime.get(Calendar.SECOND) / 60f;
		drawCentred(canvas, mDial, centerX, centerY, 0);
		drawCentred(canvas, mHourHand, centerX, centerY, (mTime.get(Calendar.HOUR) + minutes / 60f) * 30);
		drawCentred(canvas, mMinuteHand, centerX, centerY, minutes * 6);
		drawCentred(canvas, mSecondHand, centerX, centerY, mTime.get(Calendar.SECOND) * 6);
	}

	private static void drawCentred(Canvas canvas, Drawable drawable, int centerX, int centerY, float degrees) {
		int halfWidth = drawable.getIntrinsicWidth() / 2;
		int halfHeight = drawable.getIntrinsicHeight() / 2;
		// Saving and restoring keeps each rotation to one drawable; the bounds centre the
		// drawable's intrinsic size on the pivot, so a hand's image must have its pivot at its own
		// centre.
		canvas.save();
		canvas.rotate(degrees, centerX, centerY);
		drawable.setBounds(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight);
		drawable.draw(canvas);
		canvas.restore();
	}

	/**
	 * Each tick calls timeUpdate and then tick, on the thread that runs the view's posted
	 * Runnables.
	 */
	public interface ClickTickListener {
		void timeUpdate(Calendar time);
		void tick();
	}
}
