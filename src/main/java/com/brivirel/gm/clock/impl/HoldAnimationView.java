/*
 * Draws up to three filled concentric circles around a given point, grows them one after another
 * as a hold indicator, and then tells a listener once the sequence has finished. startAnimation
 * builds the sequence, while clear and cancelAnimation stop it. The single animator field records
 * which animation is current, so a cancelled one never fires the listener.
 */
package com.brivirel.gm.clock.impl;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import com.brivirel.alarmclock.smart.R;

public class HoldAnimationView extends View {

	private Paint paint = new Paint();
	private float smallMaxRadius;
	private float mediumMaxRadius;
	private float largeMaxRadius;
	private float centerX;
	private float centerY;
	/**
	 * Holds the current animation, either the growth sequence or a fade. It is nulled before
	 * cancelling so that end callbacks can tell a cancel from a natural finish.
	 */
	Animator animator;
	float smallRadius;
	float mediumRadius;
	float largeRadius;
	private int lastHeight;

	public HoldAnimationView(Context context) {
		this(context, null);
	}

	public HoldAnimationView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HoldAnimationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		paint.setColor(ResourcesCompat.getColor(getResources(), R.color.hold_animation, null));
		setWillNotDraw(false);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (lastHeight != getMeasuredHeight()) {
			updateRadii();
			lastHeight = getMeasuredHeight();
		}
	}

	/**
	 * Radii scale with the view's height: 100 pixels give 30, 60 and 120. startAnimation reads
	 * them when it builds its animators.
	 */
	private void updateRadii() {
		smallMaxRadius = getMeasuredHeight() * 0.3f;
		mediumMaxRadius = getMeasuredHeight() * 0.6f;
		largeMaxRadius = getMeasuredHeight() * 1.2f;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (smallRadius > 0) {
			canvas.drawCircle(centerX, centerY, smallRadius, paint);
		}
		if (mediumRadius > 0) {
			canvas.drawCircle(centerX, centerY, mediumRadius, paint);
		}
		if (largeRadius > 0) {
			canvas.drawCircle(centerX, centerY, largeRadius, paint);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		clear(false);
	}

	/**
	 * Each circle grows for 200 ms with a slight overshoot, then an idle 200 ms animator adds a
	 * pause, so the listener is told about 800 ms after start. Any running animation is cancelled
	 * first, with the field cleared beforehand so that its end callback skips the listener.
	 */
	public void startAnimation(float centerX, float centerY, final OnAnimationEndListener listener) {
		if (animator != null) {
			Animator previous = this.animator;
			this.animator = null;
			previous.cancel();
		}
		this.centerX = centerX;
		this.centerY = centerY;
		smallRadius = 0;
		mediumRadius = 0;
		largeRadius = 0;
		//small circle
		ValueAnimator anim1 = ValueAnimator.ofFloat(0, smallMaxRadius);
		anim1.setInterpolator(new OvershootInterpolator(1));
		anim1.setDuration(200);
		anim1.addUpdateListener(animation -> {
			smallRadius = (float) animation.getAnimatedValue();
			invalidate();
		});
		//circle
		ValueAnimator anim2 = ValueAnimator.ofFloat(0, mediumMaxRadius);
		anim2.setInterpolator(new OvershootInterpolator(1));
		anim2.setDuration(200);
		anim2.addUpdateListener(animation -> {
			mediumRadius = (float) animation.getAnimatedValue();
			invalidate();
		});
		//large circle
		ValueAnimator anim3 = ValueAnimator.ofFloat(0, largeMaxRadius);
		anim3.setInterpolator(new OvershootInterpolator(1));
		anim3.setDuration(200);
		anim3.addUpdateListener(animation -> {
			largeRadius = (float) animation.getAnimatedValue();
			invalidate();
		});
		//delay
		ValueAnimator anim4 = ValueAnimator.ofInt(0, 100);
		anim4.setDuration(200);

		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playSequentially(anim1, anim2, anim3, anim4);
		animatorSet.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				// A cancelled set reaches here with the field already null, so the listener fires
				// only on a natural finish. The listener is posted so that it runs after this
				// callback returns.
				if (HoldAnimationView.this.animator != null && listener != null) {
					HoldAnimationView.this.animator = null;
					getHandler().post(() -> {
						listener.onAnimationFinished(HoldAnimationView.this);
					});
				}
			}
		});
		animator = animatorSet;
		animatorSet.start();
	}

	/**
	 * With delayed true, visible circles fade out; otherwise they vanish at once.
	 */
	public void clear(boolean delayed) {
		if (animator != null) {
			Animator animator = this.animator;
			this.animator = null;
			animator.cancel();
		}
		if (delayed) {
			if (smallRadius != 0 || mediumRadius != 0 || largeRadius != 0) {
				fadeOut();
			}
		} else {
			smallRadius = 0;
			mediumRadius = 0;
			largeRadius = 0;
			invalidate();
		}
	}

	/**
	 * Leaves the circles at the radii reached so far, except that cancelling a fade still empties
	 * them through its end callback.
	 */
	public void cancelAnimation() {
		if (animator != null) {
			Animator animator = this.animator;
			this.animator = null;
			animator.cancel();
		}
	}

	/**
	 * The fade is stored as the current animator so that a new startAnimation cancels it. Its end
	 * callback, which also runs on cancel, restores full alpha and empties the circles.
	 */
	private void fadeOut() {
		ObjectAnimator animator = ObjectAnimator.ofFloat(this, View.ALPHA, 0);
		animator.setDuration(200);
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				HoldAnimationView.this.setAlpha(1f);
				smallRadius = 0;
				mediumRadius = 0;
				largeRadius = 0;
				invalidate();
			}
		});
		this.animator = animator;
		animator.start();
	}

	public interface OnAnimationEndListener {
		void onAnimationFinished(HoldAnimationView holdAnimationView);
	}
}
