/*
 * Draws a two-entry vertical wheel with AM above PM; the view's vertical scroll offset, clamped
 * between 0 and one item height, is the selection, 0 meaning AM and one item height meaning PM.
 * Dragging moves the offset directly. On release, a quick tap toggles and anything else settles to
 * the nearest entry, both animated by two Scrollers that computeScroll advances frame by frame.
 * Each frame derives the selected index and each label's scale, opacity and position from the
 * offset, and onDraw only paints them. The listener hears once an animation settles on an index
 * other than the last one reported.
 */
package com.brivirel.gm.common.view.picker;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import com.brivirel.gm.common.view.ViewUtils;
import com.brivirel.goodmornings.R;

public class AmPmPicker extends View {

    /**
     * Drawing values for one label; x and y are stored divided by the scale because onDraw scales
     * the canvas before drawing the text.
     */
    private static class DrawState {
        public float scaleX;
        public float scaleY;
        public int alpha;
        public float x;
        public float y;
    }

    private static final int TOUCH_STATE_FREE = 0;
    private static final int TOUCH_STATE_SCROLLING = 1;

    private static final int AM_PM_VALUE_COUNT = 2;

    /**
     * Scale and opacity factors for a label a full item away from the centre; in between they are
     * raised to the fractional distance.
     */
    private static final float AM_PM_SCALE = 0.9F;
    private static final float AM_PM_ALPHA = .15F;

    private OnAmPmChangedListener listener;

    // drawing
    private int itemHeight;
    private int textWidth;
    private Paint textPaint;
    private DrawState amState = new DrawState();
    private DrawState pmState = new DrawState();

    // touch interaction
    private int touchSlop;
    private float downY;
    private float lastY;

    private int touchState = TOUCH_STATE_FREE;

    // scroll behaviour
    private int lastScrollY;
    /**
     * flingScroller runs the 800 ms settle to the nearest entry; snapScroller runs the 300 ms
     * one-item step for taps and changeAmPm.
     */
    private Scroller flingScroller;
    private Scroller snapScroller;

    /**
     * Starts at -1 so the first settled selection is always reported.
     */
    private int lastNotifiedIndex = -1;
    /**
     * 0 for AM, 1 for PM; refreshed only by updateDrawStates, which does nothing until the view
     * has a measured height.
     */
    private int selectedIndex;

    private String pmText;
    private String amText;

    public AmPmPicker(Context context) {
        this(context, null);
    }

    public AmPmPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AmPmPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        Resources resources = getResources();

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.Picker, defStyle, 0);
        float textSize = array.getDimension(R.styleable.Picker_pickerTextSize, 0);
        array.recycle();

        textPaint = new Paint();
        textPaint.setTextSize(textSize);
        textPaint.setColor(resources.getColor(R.color.pickerTextColor));
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(Typeface.create(resources.getString(R.string.font_roboto_medium), Typeface.NORMAL));
        textPaint.setTextAlign(Paint.Align.CENTER);

        amText = resources.getString(R.string.am).toUpperCase();
        pmText = resources.getString(R.string.pm).toUpperCase();

        setWillNotDraw(false);

        measureText();

        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();

        flingScroller = new Scroller(getContext(), new DecelerateInterpolator(2.5f));
        snapScroller = new Scroller(getContext(), null, true);
    }


    private void settleScroll() {
        // scrollTo keeps the offset non-negative, so this is 0 up to itemHeight - 1. With
        // itemHeight 40, offset 30 exceeds 20 and becomes +10, ending at 40 (PM); offset 15
        // becomes -15, ending at 0.
        int correction = getScrollY() % itemHeight;
        if (correction != 0) {
            if (Math.abs(correction) > itemHeight / 2) {
                correction = itemHeight - correction;
            } else {
                correction = -correction;
            }

            // computeScroll applies the Scroller's positions as deltas from 0 to the current
            // offset, so lastScrollY is reset before every start.
            lastScrollY = 0;
            flingScroller.startScroll(0, 0, 0, correction, 800);
            invalidate();
        } else {
            notifyAmPmIfChanged();
        }
    }

    /**
     * The tap position is ignored: a tap always moves to the other entry, down one item from AM or
     * up one item from PM.
     */
    private void onTap(float y) {
        if (selectedIndex == 1) {
            changeValueByOne(false);
        } else if (selectedIndex == 0) {
            changeValueByOne(true);
        }
    }

    private void updateDrawStates() {
        if (getMeasuredHeight() == 0)
            return;

        int p = getScrollY();
        // Rounds to the nearest entry: with itemHeight 40, offset 19 gives 0 and offset 20 gives
        // 1.
        selectedIndex = (p + itemHeight / 2) / itemHeight;

        int y = getScrollY();
        // With Java's signed remainder, k equals offset / itemHeight: for itemHeight 40, offset 0
        // gives q -20 and k 0, offset 20 gives q 0 and k 0.5, and offset 40 gives q 20 and k 1.
        int q = (y - itemHeight / 2) % itemHeight;
        float k = (q + itemHeight / 2) * 1.0f / itemHeight;
        float x = getPaddingLeft() + (getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) / 2;
        y = getMeasuredHeight() / 2;

        amState.x = x;
        // At k 0, AM is full size and opacity while PM has scale 0.9 and alpha 255 * 0.15 = 38;
        // the two swap as k reaches 1.
        amState.scaleX = (float) Math.pow(AM_PM_SCALE, k);
        amState.scaleY = amState.scaleX;
        // Subtracting half of ascent plus descent centres the glyphs on the view's middle, scaled
        // with the label.
        amState.y = y - (textPaint.descent() + textPaint.ascent()) / 2 * amState.scaleX;
        amState.x /= amState.scaleX;
        amState.y /= amState.scaleX;
        amState.alpha = (int) (255 * Math.pow(AM_PM_ALPHA, k));

        pmState.x = x;
        pmState.scaleX = (float) Math.pow(AM_PM_SCALE, 1 - k);
        pmState.scaleY = pmState.scaleX;
        pmState.y = y + itemHeight - (textPaint.descent() + textPaint.ascent()) / 2 * pmState.scaleX;
        pmState.x /= pmState.scaleX;
        pmState.y /= pmState.scaleX;
        pmState.alpha = (int) (255 * Math.pow(AM_PM_ALPHA, 1 - k));
    }

    private void measureText() {
        Rect bounds = new Rect();
        textPaint.getTextBounds(amText, 0, amText.length(), bounds);
        textPaint.getTextBounds(pmText, 0, pmText.length(), bounds);
        // ascent is negative, so this is the full line height: ascent -30 and descent 8 give 38.
        itemHeight = (int) (textPaint.descent() - textPaint.ascent());
        textWidth = (int) Math.max(textPaint.measureText(amText), textPaint.measureText(pmText));
    }

    private void notifyAmPmIfChanged() {
        if (lastNotifiedIndex != selectedIndex) {
            lastNotifiedIndex = selectedIndex;
            if (listener != null) {
                listener.onAmPmChanged();
            }
        }
    }

    private void setTouchState(int touchState) {
        this.touchState = touchState;
    }

    private void onScrollFinished(Scroller scroller) {
        // A finished step goes through settleScroll, which reports at once if the offset is
        // aligned or runs a settle first; a finished settle reports directly.
        if (scroller != flingScroller) {
            settleScroll();
        } else {
            notifyAmPmIfChanged();
        }
    }

    /**
     * Animated, so isAm changes only once the offset passes the halfway point.
     */
    public void changeAmPm() {
        onTap(0);
    }

    public void changeValueByOne(boolean increment) {
        lastScrollY = 0;
        if (increment) {
            // scrollTo clamps the result, so stepping down from PM or up from AM stays put.
            snapScroller.startScroll(0, 0, 0, itemHeight, 300);
        } else {
            snapScroller.startScroll(0, 0, 0, -itemHeight, 300);
        }

        invalidate();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        updateDrawStates();

        // A running settle takes priority; the step Scroller advances only when no settle is
        // active.
        Scroller scroller = flingScroller;
        if (scroller.isFinished()) {
            scroller = snapScroller;
        }

        if (!scroller.isFinished()) {
            scroller.computeScrollOffset();
            int currY = scroller.getCurrY();
            if (lastScrollY == 0) {
                lastScrollY = scroller.getStartY();
            }

            // Adds the change since the last frame to the current offset instead of jumping to
            // currY, so an animation continues from wherever the offset was when it began.
            scrollTo(0, getScrollY() + (currY - lastScrollY));
            lastScrollY = currY;
            if (scroller.isFinished()) {
                onScrollFinished(scroller);
            } else {
                invalidate();
            }
        }
    }

    public int getSelectorBottom() {
        // Bottom edge of the centred entry row; AlarmTimePicker uses it to line this wheel up with
        // the hour wheel.
        return getMeasuredHeight() / 2 + itemHeight / 2;
    }

    public boolean isAm() {
        return selectedIndex == 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        textPaint.setAlpha(amState.alpha);
        canvas.save();
        canvas.scale(amState.scaleX, amState.scaleY);
        canvas.drawText(amText, amState.x, amState.y, textPaint);
        canvas.restore();

        textPaint.setAlpha(pmState.alpha);
        canvas.save();
        canvas.scale(pmState.scaleX, pmState.scaleY);
        canvas.drawText(pmText, pmState.x, pmState.y, textPaint);
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int viewWidth = textWidth + getPaddingLeft() + getPaddingRight();
        // Room for both entries plus one extra item.
        int viewHeight = itemHeight * AM_PM_VALUE_COUNT + itemHeight;
        setMeasuredDimension(ViewUtils.measureDimension(widthMeasureSpec, viewWidth), ViewUtils.measureDimension(heightMeasureSpec, viewHeight));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateDrawStates();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downY = y;
                // A new touch stops a running settle so the finger takes over the offset.
                if (!flingScroller.isFinished()) {
                    flingScroller.forceFinished(true);
                }

                if (touchState != TOUCH_STATE_FREE) {
                    setTouchState(TOUCH_STATE_FREE);
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Dragging starts only after the finger moves the system touch slop away from the
                // down point.
                if (touchState != TOUCH_STATE_SCROLLING && Math.abs(y - downY) >= touchSlop) {
                    setTouchState(TOUCH_STATE_SCROLLING);
                }

                if (touchState == TOUCH_STATE_SCROLLING) {
                    // Moving the finger up raises the offset toward PM.
                    scrollTo(0, (int) (getScrollY() + (lastY - y)));
                }

                lastY = event.getY();
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                // A short, quick touch toggles; anything else, including a cancel, settles to the
                // nearest entry.
                if (Math.abs(y - downY) < touchSlop && event.getEventTime() - event.getDownTime() < ViewConfiguration.getTapTimeout()) {
                    onTap(y);
                } else {
                    settleScroll();
                }
                setTouchState(TOUCH_STATE_FREE);
                break;
            }
        }
        lastY = event.getY();
        return true;
    }

    @Override
    public void scrollTo(int x, int y) {
        // Every offset change, from drags, animations or setAmPm, is clamped to 0 through
        // itemHeight.
        y = Math.min(y, itemHeight);
        y = Math.max(y, 0);
        super.scrollTo(x, y);
    }


    /**
     * Jumps without animation and never calls the listener, leaving lastNotifiedIndex unchanged.
     */
    public void setAmPm(boolean am) {
        if (am) {
            scrollTo(0, 0);
        } else {
            scrollTo(0, itemHeight);
        }
        updateDrawStates();
        invalidate();
    }

    public void setOnAmPmChangedListener(OnAmPmChangedListener listener) {
        this.listener = listener;
    }

    public void setTextSize(float textSize) {
        // Item height and label width follow the text size, so both are remeasured and the draw
        // states recomputed.
        textPaint.setTextSize(textSize);
        measureText();
        updateDrawStates();
    }

    //////////////////////////////////////////////////////////
    //
    // Classes
    //
    //////////////////////////////////////////////////////////

    public interface OnAmPmChangedListener {
        void onAmPmChanged();
    }
}
