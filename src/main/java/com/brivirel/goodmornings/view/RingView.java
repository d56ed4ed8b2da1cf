/*
 * Draws a ringing-alarm picture: a clock with two ears and sound waves on each side, all sized
 * from the clock drawable's measured height. The constructor creates seven ImageView children
 * once. onMeasure derives a scale factor that scaled() then applies in both onMeasure and
 * onLayout, so layout depends on a measure pass having run first. start and stop switch a single
 * AnimatorSet on and off under the running flag; that set wiggles the ears and fades the waves.
 * Stopping, or detaching from the window, cancels the set and returns the children to their
 * resting pose.
 */
package com.brivirel.goodmornings.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.brivirel.alarmclock.smart.R;

public class RingView extends ViewGroup {

    // views
    private ImageView clock;
    private ImageView leftEar;
    private ImageView rightEar;
    private ImageView waveLeftSmall;
    private ImageView waveLeftBig;
    private ImageView waveRightSmall;
    private ImageView waveRightBig;

    // state
    private AnimatorSet animator;
    /**
     * Pixels per design unit, set in onMeasure as the clock's measured height over 330. It stays 0
     * until the first measure, so scaled() returns 0 before then.
     */
    private float scale;
    /**
     * True between start() and stop(). A second start() therefore cannot stack another
     * AnimatorSet, and a second stop() does not reset the views again.
     */
    private boolean running;

    public RingView(Context context) {
        this(context, null);
    }

    public RingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Children are built without this view's own XML attributes, so attributes set on RingView
        // in XML apply only to RingView.
        clock = new ImageView(context);
        clock.setImageResource(R.drawable.anim_clock);
        clock.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(clock);

        leftEar = new ImageView(context);
        leftEar.setImageResource(R.drawable.anim_left_ear);
        leftEar.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(leftEar);

        rightEar = new ImageView(context);
        rightEar.setImageResource(R.drawable.anim_right_ear);
        rightEar.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(rightEar);

        waveLeftSmall = new ImageView(context);
        waveLeftSmall.setImageResource(R.drawable.anim_wave_left_small);
        waveLeftSmall.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(waveLeftSmall);

        waveLeftBig = new ImageView(context);
        waveLeftBig.setImageResource(R.drawable.anim_wave_left_big);
        waveLeftBig.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(waveLeftBig);

        waveRightSmall = new ImageView(context);
        waveRightSmall.setImageResource(R.drawable.anim_wave_right_small);
        waveRightSmall.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(waveRightSmall);

        waveRightBig = new ImageView(context);
        waveRightBig.setImageResource(R.drawable.anim_wave_right_big);
        waveRightBig.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(waveRightBig);

        resetViews();
    }

    /**
     * Converts a length in design units (clock height 330) to pixels, rounded to the nearest
     * pixel. For example, a 165 px clock gives scale 0.5, so scaled(80) is 40.
     */
    private int scaled(int x) {
        return Math.round(x * scale);
    }

    /**
     * Resting pose: both ears upright and all four waves fully transparent. The constructor calls
     * it so the waves stay hidden until animation starts, and stop() calls it so a cancelled set
     * leaves nothing half faded.
     */
    private void resetViews() {
        leftEar.setRotation(0);
        rightEar.setRotation(0);

        waveLeftSmall.setAlpha(0);
        waveLeftBig.setAlpha(0);
        waveRightSmall.setAlpha(0);
        waveRightBig.setAlpha(0);
    }

    /**
     * Builds and starts five animators on every call, with no reuse. The ears rock between -5 and
     * 5 degrees on a 200 ms linear loop. The left ear's keyframes start at -5 while the right
     * ear's start at 0, so the two ears move out of step.
     */
    private void startAnimations() {
        ObjectAnimator leftEarAnimator = ObjectAnimator.ofFloat(leftEar, View.ROTATION, -5F, 5F, 0F, -5F);
        leftEarAnimator.setInterpolator(new LinearInterpolator());
        leftEarAnimator.setRepeatCount(ValueAnimator.INFINITE);
        leftEarAnimator.setRepeatMode(ValueAnimator.RESTART);
        leftEarAnimator.setDuration(200L);

        ObjectAnimator rightEarAnimator = ObjectAnimator.ofFloat(rightEar, View.ROTATION, 0F, -5F, 5F, 0F);
        rightEarAnimator.setInterpolator(new LinearInterpolator());
        rightEarAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rightEarAnimator.setRepeatMode(ValueAnimator.RESTART);
        rightEarAnimator.setDuration(200L);

        // Plays once, fading the small waves from 0 to 0.5 over 200 ms. It ends at the value
        // smallAnimator starts from, so the handover has no jump.
        ValueAnimator waveInAnimator = ValueAnimator.ofFloat(0f, 0.5f);
        waveInAnimator.setInterpolator(new LinearInterpolator());
        waveInAnimator.setDuration(200L);
        waveInAnimator.addUpdateListener(new AlphaListener(waveLeftSmall, waveRightSmall));

        // The big waves pulse 0 → 1 → 0 every 800 ms, forever, peaking at 400 ms.
        ValueAnimator bigAnimator = ValueAnimator.ofFloat(0f, 1f, 0f);
        bigAnimator.setInterpolator(new LinearInterpolator());
        bigAnimator.setDuration(800L);
        bigAnimator.setRepeatCount(ValueAnimator.INFINITE);
        bigAnimator.setRepeatMode(ValueAnimator.RESTART);
        bigAnimator.addUpdateListener(new AlphaListener(waveLeftBig, waveRightBig));

        // The small waves loop 0.5 → 1 → 0 → 0.5 over 800 ms. Starting and ending at 0.5 makes
        // each repeat join smoothly. Their peak falls at about 267 ms, ahead of the big waves'
        // peak at 400 ms.
        ValueAnimator smallAnimator = ValueAnimator.ofFloat(0.5f, 1f, 0f, 0.5f);
        smallAnimator.setInterpolator(new LinearInterpolator());
        smallAnimator.setDuration(800L);
        smallAnimator.setRepeatCount(ValueAnimator.INFINITE);
        smallAnimator.setRepeatMode(ValueAnimator.RESTART);
        smallAnimator.addUpdateListener(new AlphaListener(waveLeftSmall, waveRightSmall));

        animator = new AnimatorSet();

        // Timeline: waveIn starts at 0 together with both ears. smallAnimator and bigAnimator
        // start together when waveIn ends at 200 ms. Because waveIn and smallAnimator both set the
        // small waves' alpha, running them in sequence keeps them from writing alpha in the same
        // frames.
        animator.play(waveInAnimator).before(smallAnimator);
        animator.play(smallAnimator).with(bigAnimator);
        animator.play(waveInAnimator).with(leftEarAnimator).with(rightEarAnimator);

        animator.start();
    }

    /**
     * Cancelling the set also stops its infinitely repeating children. Clearing the field lets the
     * next start() build a fresh set. It does nothing when no set exists.
     */
    private void stopAnimations() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    /**
     * Does nothing if the animation is already running.
     */
    public void start() {
        if (!running) {
            running = true;
            startAnimations();
        }
    }

    /**
     * Resetting after the cancel leaves the ears upright and the waves hidden, whatever frame the
     * animation was on.
     */
    public void stop() {
        if (running) {
            running = false;
            stopAnimations();
            resetViews();
        }
    }

    /**
     * Stops the animation when the view leaves its window. This also clears running, so start()
     * works again after the view is reattached.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    /**
     * Ignores l, t, r and b and places the children from measured sizes and padding. The clock is
     * centred horizontally and sits on the bottom padding. The big waves touch the left and right
     * padding, with their bottoms level with the clock's bottom. The small waves sit 80 units
     * inward and 52 units below the top of the big waves. The ears sit on the top padding, 15
     * units outside the clock's sides.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Integer division: when the free width is odd, the extra pixel goes to the right of the
        // clock.
        int clockLeft = (getMeasuredWidth() - clock.getMeasuredWidth()) / 2;
        int clockBottom = getMeasuredHeight() - getPaddingBottom();
        int clockTop = clockBottom - clock.getMeasuredHeight();
        int clockRight = clockLeft + clock.getMeasuredWidth();
        clock.layout(clockLeft, clockTop, clockRight, clockBottom);

        int waveLeftBigLeft = getPaddingLeft();
        int waveLeftBigRight = waveLeftBigLeft + waveLeftBig.getMeasuredWidth();
        int waveLeftBigBottom = clock.getBottom();
        int waveLeftBigTop = waveLeftBigBottom - waveLeftBig.getMeasuredHeight();
        waveLeftBig.layout(waveLeftBigLeft, waveLeftBigTop, waveLeftBigRight, waveLeftBigBottom);

        int waveRightBigRight = getMeasuredWidth() - getPaddingRight();
        int waveRightBigLeft = waveRightBigRight - waveRightBig.getMeasuredWidth();
        // The right big wave copies the left big wave's vertical span, so both sides stay level.
        int waveRightBigBottom = waveLeftBig.getBottom();
        int waveRightBigTop = waveLeftBig.getTop();
        waveRightBig.layout(waveRightBigLeft, waveRightBigTop, waveRightBigRight, waveRightBigBottom);

        int waveLeftSmallLeft = getPaddingLeft() + scaled(80);
        int waveLeftSmallRight = waveLeftSmallLeft + waveLeftSmall.getMeasuredWidth();
        int waveLeftSmallTop = waveLeftBig.getTop() + scaled(52);
        int waveLeftSmallBottom = waveLeftSmallTop + waveLeftSmall.getMeasuredHeight();
        waveLeftSmall.layout(waveLeftSmallLeft, waveLeftSmallTop, waveLeftSmallRight, waveLeftSmallBottom);

        int waveRightSmallRight = getMeasuredWidth() - getPaddingRight() - scaled(80);
        int waveRightSmallLeft = waveRightSmallRight - waveRightSmall.getMeasuredWidth();
        // The right small wave likewise copies the left small wave's top and bottom.
        int waveRightSmallBottom = waveLeftSmall.getBottom();
        int waveRightSmallTop = waveLeftSmall.getTop();
        waveRightSmall.layout(waveRightSmallLeft, waveRightSmallTop, waveRightSmallRight, waveRightSmallBottom);

        int leftEarTop = getPaddingTop();
        int leftEarBottom = leftEarTop + leftEar.getMeasuredHeight();
        int leftEarLeft = clock.getLeft() - scaled(15);
        int leftEarRight = leftEarLeft + leftEar.getMeasuredWidth();
        leftEar.layout(leftEarLeft, leftEarTop, leftEarRight, leftEarBottom);

        int rightEarTop = getPaddingTop();
        int rightEarBottom = rightEarTop + rightEar.getMeasuredHeight();
        int rightEarRight = clock.getRight() + scaled(15);
        int rightEarLeft = rightEarRight - rightEar.getMeasuredWidth();
        rightEar.layout(rightEarLeft, rightEarTop, rightEarRight, rightEarBottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The children must be measured before scale is computed, because scale comes from the
        // clock's measured height.
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        // sizes below are given relative to a clock drawable height of 330
        scale = clock.getMeasuredHeight() / 330.0F;

        // The design is 692 x 400 units plus padding, so scale 0.5 gives 346 x 200 plus padding.
        // This size is set directly, without resolving it against the incoming specs.
        int desiredWidth = scaled(692) + getPaddingLeft() + getPaddingRight();
        int desiredHeight = scaled(400) + getPaddingTop() + getPaddingBottom();

        setMeasuredDimension(desiredWidth, desiredHeight);
    }

    /**
     * Copies each animated float into the alpha of both views, so the left and right waves at one
     * level always match. The animated value must be a Float, as ValueAnimator.ofFloat supplies.
     */
    private static class AlphaListener implements ValueAnimator.AnimatorUpdateListener {

        private ImageView firstView, secondView;

        public AlphaListener(ImageView firstView, ImageView secondView) {
            this.firstView = firstView;
            this.secondView = secondView;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float alpha = (Float) animation.getAnimatedValue();
            firstView.setAlpha(alpha);
            secondView.setAlpha(alpha);
        }
    }

}
