/*
 * Reports a long press. A press held for 500 ms starts the circle animation on a HoldAnimationView
 * at the finger's screen position, and the OnHoldListener fires when that animation finishes. A
 * pending handler message links the press to the hold start. Lifting, moving outside while
 * holding, or a cancel drops the message and clears the circles.
 */
package com.brivirel.gm.clock.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.brivirel.gm.util.log.AppLog;

public class SimpleHoldButton extends AppCompatButton implements Handler.Callback {

	private HoldAnimationView holdAnimationView;
	private float downY;
	private float downX;
	/**
	 * holding turns true when the delay expires, and holdCompleted turns true once the listener
	 * has been called.
	 */
	OnHoldListener holdListener;
	private boolean holding;
	boolean holdCompleted;

	private Handler handler = new Handler(this);

	public SimpleHoldButton(Context context) {
		this(context, null);
	}

	public SimpleHoldButton(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SimpleHoldButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void setHoldAnimationView(HoldAnimationView holdAnimationView) {
		this.holdAnimationView = holdAnimationView;
	}

	public void setHoldListener(OnHoldListener holdListener) {
		this.holdListener = holdListener;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Always returns true without calling the superclass, so every event of the gesture comes
		// here and normal click handling is not used. setHoldAnimationView must be called before
		// any touch, since release and reset use that view without a check.
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = event.getX();
				downY = event.getY();
				// The hold starts after 500 ms; with the 800 ms circle sequence, onHold fires
				// about 1.3 s after the press.
				handler.sendEmptyMessageDelayed(0, 500);
				break;
			case MotionEvent.ACTION_UP:
				AppLog.log("ACTION_UP");
				release();
				break;
			case MotionEvent.ACTION_CANCEL:
				AppLog.log("ACTION_CANCEL");
				cancelHold();
				break;
			case MotionEvent.ACTION_MOVE:
				if (holding && isOutside(event)) {
					release();
				}
				break;
		}
		return true;
	}

	/**
	 * After a started hold the circles fade out; a short tap clears them at once.
	 */
	private void release() {
		handler.removeCallbacksAndMessages(null);
		if (holding) {
			holdAnimationView.clear(true);
		} else {
			holdAnimationView.clear(false);
		}
		holding = false;
	}

	public void reset() {
		holding = false;
		handler.removeCallbacksAndMessages(null);
		holdAnimationView.cancelAnimation();
	}

	/**
	 * A cancel that arrives after the hold completed leaves the circles in place.
	 */
	public void cancelHold() {
		handler.removeCallbacksAndMessages(null);
		if (holding && !holdCompleted) {
			holdAnimationView.clear(false);
			holding = false;
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		holding = true;
		holdCompleted = false;
		// Without a listener the press still counts as holding, but no animation is started.
		if (holdListener != null) {
			int[] location = new int[2];
			getLocationOnScreen(location);
			holdAnimationView.startAnimation(location[0] + downX, location[1] + downY, v -> {
				if (holdListener != null) {
					holdListener.onHold();
				}
				holdCompleted = true;
			});
		}
		return true;
	}

	private boolean isOutside(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		// Touches exactly on an edge count as inside.
		return (x < 0 || y < 0 || x > getMeasuredWidth() || y > getMeasuredHeight());
	}

	public interface OnHoldListener {
		void onHold();
	}
}
