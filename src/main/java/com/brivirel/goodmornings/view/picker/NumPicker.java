/*
 * Draws a wrap-around vertical wheel of stepped integers, showing five rows that shrink and fade
 * with distance from the centre row. Every movement goes through scrollBy, which keeps a pixel
 * offset wrapped to the wheel length. layoutItems then derives the selected index from that offset
 * and recomputes each row's text, scale, alpha and position for onDraw. Drags move the offset
 * directly, while flings, taps and snaps run one of two Scroller instances that computeScroll
 * feeds back into scrollBy. When the wheel settles, the listener gets the value if the index
 * differs from the one last reported.
 */
package com.brivirel.goodmornings.view.picker;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import com.brivirel.alarmclock.smart.R;
import com.brivirel.goodmornings.resources.Styleables;
import com.brivirel.goodmornings.util.TimeFormatter;
import com.brivirel.goodmornings.view.DrawerHelper;

public class NumPicker extends View {
    private static final int SCROLL_STATE_IDLE = 0;
    private static final int SCROLL_STATE_TOUCH_SCROLL = 1;
    private static final int SCROLL_STATE_FLING = 2;

    /**
     * valueCount is the number of wheel positions and applyRange sets all four of these; the
     * constructor's applyRange(0, 60, 5) replaces the literal defaults.
     */
    private int minValue = 0, maxValue = 60, valueCount;
    private int step;
    private int scrollState = SCROLL_STATE_IDLE;
    private int visibleItems = 5;
    /**
     * scrollOffset is in pixels and scrollBy keeps it in [0, itemHeight * valueCount); layoutItems
     * recomputes selectedIndex from it. lastNotifiedIndex starts at -1 so the first settled index
     * is always reported.
     */
    private int scrollOffset, itemHeight, lastNotifiedIndex = -1, selectedIndex;
    /**
     * Measured height minus vertical padding, set in onMeasure; it bounds how far rows may spread
     * from the centre.
     */
    private float contentHeight;
    private VelocityTracker velocityTracker;
    private OnValueChangedListener valueListener;
    private int touchSlop;
    private Paint paint;
    private float lastY;
    private float downY;
    private Scroller scroller;
    private Scroller flingScroller;
    private int minFlingVelocity;
    private int maxFlingVelocity;
    /**
     * Scroller Y already applied to scrollOffset, so computeScroll can turn successive Scroller
     * positions into deltas; zero marks a new animation whose start Y has not been read yet.
     */
    private int scrollerPosition;
    /**
     * Formatted text keyed by value index, cleared whenever the range changes because an index
     * then maps to a different value.
     */
    private SparseArray<String> textCache = new SparseArray<>();
    /**
     * Row slots created on first layout; onDraw skips slots that are still null.
     */
    private PickerItem[] items = new PickerItem[visibleItems];

    public NumPicker(Context context) {
        this(context, null);
    }

    public NumPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Resources res = getResources();

        // Only attribute index 0 is read, as the text size; without it the size is 0.
        TypedArray array = context.obtainStyledAttributes(attrs, Styleables.Picker, defStyleAttr, 0);
        float textSize = array.getDimension(0, 0);
        array.recycle();

        paint = new Paint();
        paint.setTextSize(textSize);
        paint.setColor(res.getColor(R.color.pickerTextColor));
        paint.setAntiAlias(true);
        paint.setTypeface(Typeface.create(res.getString(R.string.fontFamily_roboto_light), Typeface.NORMAL));
        paint.setTextAlign(Paint.Align.CENTER);
        // Sets itemHeight, the unit in which every offset and row position is measured.
        measureTextHeight();

        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFlingVelocity = vc.getScaledMinimumFlingVelocity();
        // Caps fling speed at one eighth of the platform maximum.
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity() / 8;
        // Default range 0..60 in steps of 5, which gives 13 positions.
        applyRange(0, 60, 5);
        // scroller runs snap animations and flingScroller runs flings and one-row steps;
        // onScrollFinished tells them apart by identity.
        scroller = new Scroller(getContext(), new DecelerateInterpolator(2.5f));
        flingScroller = new Scroller(getContext(), null, true);
    }

    /**
     * Maps a normalised row distance to a vertical spread: f = 1 gives sin(pi / 3.5), about 0.78,
     * so outer rows bunch toward the edges instead of being evenly spaced.
     */
    private float sineFactor(float f) {
        return (float) Math.sin(f * Math.PI / 3.5);
    }

    /**
     * The last index is clamped to maxValue when the step does not divide the range, e.g. 0..10
     * step 3 gives 0, 3, 6, 9, 10.
     */
    private int valueAt(int i) {
        return Math.min(minValue + step * i, maxValue);
    }

    /**
     * A finished fling or one-row step may stop between rows, so it snaps; a finished snap is
     * already aligned and only reports.
     */
    private void onScrollFinished(Scroller scroller) {
        if (scroller == flingScroller)
            snapToItem();
        else
            notifyIfChanged();

        setScrollState(SCROLL_STATE_IDLE);
    }

    /**
     * Opacity factor for a row f rows from centre: 1 at the centre, 0.15 at one row, then times
     * two thirds per further row, e.g. 0.1 at two rows; both branches give 0.15 at f = 1.
     */
    private double fadeFactor(float f) {
        return f <= 1 ? Math.pow(0.15f, f) : (Math.pow(0.6666666f, f - 1) * 0.15f);
    }

    /**
     * Single-character values get a leading zero, e.g. 5 becomes "05", and each result is cached
     * per index.
     */
    private String formatValue(int i) {
        String result = textCache.get(i);

        if (result == null) {
            result = String.valueOf(valueAt(i));

            if (result.length() == 1)
                result = "0" + result;

            textCache.put(i, result);
        }

        return result;
    }

    /**
     * Row height is the pixel height of the digit 0's bounds, so rows are as tall as a digit with
     * no line spacing.
     */
    private void measureTextHeight() {
        Rect bounds = new Rect();
        paint.getTextBounds("0", 0, 1, bounds);
        itemHeight = bounds.height();
    }

    /**
     * A step of 0 or less becomes 1. valueCount rounds the span up to whole steps and adds one,
     * e.g. 0..10 step 3 gives 10 / 3 + 1 = 4, plus 1 for the remainder, so 5 positions;
     * selectedIndex is then clamped into the new range.
     */
    private void applyRange(int minValue, int maxValue, int step) {
        textCache.clear();
        this.minValue = minValue;
        this.maxValue = maxValue;
        if (step <= 0)
            this.step = 1;
        else
            this.step = step;
        this.valueCount = (maxValue - minValue) / this.step + 1;
        if ((maxValue - minValue) % this.step > 0)
            valueCount++;
        if (selectedIndex >= valueCount)
            selectedIndex = valueCount - 1;
    }

    // Positions, scales and fades the visible items around the selected one
    private void layoutItems() {
        // Needs a measured size; until then no rows exist and onDraw draws nothing.
        if (getMeasuredHeight() == 0) return;

        // Rounds the offset to the nearest row; an offset in the last half row rounds to
        // valueCount, which wraps to 0, e.g. itemHeight 40, 13 values, offset 510 gives 530 / 40 =
        // 13, so index 0.
        selectedIndex = (scrollOffset + itemHeight / 2) / itemHeight;
        if (selectedIndex == valueCount)
            selectedIndex = 0;
        // Negative remainder of the offset plus half a row, in (-itemHeight, 0]; (itemHeight / 2 +
        // beginY) / itemHeight below is the centre row's fractional shift, e.g. itemHeight 40 and
        // offset 50 give beginY -30 and a shift of -0.25, so row 1 sits a quarter row above
        // centre.
        int beginY = -(scrollOffset + itemHeight / 2) % itemHeight;
        float xPos = getMeasuredWidth() / 2f;
        // The outermost rows are two rows out and scale to 0.55^2 = 0.3025; maxDeltaY keeps that
        // smallest row inside the content height.
        float minScaleY = (float) Math.pow(0.55f, visibleItems / 2);
        int maxDeltaY = (int) (contentHeight / 2f - minScaleY * itemHeight / 2f);

        for (int i = 0; i < visibleItems; i++) {
            PickerItem item = items[i];

            if (item == null) {
                item = new PickerItem();
                items[i] = item;
            }

            // Rows run from two before the selected index to two after, wrapped once past either
            // end so the wheel is circular.
            item.valueIndex = selectedIndex - visibleItems / 2 + i;
            if (item.valueIndex < 0) {
                item.valueIndex += valueCount;
            } else if (item.valueIndex >= valueCount) {
                item.valueIndex -= valueCount;
            }
            item.text = formatValue(item.valueIndex);
            // f is the row's signed distance from centre in rows; its absolute value drives scale
            // and fade, and f divided by 2 feeds sineFactor.
            float f = i - visibleItems / 2 + (float) (itemHeight / 2 + beginY) / itemHeight;
            float f2 = Math.abs(f);
            f /= visibleItems / 2;
            // Each row out shrinks by 0.55 in both axes, e.g. 0.55 at one row and 0.3025 at two.
            item.scaleX = (float) Math.pow(0.55f, f2);
            item.scaleY = item.scaleX;
            item.alpha = (int) (255 * fadeFactor(f2));
            float centerY = getMeasuredHeight() / 2;
            // Sine spread around the centre plus half the scaled row height, which lowers the
            // baseline so the glyph is centred on that point.
            float py = centerY + sineFactor(f) * maxDeltaY + item.scaleY * itemHeight / 2f;
            // onDraw scales the whole canvas before drawing, so positions are divided by the scale
            // to land at xPos and py on screen.
            item.x = xPos / item.scaleX;
            item.y = py / item.scaleY;
        }
    }

    private void setScrollState(int state) {
        scrollState = state;
    }

    /**
     * A tap above the centre row steps back one item. A tap on the last two rows steps forward.
     * A tap on the centre row, or outside the rows, returns false.
     */
    private boolean handleTap(float y) {
        boolean doScroll = false;
        // Top of the row block when centred in the view. Tap zones use this flat, even grid rather
        // than the drawn sine positions, e.g. height 300 and itemHeight 40 give an edge of 50,
        // back for 50 < y < 130 and forward for 170 < y < 250.
        float edgeHeight = (getMeasuredHeight() - visibleItems * itemHeight) / 2f;

        if (y > edgeHeight && y < edgeHeight + itemHeight * (visibleItems / 2)) {
            smoothScrollItem(false);
            doScroll = true;
        } else if (y > edgeHeight + itemHeight * (visibleItems / 2 + 1) && y < edgeHeight + visibleItems * itemHeight) {
            smoothScrollItem(true);
            doScroll = true;
        }

        return doScroll;
    }

    private void snapToItem() {
        // scrollOffset is non-negative after scrollBy, so this is the distance past the last row
        // boundary; past half a row it moves on to the next row, otherwise back, e.g. with
        // itemHeight 40 a remainder of 30 scrolls +10 and 15 scrolls -15.
        int offset = scrollOffset % itemHeight;
        if (offset != 0) {
            if (Math.abs(offset) > itemHeight / 2)
                offset = itemHeight - offset;
            else
                offset *= -1;

            // Reset so computeScroll reads this animation's start Y.
            scrollerPosition = 0;
            scroller.startScroll(0, 0, 0, offset, 800);
            invalidate();
        } else {
            // Already on a row, so no animation runs and the value is reported at once.
            notifyIfChanged();
        }
    }

    /**
     * Velocity is in pixels per second in the finger's direction, and the Scroller gets its
     * negation so a finger moving up scrolls forward. Starting at 0 or Integer.MAX_VALUE leaves
     * room inside the 0..MAX_VALUE bounds in the fling's direction; only deltas reach scrollBy, so
     * the start value itself does not move the wheel.
     */
    private void startFling(int velocity) {
        scrollerPosition = 0;

        if (velocity < 0)
            flingScroller.fling(0, 0, 0, -velocity, 0, 0, 0, Integer.MAX_VALUE);
        else
            flingScroller.fling(0, Integer.MAX_VALUE, 0, -velocity, 0, 0, 0, Integer.MAX_VALUE);

        invalidate();
    }

    /**
     * Reports only when the settled index differs from the last one reported, and passes the
     * value, not the index.
     */
    private void notifyIfChanged() {
        if (lastNotifiedIndex != selectedIndex) {
            lastNotifiedIndex = selectedIndex;

            if (valueListener != null)
                valueListener.onValueChanged(getSelectedValue());
        }
    }

    /**
     * The listener returns true for every event, so view dispatch does not call onTouchEvent
     * again; the listener calls it once itself. During moves it stops the parent from
     * intercepting, so an enclosing scroll container does not take the vertical drag, and on
     * release it calls performClick so click handling and accessibility events still run.
     */
    public void attachTouchListener() {

        setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE
                        && v.getParent() != null) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.performClick();
                }
                v.onTouchEvent(event);
                return true;
            }
        });
    }

    /**
     * Moves to the last row if the old offset no longer fits the shorter wheel, then requests
     * layout because the measured width depends on minValue and maxValue.
     */
    public void setRange(int minValue, int maxValue, int step) {
        applyRange(minValue, maxValue, step);
        if (scrollOffset >= itemHeight * valueCount)
            scrollOffset = itemHeight * (valueCount - 1);
        layoutItems();
        invalidate();
        requestLayout();
    }

    /**
     * Animates exactly one row in 300 ms on flingScroller, so onScrollFinished snaps afterwards,
     * which corrects any leftover and reports the value.
     */
    public void smoothScrollItem(boolean forward) {
        scrollerPosition = 0;
        if (forward)
            flingScroller.startScroll(0, 0, 0, itemHeight, 300); // scroll to the next item
        else
            flingScroller.startScroll(0, 0, 0, -itemHeight, 300);  // scroll to the previous item

        invalidate();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // The snap scroller takes priority; the fling scroller is read only while no snap is
        // running, and with neither running nothing happens.
        Scroller scroller = this.scroller;

        if (scroller.isFinished()) {
            scroller = flingScroller;
            if (scroller.isFinished())
                return;
        }

        scroller.computeScrollOffset();
        int newPos = scroller.getCurrY();
        // A zero marker means a new animation, so the first delta is taken from its start Y; this
        // matters for flings that start at Integer.MAX_VALUE.
        if (scrollerPosition == 0)
            scrollerPosition = scroller.getStartY();
        scrollBy(0, newPos - scrollerPosition);
        scrollerPosition = newPos;

        // Invalidating keeps computeScroll being called each frame until the animation ends.
        if (scroller.isFinished())
            onScrollFinished(scroller);
        else
            invalidate();
    }

    /**
     * Baseline is the bottom of the centre row, so baseline-aligned neighbours line up with the
     * selected digit.
     */
    @Override
    public int getBaseline() {
        return getSelectorBottom();
    }

    public int getSelectedValue() {
        return valueAt(selectedIndex);
    }

    public int getSelectorBottom() {
        return getMeasuredHeight() / 2 + itemHeight / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (int i = 0; i < visibleItems; i++) {
            PickerItem item = items[i];

            if (item != null) {
                paint.setAlpha(item.alpha);
                // The scale applies around the canvas origin, which is why layoutItems stores
                // pre-divided positions; save and restore keep one row's scale from reaching the
                // next.
                canvas.save();
                canvas.scale(item.scaleX, item.scaleY);
                canvas.drawText(item.text, item.x, item.y, paint);
                canvas.restore();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width fits the wider of the formatted min and max values; height fits five rows plus
        // padding.
        int itemWidth = (int) Math.max(paint.measureText(TimeFormatter.formatNumber(minValue)), paint.measureText(TimeFormatter.formatNumber(maxValue)));
        int desiredWidth = itemWidth + getPaddingLeft() + getPaddingRight();
        int desiredHeight = itemHeight * visibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(DrawerHelper.resolveSize(widthMeasureSpec, desiredWidth),
                DrawerHelper.resolveSize(heightMeasureSpec, desiredHeight));
        // Read after setMeasuredDimension so it reflects the resolved height, not the desired one.
        contentHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // layoutItems needs the measured size, which is known here.
        layoutItems();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Create a velocity tracker if there isn't one already
        if (velocityTracker == null)
            velocityTracker = VelocityTracker.obtain();

        velocityTracker.addMovement(event);
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any running animation so the finger takes over from the
                // current position; computeScroll then sees both scrollers finished, so the
                // stopped animation neither snaps nor reports.
                downY = y;
                if (!scroller.isFinished()) {
                    scroller.forceFinished(true);
                }
                if (!flingScroller.isFinished()) {
                    flingScroller.forceFinished(true);
                }
                if (scrollState != SCROLL_STATE_IDLE)
                    setScrollState(SCROLL_STATE_IDLE);
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging starts only once the finger has travelled the touch slop from the down
                // point; each move then scrolls by the change since the previous event, so
                // crossing the slop causes no jump.
                if (scrollState != SCROLL_STATE_TOUCH_SCROLL && Math.abs(y - downY) >= touchSlop)
                    setScrollState(SCROLL_STATE_TOUCH_SCROLL);

                if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    // A finger moving up gives a positive move and scrolls forward.
                    float move = lastY - y;
                    scrollBy(0, (int) move);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Compute velocity afterwards
                final VelocityTracker velocityTracker = this.velocityTracker;
                // Pixels per second, capped at maxFlingVelocity.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                final int initialVelocity = (int) velocityTracker.getYVelocity();
                // A tap is a release within the slop of the down point and within the tap timeout.
                boolean moveStopped = Math.abs(y - downY) < touchSlop
                        && event.getEventTime() - event.getDownTime() < ViewConfiguration.getTapTimeout();

                // A cancel takes the same path as an up: fast releases fling, slow ones either
                // step one row for a tap on an outer row or snap to the nearest row.
                if (Math.abs(initialVelocity) > minFlingVelocity) {
                    startFling(initialVelocity);
                    setScrollState(SCROLL_STATE_FLING);

                } else {
                    if (moveStopped) {
                        boolean tapHandled = handleTap(y);

                        // A tap on the centre row, or outside the rows, just aligns to a row.
                        if (!tapHandled)
                            snapToItem();
                    } else {
                        snapToItem();
                    }

                    setScrollState(SCROLL_STATE_IDLE);
                }

                this.velocityTracker.recycle();
                this.velocityTracker = null;
                break;
        }

        // Recorded after every event, so the next move is measured from here.
        lastY = event.getY();
        return true;
    }

    /**
     * Replaces View scrolling: the view's own scroll position is untouched, x is ignored and y
     * moves scrollOffset, which wraps once around the wheel length, e.g. 13 rows of 40 pixels give
     * 520, so an offset of 10 moved by -30 becomes 500.
     */
    @Override
    public void scrollBy(int x, int y) {
        scrollOffset += y;
        int maxOffset = itemHeight * valueCount;

        if (scrollOffset < 0)
            scrollOffset = maxOffset + scrollOffset;
        else if (scrollOffset >= maxOffset)
            scrollOffset -= maxOffset;
        layoutItems();
        invalidate();
    }

    public void setOnValueChangedListener(OnValueChangedListener l) {
        valueListener = l;
    }

    /**
     * Jumps with no animation and no listener call, and does nothing if the index is already
     * selected.
     */
    public void setPosition(int index) {
        if (index != selectedIndex) {
            scrollOffset = itemHeight * index;
            layoutItems();
            invalidate();
        }
    }

    /**
     * Rescales scrollOffset so the same row stays selected, e.g. offset 80 at height 40 is row 2
     * and becomes 100 at height 50.
     */
    public void setTextSize(float textSize) {
        int oldHeight = itemHeight;
        paint.setTextSize(textSize);
        measureTextHeight();
        if (oldHeight > 0)
            scrollOffset = scrollOffset * itemHeight / oldHeight;
        layoutItems();
        invalidate();
        requestLayout();
    }

    /**
     * Out-of-range values are ignored, and values between steps truncate to the step below, e.g.
     * with min 0 and step 5, a value of 7 selects 5.
     */
    public void setValue(int value) {
        if (value >= minValue && value <= maxValue)
            setPosition((value - minValue) / step);
    }

    /**
     * Receives the selected value, not its index.
     */
    public interface OnValueChangedListener {

        public void onValueChanged(int value);
    }

    /**
     * One drawn row; x and y are already divided by the scale for the scaled canvas.
     */
    private static class PickerItem {

        public float x;
        public float y;
        public float scaleX;
        public float scaleY;
        public int alpha;
        public int valueIndex;
        public String text;
    }
}
