/*
 * Draws an animated ringing clock as a ViewGroup of seven image children: the clock, two ears, and
 * a small and a big sound wave on each side. onMeasure derives a scale from the clock's measured
 * height against a 330-unit design height, and every size and offset after that is a design number
 * passed through scaledPx. start and stop set the running flag and create or cancel a single
 * AnimatorSet. Detaching cancels the set while keeping the flag, and attaching rebuilds it. stop
 * also resets rotations and alphas to the idle state.
 */
package com.brivirel.gm.ring.impl.view;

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

    private ImageView clockView;
    private ImageView leftEarView;
    private ImageView rightEarView;
    private ImageView bigLeftWaveView;
    private ImageView bigRightWaveView;
    private ImageView smallLeftWaveView;
    private ImageView smallRightWaveView;

    /**
     * Clock height divided by 330, set in onMeasure; it is 0 before the first measure, so scaledPx
     * returns 0 until then.
     */
    private float scale;
    /**
     * Non-null only between startAnimations and cancelAnimations; onAttachedToWindow relies on the
     * null to know the set must be rebuilt.
     */
    private AnimatorSet animatorSet;
    /**
     * Tracks start/stop requests and is not cleared on detach, so a view that was running starts
     * animating again when reattached.
     */
    private boolean running;

    public RingView( Context context ) {
        this( context, null );
    }

    public RingView( Context context, AttributeSet attrs ) {
        this( context, attrs, 0 );
    }

    /**
     * Children are added in this order: clock, ears, small left wave, big left wave, small right
     * wave, big right wave. ViewGroup draws them in that order, so the waves are drawn over the
     * ears and the ears over the clock.
     */
    public RingView( Context context, AttributeSet attrs, int defStyleAttr ) {
        super( context, attrs, defStyleAttr );

        // Children are built without this view's AttributeSet, so attributes set on RingView in
        // XML apply only to RingView.
        clockView = new ImageView( context );
        clockView.setImageResource( R.drawable.anim_clock );
        clockView.setLayoutParams( new LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT ) );
        addView( clockView );

        leftEarView = new ImageView( context );
        leftEarView.setImageResource( R.drawable.anim_left_ear );
        leftEarView.setLayoutParams( new LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT ) );
        addView( leftEarView );

        rightEarView = new ImageView( context );
        rightEarView.setImageResource( R.drawable.anim_right_ear );
        rightEarView.setLayoutParams( new LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT ) );
        addView( rightEarView );

        smallLeftWaveView = new ImageView( context );
        smallLeftWaveView.setImageResource( R.drawable.anim_wave_left_small );
        smallLeftWaveView.setLayoutParams( new LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT ) );
        addView( smallLeftWaveView );

        bigLeftWaveView = new ImageView( context );
        bigLeftWaveView.setImageResource( R.drawable.anim_wave_left_big );
        bigLeftWaveView.setLayoutParams( new LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT ) );
        addView( bigLeftWaveView );

        smallRightWaveView = new ImageView( context );
        smallRightWaveView.setImageResource( R.drawable.anim_wave_right_small );
        smallRightWaveView.setLayoutParams( new LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT ) );
        addView( smallRightWaveView );

        bigRightWaveView = new ImageView( context );
        bigRightWaveView.setImageResource( R.drawable.anim_wave_right_big );
        bigRightWaveView.setLayoutParams( new LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT ) );
        addView( bigRightWaveView );

        // Starts idle: ears straight and all four waves fully transparent.
        resetViews();
    }

    @Override
    protected void onMeasure( int widthMeasureSpec, int heightMeasureSpec ) {
        measureChildren( widthMeasureSpec, heightMeasureSpec );
        // Dividing by 330f avoids integer division. A clock measured at 165 px gives scale 0.5, so
        // the view measures 346 by 200 px plus padding.
        scale = clockView.getMeasuredHeight() / 330f;
        // The incoming measure specs affect only the children; this view's own size is always 692
        // by 400 design units plus padding.
        setMeasuredDimension( scaledPx( 692 ) + getPaddingLeft() + getPaddingRight(), scaledPx( 400 ) + getPaddingTop() + getPaddingBottom() );
    }

    @Override
    protected void onLayout( boolean changed, int l, int t, int r, int b ) {
        // The clock is centered across the full measured width and sits on the bottom padding
        // line; with width 700 and a 200 px clock, left is 250.
        int left = (getMeasuredWidth() - clockView.getMeasuredWidth()) / 2;
        int bottom = getMeasuredHeight() - getPaddingBottom();
        int top = bottom - clockView.getMeasuredHeight();
        int right = left + clockView.getMeasuredWidth();
        clockView.layout( left, top, right, bottom );

        left = getPaddingLeft();
        right = left + bigLeftWaveView.getMeasuredWidth();
        // The big waves share the clock's bottom, and the right one copies the left one's top and
        // bottom, so both cover the same vertical span.
        bottom = clockView.getBottom();
        top = bottom - bigLeftWaveView.getMeasuredHeight();
        bigLeftWaveView.layout( left, top, right, bottom );

        right = getMeasuredWidth() - getPaddingRight();
        left = right - bigRightWaveView.getMeasuredWidth();
        top = bigLeftWaveView.getTop();
        bottom = bigLeftWaveView.getBottom();
        bigRightWaveView.layout( left, top, right, bottom );

        // The small waves are inset 80 units from each side and 52 units below the big waves' top;
        // at scale 0.5 that is 40 px and 26 px.
        left = getPaddingLeft() + scaledPx( 80 );
        right = left + smallLeftWaveView.getMeasuredWidth();
        top = bigLeftWaveView.getTop() + scaledPx( 52 );
        bottom = top + smallLeftWaveView.getMeasuredHeight();
        smallLeftWaveView.layout( left, top, right, bottom );

        right = getMeasuredWidth() - getPaddingRight() - scaledPx( 80 );
        left = right - smallRightWaveView.getMeasuredWidth();
        top = smallLeftWaveView.getTop();
        bottom = smallLeftWaveView.getBottom();
        smallRightWaveView.layout( left, top, right, bottom );

        // The ears hang from the top padding line and reach 15 units past the clock's left and
        // right edges.
        top = getPaddingTop();
        bottom = top + leftEarView.getMeasuredHeight();
        left = clockView.getLeft() - scaledPx( 15 );
        right = left + leftEarView.getMeasuredWidth();
        leftEarView.layout( left, top, right, bottom );

        top = getPaddingTop();
        bottom = top + rightEarView.getMeasuredHeight();
        right = clockView.getRight() + scaledPx( 15 );
        left = right - rightEarView.getMeasuredWidth();
        rightEarView.layout( left, top, right, bottom );
    }

    private int scaledPx( int px ) {
        // Rounds to the nearest pixel; 15 at scale 0.333 is 4.995, which gives 5.
        return Math.round( px * scale );
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A view that was running when it left the window resumes its animators on return.
        if (running && animatorSet == null) {
            startAnimations();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancel leaves the views at their last animated values; running stays set, so reattaching
        // restarts the animations.
        cancelAnimations();
    }

    private void resetViews() {
        leftEarView.setRotation( 0f );
        rightEarView.setRotation( 0f );
        smallLeftWaveView.setAlpha( 0f );
        bigLeftWaveView.setAlpha( 0f );
        smallRightWaveView.setAlpha( 0f );
        bigRightWaveView.setAlpha( 0f );
    }

    public void start() {
        // Without this guard a second start would build another set and overwrite the field, and
        // the first set could then never be cancelled.
        if (running) {
            return;
        }
        running = true;
        startAnimations();
    }

    public void stop() {
        if (!running) {
            return;
        }
        running = false;
        cancelAnimations();
        // Reset after cancelling, because cancel leaves ears tilted and waves half visible
        // wherever they stopped.
        resetViews();
    }

    private void startAnimations() {
        // Rotations are in degrees. The four keyframes are spaced evenly over 200 ms, about 67 ms
        // per segment. Each sequence ends where it starts, so the looping restart does not jump.
        // The right ear's sequence is shifted against the left's, so the two ears swing out of
        // step.
        ObjectAnimator leftEarRotation = ObjectAnimator.ofFloat( leftEarView, View.ROTATION, -5f, 5f, 0f, -5f );
        leftEarRotation.setInterpolator( new LinearInterpolator() );
        leftEarRotation.setRepeatCount( ObjectAnimator.INFINITE );
        leftEarRotation.setRepeatMode( ObjectAnimator.RESTART );
        leftEarRotation.setDuration( 200 );

        ObjectAnimator rightEarRotation = ObjectAnimator.ofFloat( rightEarView, View.ROTATION, 0f, -5f, 5f, 0f );
        rightEarRotation.setInterpolator( new LinearInterpolator() );
        rightEarRotation.setRepeatCount( ObjectAnimator.INFINITE );
        rightEarRotation.setRepeatMode( ObjectAnimator.RESTART );
        rightEarRotation.setDuration( 200 );

        // A single 200 ms fade of the small waves from 0 to 0.5, the value smallAlpha starts from,
        // so the handover is smooth.
        ValueAnimator smallAlphaIn = ValueAnimator.ofFloat( 0f, 0.5f );
        smallAlphaIn.setInterpolator( new LinearInterpolator() );
        smallAlphaIn.setDuration( 200 );
        smallAlphaIn.addUpdateListener( new AlphaUpdateListener( smallLeftWaveView, smallRightWaveView ) );

        // Big waves fade in over 400 ms and out over 400 ms, repeating forever.
        ValueAnimator bigAlpha = ValueAnimator.ofFloat( .0f, 1.0f, 0.0f );
        bigAlpha.setInterpolator( new LinearInterpolator() );
        bigAlpha.setDuration( 800 );
        bigAlpha.setRepeatCount( ValueAnimator.INFINITE );
        bigAlpha.setRepeatMode( ValueAnimator.RESTART );
        bigAlpha.addUpdateListener( new AlphaUpdateListener( bigLeftWaveView, bigRightWaveView ) );

        // Three segments of about 267 ms each: the small waves peak at about 267 ms, while the big
        // waves peak at 400 ms.
        ValueAnimator smallAlpha = ValueAnimator.ofFloat( 0.5f, 1.0f, 0.0f, 0.5f );
        smallAlpha.setInterpolator( new LinearInterpolator() );
        smallAlpha.setDuration( 800 );
        smallAlpha.setRepeatCount( ValueAnimator.INFINITE );
        smallAlpha.setRepeatMode( ValueAnimator.RESTART );
        smallAlpha.addUpdateListener( new AlphaUpdateListener( smallLeftWaveView, smallRightWaveView ) );

        animatorSet = new AnimatorSet();
        // Timeline: smallAlphaIn and both ear rotations start at 0 ms, and smallAlpha and bigAlpha
        // start together after 200 ms. Because several children repeat forever, the set never ends
        // on its own; only cancelAnimations stops it.
        animatorSet.play( smallAlphaIn ).before( smallAlpha );
        animatorSet.play( smallAlpha ).with( bigAlpha );
        animatorSet.play( smallAlphaIn ).with( leftEarRotation ).with( rightEarRotation );
        animatorSet.start();
    }

    private void cancelAnimations() {
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
    }

    /**
     * Copies one animator's current value into the alpha of two views, so a left/right pair of
     * waves fades in lockstep.
     */
    private static class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        private ImageView firstView;
        private ImageView secondView;

        public AlphaUpdateListener( ImageView firstView, ImageView secondView ) {
            this.firstView = firstView;
            this.secondView = secondView;
        }

        @Override
        public void onAnimationUpdate( ValueAnimator animation ) {
            // The cast holds because this listener is only attached to animators built with
            // ofFloat.
            float value = (Float) animation.getAnimatedValue();
            firstView.setAlpha( value );
            secondView.setAlpha( value );
        }
    }
}
