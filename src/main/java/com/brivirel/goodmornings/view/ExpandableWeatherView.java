/*
 * A FrameLayout that slides a header panel vertically near the Toolbar, animating it in and
 * letting the user drag or fling it between an expanded and a collapsed position. The header's
 * translationY is the one position value. setTranslationYToWeatherView maps it to a fraction
 * between minTranslationY (expanded) and maxTranslationY (collapsed) and fades a black scrim and
 * the content view to match. A Scroller drives every animation: expand, reexpand, collapse and
 * settle start it, and computeScroll applies each step and moves a settling state to its resting
 * state once the scroll ends. onLayout reads the header's measured height to compute the limits,
 * so setHeaderViews has to run before layout, and expand is deferred until then.
 */
package com.brivirel.goodmornings.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.af;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.brivirel.alarmclock.smart.R;

public class ExpandableWeatherView extends FrameLayout {

    private View headerView;
    private View contentView;
    /**
     * scrimView is added in the constructor, before the header, so the header is drawn above it.
     * contentView is never added here; it is only faded.
     */
    private View scrimView;

    private Scroller scroller;
    private Rect hitRect = new Rect();

    private int toolbarHeight;
    private int headerOffset;
    private int hiddenTranslationY;
    /**
     * The limits are recomputed in onLayout. Example: toolbarHeight 56, header height 200,
     * headerOffset 40 and header top 0 give hidden -144, min -104 and max 56.
     */
    private int minTranslationY;
    private int maxTranslationY;

    // Touch handling
    private float touchSlop;
    /**
     * touchActive marks a gesture that began on the header or while collapsed at rest. dragging
     * turns true once movement passes touchSlop. dragAllowed is true when the down missed the
     * header, which lets a plain tap elsewhere re-expand.
     */
    private boolean touchActive;
    private float touchDownY;
    private float lastTouchY;
    private boolean dragging;
    private boolean dragAllowed;
    private VelocityTracker velocityTracker;
    private int minFlingVelocity;
    private int maxFlingVelocity;

    /**
     * Length in ms of the programmatic animations, and the upper bound for fling-driven settle
     * durations.
     */
    private static final int DURATION_DEFAULT_ANIMATION = 200;

    /**
     * EXPAND_ANIMATE holds until the first expand. EXPAND_SETTLING covers the move toward
     * minTranslationY, and EXPANDED follows when it ends. COLLAPSED covers the move toward
     * maxTranslationY, and REEXPAND_ANIMATE follows once that animation ends.
     */
    private static final int STATE_EXPAND_ANIMATE = 0;
    private static final int STATE_EXPAND_SETTLING = 1;
    private static final int STATE_EXPANDED = 2;
    private static final int STATE_REEXPAND_ANIMATE = 3;
    private static final int STATE_COLLAPSED = 4;

    private int state = STATE_EXPAND_ANIMATE;
    /**
     * Set when expand runs before the header is measured; onLayout replays expand once a
     * measurement exists.
     */
    private boolean pendingExpand;

    public ExpandableWeatherView(Context context) {
        this(context, null);
    }

    public ExpandableWeatherView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableWeatherView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        toolbarHeight = getResources().getDimensionPixelOffset(R.dimen.toolbar_height);

        scrimView = new View(context);
        scrimView.setBackgroundColor(getResources().getColor(android.R.color.black));
        scrimView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Starts fully transparent; setTranslationYToWeatherView raises it to at most 0.7 as the
        // header nears maxTranslationY.
        scrimView.setAlpha(0);
        addView(scrimView);

        ViewConfiguration vc = ViewConfiguration.get(getContext());
        touchSlop = vc.getScaledTouchSlop();
        minFlingVelocity = vc.getScaledMinimumFlingVelocity();
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        // The Scroller only computes positions; computeScroll reads them and applies them as the
        // header's translationY.
        scroller = new Scroller(getContext(), new android.support.v4.view.animation.FastOutLinearInInterpolator());
    }

    /**
     * Show panel with animation. Has effect only before the panel has been shown.
     */
    public void expand() {
        // Ignored before setHeaderViews. Once it runs, state leaves EXPAND_ANIMATE for good, so
        // later calls do nothing.
        if (state == STATE_EXPAND_ANIMATE && headerView != null) {

            // The translation limits need a measured header, so without one the call is deferred
            // through pendingExpand.
            if (headerView.getMeasuredHeight() == 0) {
                pendingExpand = true;
                return;
            }

            stopScroller();

            // Immediately hide weather view behind screen right above Toolbar
            headerView.setTranslationY(hiddenTranslationY);
            headerView.setVisibility(VISIBLE);
            // Dim content view
            contentView.setAlpha(0.5f);

            // Start animation
            state = STATE_EXPAND_SETTLING;

            int translationY = (int) headerView.getTranslationY();
            // Animates from the hidden position to minTranslationY. With the example limits: start
            // -144 and dy = -104 - (-144) = 40, over 200 ms.
            scroller.startScroll(0, translationY, 0, minTranslationY - translationY, DURATION_DEFAULT_ANIMATION);
            af.c(this);
        }
    }

    /**
     * Expand panel back with animation. Useful only when panel is collapsed.
     */
    public void reexpand() {
        // Starts from the header's current translation, so an interrupted collapse reverses from
        // where it stopped.
        if (state == STATE_REEXPAND_ANIMATE || state == STATE_COLLAPSED) {
            stopScroller();

            state = STATE_EXPAND_SETTLING;

            int translationY = (int) headerView.getTranslationY();
            scroller.startScroll(0, translationY, 0, minTranslationY - translationY, DURATION_DEFAULT_ANIMATION);
            af.c(this);
        }
    }

    /**
     * Collapse panel with animation
     */
    public void collapse() {
        // EXPAND_SETTLING is accepted so that a collapse can interrupt an expand that is still
        // animating.
        if (state == STATE_EXPANDED || state == STATE_EXPAND_SETTLING) {
            stopScroller();

            state = STATE_COLLAPSED;

            int translationY = (int) headerView.getTranslationY();
            scroller.startScroll(0, translationY, 0, maxTranslationY - translationY, DURATION_DEFAULT_ANIMATION);
            af.c(this);
        }
    }

    /**
     * Expand or collapse panel.
     */
    public void toggle() {
        // Does nothing before the first expand, since EXPAND_ANIMATE matches neither branch.
        if (state == STATE_REEXPAND_ANIMATE || state == STATE_COLLAPSED) {
            reexpand();
        } else if (state == STATE_EXPANDED || state == STATE_EXPAND_SETTLING) {
            collapse();
        }
    }

    /**
     * Whenever panel is expanded
     *
     * @return TRUE if panel is expanded
     */
    public boolean isExpanded() {
        return state == STATE_EXPANDED;
    }

    /**
     * Whenever panel is collapsed
     *
     * @return TRUE if panel is collapsed
     */
    public boolean isCollapsed() {
        // True only after the collapse animation has finished; while it runs, state is still
        // COLLAPSED.
        return state == STATE_REEXPAND_ANIMATE;
    }

    /**
     * Bind weather header and content views
     *
     * @param view    WeatherHeaderView
     * @param content WeatherContentView
     */
    public void setHeaderViews(View view, View content, int headerOffsetRes) {
        // Removes the previous header so that rebinding does not leave two of them. The new one
        // stays invisible until expand shows it.
        if (headerView != null) {
            this.removeView(headerView);
        }

        headerView = view;
        contentView = content;
        headerOffset = getResources().getDimensionPixelOffset(headerOffsetRes);
        headerView.setVisibility(INVISIBLE);
        addView(headerView);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true only while a gesture is armed; all other touches are left unconsumed.
        boolean consums = false;

        if (touchActive) {
            consums = true;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Reexpand
                    if (!dragging && dragAllowed && (state == STATE_REEXPAND_ANIMATE || state == STATE_COLLAPSED)) {
                        reexpand();
                    } else {
                        settle();
                    }

                    touchActive = false;
                    dragging = false;
                    // settle has already read the velocity, so the tracker can be released here.
                    stopVelocityTracking();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (touchActive) {
                        float y = event.getY();

                        if (dragging) {
                            // Moves the header by the finger's delta since the last event, clamped
                            // to the limits. Example: lastTouchY 300, y 320 and translation -50
                            // give -30.
                            setTranslationYClamped(y - lastTouchY + headerView.getTranslationY());

                            velocityTracker.addMovement(event);
                        } else if (Math.abs(y - touchDownY) > touchSlop) {
                            dragging = true;
                            setTranslationYClamped(y - lastTouchY + headerView.getTranslationY());

                            // Start tracking velocity
                            startVelocityTracking();
                            velocityTracker.addMovement(event);
                        }

                        // Updated on every move, so each step applies only the new delta.
                        lastTouchY = y;
                    }
                    break;
            }
        }

        return consums;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The panel takes no touches before the first expand.
        if (state == STATE_EXPAND_ANIMATE) {
            return false;
        }

        float x = event.getX();
        float y = event.getY();

        boolean intercept = false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                boolean hitHeader = isPointInHeader(x, y);

                // A down on the header, or anywhere while collapsed at rest, arms the gesture. It
                // also stops any running animation so the finger takes over from the current
                // position.
                if (hitHeader || state == STATE_REEXPAND_ANIMATE) {
                    // States that allow drag up/ reexpand drag
                    stopScroller();

                    touchDownY = event.getY();
                    lastTouchY = touchDownY;

                    touchActive = true;
                }

                // Recorded for every down, armed or not; onTouchEvent uses it to tell a tap
                // outside the header from a tap on it.
                dragAllowed = !hitHeader;
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchActive) {
                    y = event.getY();
                    lastTouchY = y;

                    // Intercepting only after touchSlop is crossed lets the header's children
                    // still receive taps.
                    if (Math.abs(touchDownY - y) > touchSlop) {
                        // Start tracking velocity
                        dragging = true;
                        startVelocityTracking();
                        velocityTracker.addMovement(event);

                        intercept = true;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                touchActive = false;
                dragging = false;
                break;
            default:
                break;
        }

        return intercept;
    }

    @Override
    public void computeScroll() {
        if (headerView == null) {
            return;
        }

        // Each frame applies the scroller's position without clamping. After the scroll ends, a
        // settling state becomes its resting state.
        if (scroller.computeScrollOffset()) {
            float newY = scroller.getCurrY();
            setTranslationYToWeatherView(newY);

            af.c(this);
        } else if (state == STATE_EXPAND_SETTLING) {
            state = STATE_EXPANDED;
        } else if (state == STATE_COLLAPSED) {
            state = STATE_REEXPAND_ANIMATE;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // The limits are recomputed only when the bounds change.
        if (changed) {
            hiddenTranslationY = toolbarHeight - headerView.getMeasuredHeight();
            minTranslationY = toolbarHeight - headerView.getMeasuredHeight() + headerOffset - headerView.getTop();
            maxTranslationY = toolbarHeight;
        }

        // Replays an expand that was deferred before measurement.
        if (pendingExpand && state == STATE_EXPAND_ANIMATE) {
            pendingExpand = false;
            expand();
        }
    }

    /**
     * Check if the point is inside header
     *
     * @param x x coordinate
     * @param y y coordinate
     * @return TRUE if x, y is inside header
     */
    private boolean isPointInHeader(float x, float y) {
        headerView.getHitRect(hitRect);
        return hitRect.contains((int) x, (int) y);
    }

    /**
     * Interrupt animation if any
     */
    private void stopScroller() {
        // Stop current scrolling
        scroller.forceFinished(true);
    }

    private void startVelocityTracking() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        } else {
            velocityTracker.clear();
        }
    }

    private void stopVelocityTracking() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Example with min -104 and max 56: -150 clamps to -104, and 80 clamps to 56.
     */
    private void setTranslationYClamped(float newTranslationY) {
        if (newTranslationY < minTranslationY) {
            newTranslationY = minTranslationY;
        } else if (newTranslationY > maxTranslationY) {
            newTranslationY = maxTranslationY;
        }

        setTranslationYToWeatherView(newTranslationY);
    }

    private void setTranslationYToWeatherView(float newTranslationY) {
        headerView.setTranslationY(newTranslationY);

        float fraction;

        // Example with min -104 and max 56: translation -24 gives a fraction of 80/160 = 0.5,
        // scrim alpha 0.35 and content alpha 0.75.
        if (newTranslationY <= minTranslationY) {
            fraction = 0f;
        } else if (newTranslationY >= maxTranslationY) {
            fraction = 1f;
        } else {
            fraction = Math.abs((newTranslationY - minTranslationY) / (maxTranslationY - minTranslationY));
        }

        scrimView.setAlpha(0.7f * fraction);
        contentView.setAlpha(0.5f + 0.5f * fraction);
    }

    private void settle() {
        float velocityY = 0f;
        if (velocityTracker != null) {
            // With units of 1000 the velocity is in px per second, capped at maxFlingVelocity.
            // Without a tracker it stays 0, so only distance decides.
            velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
            velocityY = velocityTracker.getYVelocity();
        }

        int startY = (int) headerView.getTranslationY();

        boolean forceExpand = false;
        boolean forceCollapse = false;

        // A fling of at least minFlingVelocity decides the direction: upward (negative) expands to
        // minTranslationY, downward collapses to maxTranslationY.
        if (Math.abs(velocityY) >= minFlingVelocity) {
            if (velocityY < 0) {
                forceExpand = true;
            } else {
                forceCollapse = true;
            }
        }

        int finalY = maxTranslationY;
        int duration = DURATION_DEFAULT_ANIMATION;

        if (forceExpand) {
            finalY = minTranslationY;

            // The duration is the time the fling speed needs to cover the remaining distance,
            // capped at 200 ms. Example: 160 px at 2000 px/s gives 80 ms.
            duration = (int) (1000 * Math.abs((finalY - startY) / velocityY));

            if (duration > DURATION_DEFAULT_ANIMATION) {
                duration = DURATION_DEFAULT_ANIMATION;
            }

            state = STATE_EXPAND_SETTLING;
        } else if (forceCollapse) {
            finalY = maxTranslationY;

            duration = (int) (1000 * Math.abs((finalY - startY) / velocityY));

            if (duration > DURATION_DEFAULT_ANIMATION) {
                duration = DURATION_DEFAULT_ANIMATION;
            }

            state = STATE_COLLAPSED;
        } else if (Math.abs(finalY - startY) < Math.abs(minTranslationY - startY)) {
            finalY = maxTranslationY;

            state = STATE_COLLAPSED;
        } else {
            finalY = minTranslationY;

            state = STATE_EXPAND_SETTLING;
        }


        scroller.startScroll(0, startY, 0, finalY - startY, duration);
        af.c(this);
    }
}
