/*
 * Draws a text button with a rounded outline that fills left to right while a finger stays on it,
 * and reports through Callback once it is full. A touch down starts a ValueAnimator that drives
 * fillFactor toward 1. Lifting, cancelling or sliding outside reverses it toward 0. Each animation
 * step moves fillRect's right edge, and onDraw paints it clipped to the outline built in
 * onSizeChanged. The pressed, held and holdNotified flags and the single fillAnimator field carry
 * state between touch events and animator callbacks.
 */
package com.brivirel.gm.ring.impl.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;

import androidx.annotation.DimenRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.interpolator.view.animation.FastOutLinearInInterpolator;

import com.brivirel.goodmornings.R;

public class FillingHoldButton extends AppCompatTextView {

    public interface Callback {
        void onButtonHeld();
    }

    private RectF strokeRect;
    private RectF fillRect;
    private Path clipPath;
    private Paint strokePaint;
    private Paint fillPaint;
    private float fillFactor;
    private ValueAnimator fillAnimator;
    private float cornerRadius;
    /**
     * pressed means a touch-down started a fill that has not been released yet; held means the
     * last animation ended at a full fill.
     */
    private boolean pressed;
    private boolean held;
    private boolean holdNotified;
    private Callback callback;

    public FillingHoldButton(Context context) {
        this(context, null);
    }

    public FillingHoldButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FillingHoldButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strokeRect = new RectF();
        fillRect = new RectF();
        clipPath = new Path();

        Resources res = getResources();

        TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.FillingHoldButton, defStyleAttr, 0);
        int defaultColor = ResourcesCompat.getColor(res, R.color.filling_button_default_color, null);
        int color = a.getColor(R.styleable.FillingHoldButton_fillingButtonColor, defaultColor);
        a.recycle();

        cornerRadius = res.getDimension(R.dimen.hold_btn_radius);
        float strokeWidth = res.getDimension(R.dimen.btn_stroke_width);

        strokePaint = new Paint();
        strokePaint.setColor(color);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setAntiAlias(true);

        fillPaint = new Paint();
        fillPaint.setColor(color);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);

        setBackground(null);
        setTextColor(color);

        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (fillAnimator != null) {
            fillAnimator.cancel();
            fillAnimator = null;
        }

        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Outline and fill are painted before the superclass draws the text, so the label stays on
        // top of the fill.
        drawButton(canvas);
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Insets by half the stroke width so the stroke, centred on the rectangle's edge, stays
        // inside the view: a 4 px stroke on a 200 by 60 view gives an outline from 2,2 to 198,58.
        float inset = strokePaint.getStrokeWidth() / 2;
        strokeRect.left = inset;
        strokeRect.top = inset;
        strokeRect.bottom = getMeasuredHeight() - inset;
        strokeRect.right = getMeasuredWidth() - inset;

        clipPath.reset();
        clipPath.addRoundRect(strokeRect, cornerRadius, cornerRadius, Path.Direction.CW);

        // The fill spans the outline's height from the left edge, and its right edge is recomputed
        // from fillFactor, so a resize keeps the same share filled.
        fillRect.left = 0;
        fillRect.top = strokeRect.top;
        fillRect.bottom = strokeRect.bottom;
        updateFillRect();
    }

    private void updateFillRect() {
        fillRect.right = getMeasuredWidth() * fillFactor;
    }

    private void drawButton(Canvas canvas) {
        if (getMeasuredWidth() <= 0) {
            return;
        }

        canvas.drawRoundRect(strokeRect, cornerRadius, cornerRadius, strokePaint);

        // The clip keeps the fill inside the rounded outline, and save and restore limit it to
        // this one draw.
        canvas.save();
        canvas.clipPath(clipPath);
        canvas.drawRoundRect(fillRect, cornerRadius, cornerRadius, fillPaint);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every action keeps this view the target of the whole gesture, so it
        // receives the MOVE, UP and CANCEL events that end a hold.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!held) {
                    // Cancelling an emptying animation first lets the new fill start from the
                    // current fillFactor instead of from zero.
                    if (fillAnimator != null) {
                        fillAnimator.cancel();
                    }
                    animateFill(false);
                    pressed = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                releaseHold();
                break;
            case MotionEvent.ACTION_MOVE:
                if (isOutsideBounds(event)) {
                    releaseHold();
                }
                break;
        }
        return true;
    }

    private void releaseHold() {
        // Ignores gesture ends when no fill was started, and repeated releases after the first
        // one.
        if (!pressed) {
            return;
        }

        // Cancelling runs onAnimationFinished, which sets held only if the factor had already
        // reached exactly 1; otherwise the fill animates back toward empty.
        if (fillAnimator != null) {
            fillAnimator.cancel();
            fillAnimator = null;
        }
        if (!held) {
            animateFill(true);
            held = false;
        }
        pressed = false;
    }

    private boolean isOutsideBounds(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        return x < 0 || y < 0 || x > getMeasuredWidth() || y > getMeasuredHeight();
    }

    // Fills the button up while held, or empties it back when released early
    private void animateFill(boolean back) {
        // This local shadows the field and is copied into it before start, so a later touch can
        // cancel it.
        ValueAnimator fillAnimator;

        if (!back) {
            fillAnimator = ValueAnimator.ofFloat(fillFactor, 1);
            // Durations scale with the distance left to travel. Filling from 0.4 takes 1500 × 0.6
            // = 900 ms and emptying from 0.4 takes 300 × 0.4 = 120 ms; either is raised to at
            // least 100 ms.
            int duration = (int) (1500 * (1 - fillFactor));
            fillAnimator.setDuration(Math.max(100, duration));
            fillAnimator.setInterpolator(new LinearInterpolator());
        } else {
            fillAnimator = ValueAnimator.ofFloat(fillFactor, 0);
            int duration = (int) (300 * fillFactor);
            fillAnimator.setDuration(Math.max(100, duration));
            fillAnimator.setInterpolator(new FastOutLinearInInterpolator());
        }
        this.fillAnimator = fillAnimator;

        fillAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setFillFactor((Float) animation.getAnimatedValue());
                invalidate();
            }
        });
        fillAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Both end and cancel lead here, so a cancelled fill still updates held and clears
                // the field.
                FillingHoldButton.this.onAnimationFinished();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                FillingHoldButton.this.onAnimationFinished();
            }
        });
        fillAnimator.start();
    }

    private void onAnimationFinished() {
        fillAnimator = null;
        // held needs the factor to equal exactly 1. holdNotified is not cleared anywhere in this
        // class, so the callback fires at most once per view.
        held = fillFactor == 1;
        if (held && !holdNotified) {
            holdNotified = true;
            if (callback != null) {
                callback.onButtonHeld();
            }
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    private void setFillFactor(float factor) {
        fillFactor = factor;
        updateFillRect();
    }

    /**
     * Takes a color resource id and leaves the text color alone; setButtonColor takes a resolved
     * color value and also sets the text.
     */
    public void setBgColor(int colorId) {
        int color = ResourcesCompat.getColor(getResources(), colorId, null);
        strokePaint.setColor(color);
        fillPaint.setColor(color);
    }

    public void setButtonColor(int color) {
        setTextColor(color);
        strokePaint.setColor(color);
        fillPaint.setColor(color);
    }

    /**
     * Only the stroke width changes; the outline inset stays as computed by the last
     * onSizeChanged.
     */
    public void setBorderWidth(@DimenRes int dimenRes) {
        strokePaint.setStrokeWidth(getResources().getDimension(dimenRes));
    }
}
