/*
 * Draws a zipper line, an opening frame and a zipper pull, all centred vertically, with the pull
 * starting at the right edge. A touch down on the pull starts a drag. Leftward moves shift the
 * pull and the frame and report onMove, and reaching the left end reports onOpen. Lifting or
 * cancelling mid-drag snaps both back and reports onClose. All bounds are first set in onMeasure,
 * so touch handling relies on a measure pass having run.
 */
package com.zalvabex.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.zalvabex.R;

/**
 * Zipper view that reports close, move and open gestures to a listener.
 */
public class ZipperWidget extends View{
	private static final String TAG = ZipperWidget.class.getSimpleName();

	private int zipperLineHalfHeight;
	private int zipperHalfHeight;
	private int openZipperHalfHeight;
	private int zipperGap;
	
	private int middleHeight;
	/**
	 * True only while a drag that began on the pull is in progress; it is cleared on release and
	 * when the zipper opens.
	 */
	private boolean isStartZip;
	/**
	 * Horizontal offset between the finger and the pull's left edge at the moment of grabbing, so
	 * the pull doesn't jump under the finger.
	 */
	private float shiftDelta;
	/**
	 * X position of the down event or of the last accepted move, used as the base for the move
	 * threshold.
	 */
	private float mEnterPoint;
	
	private Drawable mZipperLine;
	private Drawable mZipper;
	private Drawable mOpenBkg;
	
	private ZipperListener mListener;
	
	public ZipperWidget(Context context) {
		this(context, null);
	}
	
	public ZipperWidget(Context context, AttributeSet attrs){
		this(context, attrs, -1);
	}
	
	public ZipperWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mZipperLine = getResources().getDrawable(R.drawable.zip_long);
		mZipper = getResources().getDrawable(R.drawable.zip_top_lock);
		mOpenBkg = getResources().getDrawable(R.drawable.zip_frame);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		Log.d(TAG, "draw");
		super.onDraw(canvas);
		mZipperLine.draw(canvas);
		mOpenBkg.draw(canvas);
		mZipper.draw(canvas);
	}
	
	/**
	 * Set listener to respond on zip gestures.
	 * @param listener listener.
	 */
	public void setListener(ZipperListener listener){
		this.mListener = listener;
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		middleHeight = getMeasuredHeight() / 2;
		
		zipperLineHalfHeight = mZipperLine.getIntrinsicHeight() / 2;
		zipperHalfHeight = mZipper.getIntrinsicHeight() / 2;
		// One fifth of the pull's width, for example 20 for a 100-pixel pull. It is both how far
		// the frame overlaps the pull and the minimum leftward step a move must make.
		zipperGap = mZipper.getIntrinsicWidth() / 5;
		openZipperHalfHeight = mOpenBkg.getIntrinsicHeight() / 2;
		
		mZipperLine.setBounds(
				0, 
				middleHeight - zipperLineHalfHeight, 
				mZipperLine.getIntrinsicWidth(), 
				middleHeight + zipperLineHalfHeight);
		mZipper.setBounds(
				getMeasuredWidth() - mZipper.getIntrinsicWidth(),
				middleHeight - zipperHalfHeight,
				getMeasuredWidth(),
				middleHeight + zipperHalfHeight);
		// The frame starts zipperGap left of the view's right edge, so most of it lies outside the
		// view until the pull moves.
		mOpenBkg.setBounds(
				getMeasuredWidth() - zipperGap,
				middleHeight - openZipperHalfHeight,
				getMeasuredWidth() - zipperGap + mOpenBkg.getIntrinsicWidth(),
				middleHeight + openZipperHalfHeight);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch(event.getAction()) {
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_OUTSIDE:
		case MotionEvent.ACTION_UP:
			Log.d(TAG, "ACTION_CANCEL/ACTION_OUTSIDE");
			if (isStartZip) {
				isStartZip = false;
				// These bounds repeat the ones set in onMeasure, returning the pull and the frame
				// to their closed positions.
				mZipper.setBounds(
						getMeasuredWidth() - mZipper.getIntrinsicWidth(),
						middleHeight - zipperHalfHeight,
						getMeasuredWidth(),
						middleHeight + zipperHalfHeight);
				mOpenBkg.setBounds(
						getMeasuredWidth() - zipperGap,
						middleHeight - openZipperHalfHeight,
						getMeasuredWidth() - zipperGap + mOpenBkg.getIntrinsicWidth(),
						middleHeight + openZipperHalfHeight);
				// The level cycles 0, 1, 2, so a level-aware frame drawable can show a different
				// image at each step.
				mOpenBkg.setLevel((mOpenBkg.getLevel() + 1)%3);
				mOpenBkg.invalidateSelf();
				invalidate();
				if (mListener != null) {
					mListener.onClose();
				}
			}
			break;
		case MotionEvent.ACTION_DOWN:
			Log.d(TAG, "ACTION_DOWN x: " + event.getX() +
					" y: " + event.getY());
			if (mZipper.getBounds().contains((int)event.getX(), (int)event.getY())) {
				Log.d(TAG, "intersect with touch");
				isStartZip = true;
				mEnterPoint = event.getX();
				shiftDelta = event.getX() - mZipper.getBounds().left;
			} else {
				isStartZip = false;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			Log.d(TAG, "ACTION_MOVE x: " + event.getX() +
					" y: " + event.getY() +
					" entryPoint: " + mEnterPoint);
			if (isStartZip) {
				Log.d(TAG, "isStartZip true");
				// Only leftward moves of more than zipperGap past the last accepted point count.
				// The zipper is placed under the finger, keeping the offset it was grabbed at.
				if (mEnterPoint > event.getX() + zipperGap) {
					// Example: grabbed at x=900 with the pull's left edge at 880 gives a
					// shiftDelta of 20; the finger at 850 then puts the left edge at 830.
					int xDelta = (int)(event.getX() - shiftDelta);
					Rect zipperBounds = mZipper.getBounds();
					mZipper.setBounds(
							xDelta,
							zipperBounds.top,
							xDelta + mZipper.getIntrinsicWidth(),
							zipperBounds.bottom);
					Rect openBkgBounds = mOpenBkg.getBounds();
					mOpenBkg.setBounds(
							xDelta + zipperBounds.width() - zipperGap, 
							openBkgBounds.top,  
							xDelta + zipperBounds.width() - zipperGap + mOpenBkg.getIntrinsicWidth(),
							openBkgBounds.bottom);
					invalidate();
					Log.d(TAG, "invalidate");
					mOpenBkg.setLevel((mOpenBkg.getLevel() + 1)%3);
					mOpenBkg.invalidateSelf();
					mEnterPoint = event.getX();
					
					if (mListener != null) {
						// The zipper counts as open once the finger reaches the line's width minus
						// the frame's width. With no listener set, isStartZip stays true.
						if (event.getX() <= mZipperLine.getBounds().width() - mOpenBkg.getBounds().width()) {
							isStartZip = false;
							mListener.onOpen();
						} else {
							mListener.onMove();
						}
					}
				}
			}
			break;
		}
		// Returning true for every event keeps the move and up events of the gesture coming to
		// this view.
		return true;
	}
	
	
	
	public interface ZipperListener {
		void onMove();
		void onOpen();
		void onClose();
	}
}
