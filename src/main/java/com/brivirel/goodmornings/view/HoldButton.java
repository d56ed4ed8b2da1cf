/*
 * A TextView drawn as a rounded outline that fills from left to right while a finger stays on it,
 * and fires a callback once the fill reaches full width. Touch events drive a ValueAnimator on
 * fillFactor: a down starts a linear fill toward 1, and a release, a cancel or a drag outside
 * reverses it toward 0. Every animator end or cancel goes through onFillFinished. That method
 * marks the hold completed only when fillFactor is exactly 1 and calls HoldCallback at most once
 * per instance. Once completed, the button no longer starts a fill on touch.
 */
package com.brivirel.goodmornings.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v4.b.a.d_2;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.brivirel.alarmclock.smart.R;

public class HoldButton extends TextView {

    private RectF outerRect = new RectF();
    private RectF fillRect = new RectF();
    private Paint outlinePaint;
    private Paint fillPaint;
    private float cornerRadius;
    private Path clipPath = new Path();
    /**
     * 0 means empty and 1 means full; fillRect's right edge is the measured width times this
     * value.
     */
    private float fillFactor;

    /**
     * pressed makes cancelHold a no-op when no hold is active. completed blocks new fills in
     * onTouchEvent.
     */
    private boolean pressed;
    private boolean completed;
    private boolean callbackFired;
    private HoldCallback callback;
    private ValueAnimator animator;

    public HoldButton(Context context) {
        this(context, null);
    }

    public HoldButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HoldButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        Resources resources = getResources();

        cornerRadius = resources.getDimension(R.dimen.hold_btn_radius);
        int color = d_2.b(resources, R.color.secondAccent, null);
        float strokeWidht = resources.getDimension(R.dimen.btn_stroke_width);

        outlinePaint = new Paint();
        outlinePaint.setColor(color);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(strokeWidht);
        outlinePaint.setAntiAlias(true);

        fillPaint = new Paint();
        fillPaint.setColor(color);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);

        // Removes the TextView's default background, so only the outline and fill drawn in onDraw
        // show.
        setBackground(null);

        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    private void updateFillRect() {
        fillRect.right = getMeasuredWidth() * fillFactor;
    }

    private void drawButton(Canvas canvas) {
        // Skips drawing before the first measure, when the rects are still empty.
        if (getMeasuredWidth() <= 0) {
            return;
        }

        // Draw outline
        canvas.drawRoundRect(outerRect, cornerRadius, cornerRadius, outlinePaint);

        // Draw fill as clipped rectangle
        canvas.save();
        // Clipping to the outline's rounded rect keeps a narrow fill inside the rounded border at
        // the left corners.
        canvas.clipPath(clipPath);
        canvas.drawRoundRect(fillRect, cornerRadius, cornerRadius, fillPaint);
        canvas.restore();
    }

    private void animateFill(boolean reverse) {
        if (reverse) {
            // The reverse duration scales with how full the bar is, with a 100 ms floor: a full
            // bar drains in 300 ms, and fillFactor 0.2 drains in 100 ms.
            animator = ValueAnimator.ofFloat(fillFactor, 0f);
            animator.setDuration((long) Math.max(100.0f, 300.0f * fillFactor));
            animator.setInterpolator(new android.support.v4.view.animation.FastOutLinearInInterpolator());
        } else {
            animator = ValueAnimator.ofFloat(fillFactor, 1f);
            // A full forward fill takes 1500 ms in total. From 0.4 it takes 900 ms, with a 100 ms
            // floor.
            animator.setDuration((long) Math.max(100.0f, 1500.0f * (1 - fillFactor)));
            animator.setInterpolator(new LinearInterpolator());
        }

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setFillFactor((float) animation.getAnimatedValue());
                invalidate();
            }
        });
        // ValueAnimator.cancel also calls onAnimationEnd, so onFillFinished can run twice for one
        // animator; callbackFired keeps the callback to a single call.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                onFillFinished();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                onFillFinished();
            }
        });
        animator.start();
    }

    private boolean isOutside(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        // Coordinates are view-local, so anything outside 0..width or 0..height is off the button.
        return (x < 0) || (y < 0) || (x > getMeasuredWidth()) || (y > getMeasuredHeight());
    }

    private void cancelHold() {
        if (pressed) {
            if (animator != null) {
                // Cancelling runs onFillFinished first, which updates completed before it is
                // tested below.
                animator.cancel();
                animator = null;
            }

            if (!completed) {
                animateFill(true);
                completed = false;
            }

            pressed = false;
        }
    }

    private void onFillFinished() {
        animator = null;
        // The exact comparison holds because a forward animator that runs to the end reports its
        // end value 1f last.
        completed = (fillFactor == 1.0f);
        if (completed && !callbackFired) {
            callbackFired = true;

            if (callback != null) {
                callback.onHoldCompleted();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawButton(canvas);
        // The shape is drawn before super, so the text is painted over it.
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Insets the outline by half the stroke so the whole stroke stays inside the view.
        // Example: a 4 px stroke on a 200x60 view gives outerRect 2..198 by 2..58.
        float halfStroke = outlinePaint.getStrokeWidth() / 2;
        outerRect.left = halfStroke;
        outerRect.top = halfStroke;
        outerRect.bottom = getMeasuredHeight() - halfStroke;
        outerRect.right = getMeasuredWidth() - halfStroke;

        clipPath.reset();
        clipPath.addRoundRect(outerRect, cornerRadius, cornerRadius, Path.Direction.CW);

        fillRect.left = 0;
        fillRect.top = outerRect.top;
        fillRect.bottom = outerRect.bottom;

        updateFillRect();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A completed button ignores new presses. Otherwise any reverse animation still
                // running is cancelled, and a new fill starts from the current fillFactor.
                if (!completed) {
                    if (animator != null) {
                        animator.cancel();
                    }

                    animateFill(false);

                    pressed = true;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (isOutside(event)) {
                    cancelHold();
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                cancelHold();
                break;
        }

        // Returning true for every event keeps the rest of the gesture coming to this view.
        return true;
    }

    private void setFillFactor(float fillFactor) {
        this.fillFactor = fillFactor;
        updateFillRect();
    }

    /**
     * Takes a color resource id and applies it to both the outline and the fill.
     */
    public void setBgColor(int colorRes) {
        int color = d_2.b(getResources(), colorRes, null);
        outlinePaint.setColor(color);
        fillPaint.setColor(color);
    }

    public void setBorderWidth(int res) {
        // outerRect's half-stroke inset is recomputed only in onSizeChanged.
        outlinePaint.setStrokeWidth(getResources().getDimension(res));
    }

    public void setCallback(HoldCallback callback) {
        this.callback = callback;
    }

    public interface HoldCallback {
        void onHoldCompleted();
    }
}
