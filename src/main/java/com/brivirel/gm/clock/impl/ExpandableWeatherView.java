/*
 * Hosts a weather panel that slides vertically between a collapsed position, showing only a strip
 * below the toolbar, and an expanded one, while a black overlay darkens and a content view
 * brightens in step. setWeatherViews supplies the views and onLayout derives both end
 * translations. expand, collapse, toggle or a drag finished by settle then start a Scroller, and
 * computeScroll applies its frames. When the scroller stops, computeScroll turns the in-motion
 * state into its resting one.
 */
package com.brivirel.gm.clock.impl;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.DimenRes;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.brivirel.alarmclock.smart.R;

public class ExpandableWeatherView extends FrameLayout {

	/**
	 * HIDDEN and EXPANDED are resting positions; COLLAPSED and EXPANDING mark a scroll still
	 * running toward the collapsed or expanded end.
	 */
	private static final int STATE_COLLAPSED = 1;
	private static final int STATE_HIDDEN = 2;
	private static final int STATE_EXPANDED = 3;
	private static final int STATE_EXPANDING = 4;

	private static final float DARKEN_OVERLAY_MAX_ALPHA = 0.7f;
	private static final float CONTENT_MAX_ALPHA = 0.5f;

	private View weatherView;
	private View overlayView;
	private int state = STATE_HIDDEN;
	private View contentView;
	private Rect hitRect = new Rect();
	private int collapsedY;
	private int expandedY;
	private int toolbarHeight;
	private int offset;
	private boolean weatherViewChanged;

	private int minFlingVelocity;
	private int maxFlingVelocity;
	private Scroller scroller;
	private VelocityTracker velocityTracker;

	private boolean tracking;
	private float downY;
	private boolean touchedOutside;
	private boolean dragging;
	private float lastY;
	private float touchSlop;

	public ExpandableWeatherView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		toolbarHeight = getResources().getDimensionPixelOffset(R.dimen.toolbar_height);

		overlayView = new View(context);
		overlayView.setBackgroundColor(getResources().getColor(android.R.color.black));
		overlayView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		overlayView.setAlpha(0f);
		addView(overlayView);

		ViewConfiguration configuration = ViewConfiguration.get(getContext());
		touchSlop = configuration.getScaledTouchSlop();
		minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
		maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
		scroller = new Scroller(getContext(), new android.support.v4.view.animation.FastOutLinearInInterpolator());
	}

	public ExpandableWeatherView(Context context) {
		this(context, null);
	}

	public ExpandableWeatherView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Replaces any earlier panel. weatherViewChanged forces the next onLayout to recompute the end
	 * positions even if the bounds did not change. Content starts at 0.5 alpha, its collapsed
	 * value.
	 */
	public void setWeatherViews(View weatherView, View contentView, @DimenRes int offsetResId) {
		if (this.weatherView != null) {
			removeView(this.weatherView);
		}
		this.weatherView = weatherView;
		this.contentView = contentView;
		offset = getResources().getDimensionPixelOffset(offsetResId);
		this.contentView.setAlpha(0.5f);
		weatherViewChanged = true;
		addView(this.weatherView);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (weatherView != null) {
			if (changed || weatherViewChanged) {
				weatherViewChanged = false;
				// Example: toolbarHeight 56, panel height 300, offset 40 and top 0 give collapsedY
				// -204, so the panel's bottom sits at 96 and 40 pixels show below the toolbar.
				collapsedY = toolbarHeight - weatherView.getMeasuredHeight() + offset - weatherView.getTop();
				expandedY = toolbarHeight;
				switch (state) {
					// A running scroll is restarted toward the new end. The state is first set to
					// the opposite resting value so the guard in expand or collapse lets the call
					// through.
					case STATE_EXPANDING:
						stopScroll();
						state = STATE_HIDDEN;
						expand();
						break;
					case STATE_HIDDEN:
						if (weatherView.getTranslationY() != collapsedY) {
							weatherView.setTranslationY(collapsedY);
						}
						break;
					case STATE_EXPANDED:
						if (weatherView.getTranslationY() != expandedY) {
							weatherView.setTranslationY(expandedY);
						}
						break;
					case STATE_COLLAPSED:
						stopScroll();
						state = STATE_EXPANDED;
						collapse();
						break;
					default:
						break;
				}
			}
		}
	}

	/**
	 * Acts only from a collapsed or collapsing state, so repeated calls do not restart it. The
	 * scroller carries translationY as its y value over 200 ms, and postInvalidateOnAnimation
	 * starts the computeScroll loop.
	 */
	public void expand() {
		if (state == STATE_HIDDEN || state == STATE_COLLAPSED) {
			stopScroll();
			state = STATE_EXPANDING;
			int startY = (int) weatherView.getTranslationY();

			int dY = expandedY - startY;
			scroller.startScroll(0, startY, 0, dY, 200);
			ViewCompat.postInvalidateOnAnimation(this);
		}
	}

	public void collapse() {
		if (state == STATE_EXPANDED || state == STATE_EXPANDING) {
			stopScroll();
			state = STATE_COLLAPSED;

			int startY = (int) weatherView.getTranslationY();
			int dY = collapsedY - startY;
			scroller.startScroll(0, startY, 0, dY, 200);
			ViewCompat.postInvalidateOnAnimation(this);
		}
	}

	public void toggle() {
		if (state == STATE_EXPANDED || state == STATE_EXPANDING) {
			collapse();
		} else if (state == STATE_HIDDEN || state == STATE_COLLAPSED) {
			expand();
		}
	}

	public boolean isExpanded() {
		return state == STATE_EXPANDED;
	}

	public boolean isExpanding() {
		return state == STATE_EXPANDING;
	}

	private void stopScroll() {
		scroller.forceFinished(true);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (getVisibility() != VISIBLE) return false;
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// A down on the panel, or anywhere while expanded, starts tracking and halts the
				// animation. touchedOutside records a miss so that a plain tap outside can close
				// the panel.
				boolean isTouchOnWeather = isTouchOnWeatherView(x, y);
				if (isTouchOnWeather || state == STATE_EXPANDED) {
					touchedOutside = false;
					stopScroll();
					downY = event.getY();
					lastY = downY;
					tracking = true;
				}
				touchedOutside = !isTouchOnWeather;
				break;
			case MotionEvent.ACTION_MOVE: {
				if (tracking) {
					lastY = event.getY();
					// Returning true past touchSlop takes the rest of the gesture from the
					// children, so later events go to onTouchEvent.
					if (Math.abs(downY - lastY) > touchSlop) {
						dragging = true;
						// Initialize velocity tracker.
						initVelocityTracker();
						velocityTracker.addMovement(event);
						return true;
					}
				}
				break;
			}
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				tracking = false;
				dragging = false;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// If no child took the down, returning true for it sends later moves here directly, which
		// is why the move branch below can also start a drag.
		if (tracking) {
			float y;
			switch (event.getAction()) {
				case MotionEvent.ACTION_MOVE:
					if (!tracking) return true;
					y = event.getY();
					if (dragging) {
						// The panel moves by the change since the last event, so once clamped at
						// an end it follows the finger back as soon as the finger reverses.
						float dy = y - lastY;
						float translationY = weatherView.getTranslationY();
						moveTo(translationY + dy);
						velocityTracker.addMovement(event);
					} else if (Math.abs(y - downY) > touchSlop) {
						dragging = true;
						float dy = y - lastY;
						float translationY = weatherView.getTranslationY();
						moveTo(translationY + dy);

						// Initialize velocity tracker.
						initVelocityTracker();
						velocityTracker.addMovement(event);
					}
					lastY = y;
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					// Only a tap outside the panel while expanded or expanding, with no drag,
					// collapses it; every other release settles to an end.
					if (dragging || !touchedOutside || state != STATE_EXPANDED && state != STATE_EXPANDING) {
						settle();
					} else {
						collapse();
					}
					tracking = false;
					dragging = false;
					recycleVelocityTracker();
					break;
			}
			return true;
		}
		return false;
	}

	/**
	 * A fling of at least minFlingVelocity picks its own direction, with upward (negative)
	 * velocity collapsing. Otherwise the nearer end wins, and a tie collapses. With no tracker, as
	 * after a tap, velocity stays 0.
	 */
	private void settle() {
		float yVelocity = 0f;
		if (velocityTracker != null) {
			// Compute current velocity.
			velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
			yVelocity = velocityTracker.getYVelocity();
		}

		int duration = 200;
		int startY = (int) weatherView.getTranslationY();
		int endY;

		if (Math.abs(yVelocity) >= minFlingVelocity) {
			if (yVelocity < 0) {
				endY = collapsedY;
				state = STATE_COLLAPSED;
			} else {
				endY = expandedY;
				state = STATE_EXPANDING;
			}
			int distanceY = endY - startY;
			// The fling speed sets the time, capped at 200 ms: 150 pixels at 3000 px/s gives 50
			// ms.
			duration = (int) Math.abs(1000 * (distanceY / yVelocity));
			duration = Math.min(duration, 200);
		} else {
			if (Math.abs(expandedY - startY) < Math.abs(collapsedY - startY)) {
				endY = expandedY;
				state = STATE_EXPANDING;
			} else {
				endY = collapsedY;
				state = STATE_COLLAPSED;
			}
		}
		int dy = endY - startY;
		scroller.startScroll(0, startY, 0, dy, duration);
		ViewCompat.postInvalidateOnAnimation(ExpandableWeatherView.this);
	}


	@Override
	public void computeScroll() {
		if (weatherView != null) {
			if (scroller.computeScrollOffset()) {
				setTranslationYToWeatherView(scroller.getCurrY());
				ViewCompat.postInvalidateOnAnimation(ExpandableWeatherView.this);
			} else {
				if (state == STATE_COLLAPSED) {
					state = STATE_HIDDEN;
				} else if (state == STATE_EXPANDING) {
					state = STATE_EXPANDED;
				}
			}
		}
	}

	private void moveTo(float dragDistance) {
		if (dragDistance < collapsedY) {
			dragDistance = collapsedY;
		} else if (dragDistance > expandedY) {
			dragDistance = expandedY;
		}
		float y = dragDistance;
		setTranslationYToWeatherView(y);
	}

	/**
	 * Alpha is the fraction of the way from collapsedY to expandedY. With -200, 100 and y -50 it
	 * is 0.5, giving overlay 0.35 and content 0.75.
	 */
	private void setTranslationYToWeatherView(float y) {
		weatherView.setTranslationY(y);
		float alpha;
		if (y <= collapsedY) {
			alpha = 0;
		} else if (y >= expandedY) {
			alpha = 1;
		} else {
			float all = collapsedY - expandedY;
			float alphaPart = y - collapsedY;
			alpha = Math.abs(alphaPart / all);
		}
		overlayView.setAlpha(DARKEN_OVERLAY_MAX_ALPHA * alpha);
		contentView.setAlpha(CONTENT_MAX_ALPHA * alpha + CONTENT_MAX_ALPHA);
	}

	private boolean isTouchOnWeatherView(float x, float y) {
		weatherView.getHitRect(hitRect);
		return hitRect.contains((int) x, (int) y);
	}

	/**
	 * One tracker is reused across drags by clearing it; recycleVelocityTracker frees it at the
	 * end of the gesture.
	 */
	private void initVelocityTracker() {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		} else {
			velocityTracker.clear();
		}
	}

	private void recycleVelocityTracker() {
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}
}
