/*
 * Draws a wrap-around wheel of zero-padded numbers from a minimum to a maximum at a fixed step,
 * and lets the user drag, fling or tap to change it. Every movement goes through scrollBy, which
 * shifts a pixel offset kept within one turn of the wheel and calls updateCells to recompute each
 * visible row's text, scale, alpha and position for onDraw. Drags move the offset straight from
 * touch events, while flings, taps and snapping run on two Scroller objects that computeScroll
 * polls. A finished fling snaps to the nearest row, and a resting row is reported to the
 * value-changed listener when it differs from the last one reported.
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
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import com.brivirel.gm.common.view.ViewUtils;
import com.brivirel.goodmornings.R;

public class NumPicker extends View {

    /**
     * Duration of the snap animation that alignToItem runs on the decelerating scroller.
     */
    private static final int SCROLL_ANIMATION_DURATION_MS = 800;

    private static final int UNDEFINED = 0;
    /**
     * Set once a drag has moved at least touchSlop from the down point; only then do move events
     * scroll the wheel.
     */
    private static final int TOUCH_INDENT = 1;
    /**
     * Set after a fling starts; the end of any scroll or a new down event resets the state to
     * UNDEFINED.
     */
    private static final int TOUCH_SCROLL = 2;

    /**
     * Alpha factor one row from centre; times 255 it gives 38.
     */
    private static final double FALLOFF_BASE = 0.15f;
    /**
     * Scale per row of distance from centre: one row away is drawn at 0.55, two rows at about
     * 0.30.
     */
    private static final double SCALE_BASE = 0.55f;

    private Paint paint;
    /**
     * scrollOffset is the wheel position in pixels, wrapped into [0, itemHeight * itemCount) by
     * scrollBy. selectedIndex is the row nearest the centre. lastScrollY holds the last Scroller Y
     * so computeScroll can apply deltas, and 0 means it must be seeded from the scroller's start.
     * lastValueIndex is the last index reported to the value-changed listener; it starts at -1 so
     * the first settle reports.
     */
    private int visibleCount, itemCount, scrollOffset, selectedIndex, minimumVelocity, maximumVelocity, itemHeight, lastScrollY, lastValueIndex, touchState, touchSlop;
    private int minValue, maxValue, stepSize;
    private Scroller scroller, flingScroller;
    private OnValueScrollListener valueScrollListener;
    private OnValueChangedListener valueChangedListener;
    /**
     * Rendered labels keyed by item index, not by value; applyRange clears it because the same
     * index maps to a new value after a range change.
     */
    private SparseArray textCache;
    /**
     * lastY is the previous touch Y for drag deltas, downY the Y of the current gesture's down
     * event, and drawHeight the measured height minus vertical padding.
     */
    private float lastY, downY, drawHeight;
    private VelocityTracker velocityTracker;
    /**
     * One cell per visible row, created lazily by updateCells; entries stay null until the view
     * has a non-zero measured height.
     */
    private PickerCell[] cells;

    public NumPicker(Context context) {
        this(context, null);
    }

    public NumPicker(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public NumPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Resources res = getResources();
        this.minValue = 0;
        this.maxValue = 60;
        this.touchState = UNDEFINED;
        this.visibleCount = 5;
        this.lastValueIndex = -1;
        this.textCache = new SparseArray();
        // Sized from visibleCount, so it must follow that assignment.
        this.cells = new PickerCell[this.visibleCount];
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Picker, defStyle, 0);
        float ts = a.getDimension(R.styleable.Picker_pickerTextSize, 0f);
        a.recycle();
        this.paint = new Paint();
        this.paint.setTextSize(ts);
        this.paint.setColor(res.getColor(R.color.pickerTextColor));
        this.paint.setAntiAlias(true);
        this.paint.setTypeface(Typeface.create(res.getString(R.string.font_roboto_light), Typeface.NORMAL));
        this.paint.setTextAlign(Paint.Align.CENTER);
        // itemHeight comes from the text bounds of "0", so the text size has to be on the paint
        // first.
        updateTextSize();
        ViewConfiguration configuration = ViewConfiguration.get(context);
        this.touchSlop = configuration.getScaledTouchSlop();
        this.minimumVelocity = configuration.getScaledMinimumFlingVelocity();
        // Fling speed is capped at an eighth of the platform maximum, which limits how far one
        // fling can spin the wheel.
        this.maximumVelocity = configuration.getScaledMaximumFlingVelocity() / 8;
        // 0 to 60 in steps of 5 gives 13 rows.
        applyRange(0, 60, 5);
        // Snapping uses a decelerating curve; flings use a separate scroller so onScrollFinished
        // can tell which one ended.
        this.scroller = new Scroller(getContext(), new DecelerateInterpolator(2.5f));
        this.flingScroller = new Scroller(getContext(), null, true);
    }

    /**
     * Maps an item index to its value, clamped so a range that is not a whole number of steps ends
     * on max: for 0..10 step 3, index 4 gives min(12, 10) = 10.
     */
    private int valueAt(int i) {
        return Math.min(this.minValue + (i * this.stepSize), this.maxValue);
    }

    /**
     * Used for measuring label widths: 5 gives "05", 42 stays "42".
     */
    public static String withZero(int i) {
        if (i < 10) {
            return "0" + i;
        }
        return String.valueOf(i);
    }

    /**
     * The argument is an item index, converted through valueAt; one-character results are padded,
     * so 7 becomes "07", and each label is built once per range.
     */
    private String getItemText(int value) {
        String text = (String) this.textCache.get(value);
        if (text == null) {
            text = String.valueOf(valueAt(value));
            if (text.length() == 1) {
                text = "0" + text;
            }
            this.textCache.put(value, text);
        }
        return text;
    }

    // A tap above the centre row steps the value down, a tap below the centre row steps it up
    private boolean handleEdgeTap(float y) {
        // The item block is centred vertically. With height 200, itemHeight 40 and 5 rows, the
        // upper band is 0..80 and the lower band is 120..200.
        boolean inTopRange = y > ((((float) getMeasuredHeight()) - (((float) this.visibleCount) * ((float) this.itemHeight))) / 2.0f)
                && y < ((float) ((this.visibleCount / 2) * this.itemHeight)) + ((((float) getMeasuredHeight()) - (((float) this.visibleCount) * ((float) this.itemHeight))) / 2.0f);
        // Both bounds are strict, so a tap in the centre row or exactly on a band edge returns
        // false and the caller snaps instead.
        boolean inBottomRange = y > ((float) (((this.visibleCount / 2) + 1) * this.itemHeight)) + ((((float) getMeasuredHeight()) - (((float) this.visibleCount) * ((float) this.itemHeight))) / 2.0f)
                && y < ((((float) getMeasuredHeight()) - (((float) this.visibleCount) * ((float) this.itemHeight))) / 2.0f) + (((float) this.visibleCount) * ((float) this.itemHeight));
        if (inTopRange) {
            changeValueByOne(false);
            return true;
        } else if (inBottomRange) {
            changeValueByOne(true);
            return true;
        } else {
            return false;
        }
    }

    // Recomputes text, scale, alpha and position of the visible cells for the current scroll offset
    private void updateCells() {
        // Rows cannot be placed before measurement, so cells stay unset until onSizeChanged calls
        // this with a real height.
        if (getMeasuredHeight() != 0) {
            // The centre row is found by rounding: with itemHeight 40, offset 130 gives (130 + 20)
            // / 40 = 3. An offset in the last half row rounds to itemCount and wraps to 0.
            this.selectedIndex = (this.scrollOffset + (this.itemHeight / 2)) / this.itemHeight;
            if (this.selectedIndex == this.itemCount) {
                this.selectedIndex = 0;
            }
            // Fires on every recompute, including drag and animation frames, even when the
            // selected row has not changed.
            if (this.valueScrollListener != null) {
                this.valueScrollListener.onValueScrolledChanged(getSelectedValue());
            }
            // Java's remainder keeps the dividend's sign, so this lies in (-itemHeight, 0]. Offset
            // 120 gives -20, which cancels the half row and centres row 3 exactly; offset 130
            // gives -30, putting the centre cell a quarter row above centre.
            int scrollRemain = (-(this.scrollOffset + (this.itemHeight / 2))) % this.itemHeight;
            float x = ((float) getMeasuredWidth()) / 2.0f;
            float maxOffset = (float) Math.pow(SCALE_BASE, (double) (this.visibleCount / 2));
            // Sine amplitude: half the drawing height less half an item at the outermost row's
            // scale.
            int yOffset = (int) ((this.drawHeight / 2.0f) - ((maxOffset * ((float) this.itemHeight)) / 2.0f));
            for (int i = 0; i < this.visibleCount; i++) {
                PickerCell cell = this.cells[i];
                if (cell == null) {
                    cell = new PickerCell();
                    this.cells[i] = cell;
                }
                // Rows wrap around, so with 13 items and row 0 selected the top two cells show
                // items 11 and 12.
                cell.index = (this.selectedIndex - (this.visibleCount / 2)) + i;
                if (cell.index < 0) {
                    cell.index += this.itemCount;
                } else if (cell.index >= this.itemCount) {
                    cell.index -= this.itemCount;
                }
                cell.text = getItemText(cell.index);
                // Signed distance of this cell from the centre in rows, fractional while
                // scrolling.
                float position = ((float) (i - (this.visibleCount / 2))) + (((float) ((this.itemHeight / 2) + scrollRemain)) / ((float) this.itemHeight));
                float distance = Math.abs(position);
                // Normalised so the outermost rows sit near ±1 before the sine curve bends them.
                float offset = position / ((float) (this.visibleCount / 2));
                float ty = (float) (getMeasuredHeight() / 2);
                cell.scaleX = (float) Math.pow(SCALE_BASE, (double) distance);
                cell.scaleY = cell.scaleX;
                // The centre row is fully opaque; one row out gives 38.
                cell.alpha = (int) (getFalloff(distance) * 255.0d);
                float y = ty + (getSineCurve(offset) * ((float) yOffset));
                float sy = ((float) this.itemHeight) * cell.scaleY;
                // Coordinates are divided by the scale because onDraw scales the canvas before
                // drawing, so the text lands at x and y in view pixels. The baseline sits half a
                // scaled item below the curve point, which centres a digit on it since itemHeight
                // is a digit's height.
                cell.posX = x / cell.scaleX;
                cell.posY = (y + (sy / 2.0f)) / cell.scaleY;
            }
        }
    }

    /**
     * Fades steeply within one row, 0.15 at distance 1, then each further row keeps two thirds, so
     * distance 2 gives 0.1.
     */
    private double getFalloff(float v) {
        if (v <= 1.0f) {
            return Math.pow(FALLOFF_BASE, (double) v);
        }
        return Math.pow(0.6666666f, (double) (v - 1.0f)) * FALLOFF_BASE;
    }

    /**
     * Since sin grows more slowly as v rises here, rows crowd together toward the top and bottom.
     */
    private float getSineCurve(float v) {
        return (float) Math.sin(((double) v) * Math.PI / 3.5d);
    }

    /**
     * A negative velocity (finger moving up) runs the scroller upward from 0 and a positive one
     * runs it downward from Integer.MAX_VALUE, so computeScroll's deltas move the offset the same
     * way a drag would. Clearing lastScrollY makes computeScroll seed from the fling's start.
     */
    private void startFling(int velocity) {
        this.lastScrollY = 0;
        if (velocity < 0) {
            this.flingScroller.fling(0, 0, 0, -velocity, 0, 0, 0, Integer.MAX_VALUE);
        } else {
            this.flingScroller.fling(0, Integer.MAX_VALUE, 0, -velocity, 0, 0, 0, Integer.MAX_VALUE);
        }
        invalidate();
    }

    /**
     * Non-positive steps fall back to 1. A partial last step adds one row so max is reachable:
     * 0..10 step 3 gives 10 / 3 + 1 = 4, plus 1 for the remainder, so 5 rows showing 0, 3, 6, 9,
     * 10.
     */
    private void applyRange(int min, int max, int step) {
        this.textCache.clear();
        this.minValue = min;
        this.maxValue = max;
        if (step <= 0) {
            this.stepSize = 1;
        } else {
            this.stepSize = step;
        }
        this.itemCount = ((max - min) / this.stepSize) + 1;
        if ((max - min) % this.stepSize > 0) {
            this.itemCount++;
        }
        // A selection past the new end is pinned to the last row and the offset moved to match.
        if (this.selectedIndex >= this.itemCount) {
            this.selectedIndex = this.itemCount - 1;
            this.scrollOffset = this.selectedIndex * this.itemHeight;
        }
    }

    private void setTouchState(int state) {
        this.touchState = state;
    }

    /**
     * Animates one row forward or back over 300 ms on the fling scroller, so when it ends the
     * wheel snaps and then reports the new value.
     */
    public void changeValueByOne(boolean increment) {
        this.lastScrollY = 0;
        if (increment) {
            this.flingScroller.startScroll(0, 0, 0, this.itemHeight, 300);
        } else {
            this.flingScroller.startScroll(0, 0, 0, -this.itemHeight, 300);
        }
        invalidate();
    }

    /**
     * Runs each frame; the snap scroller takes priority over the fling scroller. Only the change
     * in the scroller's Y since the last frame is applied, so the absolute start, 0 or
     * Integer.MAX_VALUE, never reaches scrollOffset.
     */
    public void computeScroll() {
        super.computeScroll();
        Scroller scroll = this.scroller;
        if (!this.scroller.isFinished()) {
            scroll = this.scroller;
        } else if (this.flingScroller.isFinished()) {
            return;
        } else {
            scroll = this.flingScroller;
        }
        scroll.computeScrollOffset();
        int currentScrollY = scroll.getCurrY();
        if (this.lastScrollY == 0) {
            this.lastScrollY = scroll.getStartY();
        }
        scrollBy(0, currentScrollY - this.lastScrollY);
        this.lastScrollY = currentScrollY;
        if (scroll.isFinished()) {
            onScrollFinished(scroll);
        } else {
            invalidate();
        }
    }

    /**
     * Neighbouring views align on the bottom edge of the centre row: with height 200 and
     * itemHeight 40 that is 120.
     */
    public int getBaseline() {
        return getSelectorBottom();
    }

    public int getSelectedValue() {
        return valueAt(this.selectedIndex);
    }

    public int getSelectorBottom() {
        return (getMeasuredHeight() / 2) + (this.itemHeight / 2);
    }

    /**
     * Keeps a scrolling parent from taking over drags by asking it not to intercept move events,
     * and routes every event to onTouchEvent, performing a click on release.
     */
    public void insideScrollView() {
        setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE && v.getParent() != null) {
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

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < this.visibleCount; i++) {
            PickerCell cell = this.cells[i];
            if (cell != null) {
                this.paint.setAlpha(cell.alpha);
                // Saving and restoring keeps each cell's scale from compounding onto the next.
                canvas.save();
                canvas.scale(cell.scaleX, cell.scaleY);
                canvas.drawText(cell.text, cell.posX, cell.posY, this.paint);
                canvas.restore();
            }
        }
    }

    /**
     * Width fits the wider padded label of min and max; height fits all visible rows at full item
     * height. drawHeight is set here for updateCells, which onSizeChanged then calls.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxTextWidth = (int) Math.max(this.paint.measureText(withZero(this.minValue)), this.paint.measureText(withZero(this.maxValue)));
        setMeasuredDimension(ViewUtils.measureDimension(widthMeasureSpec, getPaddingLeft() + maxTextWidth + getPaddingRight()), ViewUtils.measureDimension(heightMeasureSpec, (this.visibleCount * this.itemHeight) + (getPaddingTop() + getPaddingBottom())));
        this.drawHeight = ((float) getMeasuredHeight()) - (((float) getPaddingTop()) + ((float) getPaddingBottom()));
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateCells();
    }

    public boolean onTouchEvent(MotionEvent event) {
        if (this.velocityTracker == null) {
            this.velocityTracker = VelocityTracker.obtain();
        }
        this.velocityTracker.addMovement(event);
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL /*3*/:
                VelocityTracker velocities = this.velocityTracker;
                // Velocity in pixels per second, capped at maximumVelocity.
                velocities.computeCurrentVelocity(1000, this.maximumVelocity);
                int velocityY = (int) velocities.getYVelocity();
                if (Math.abs(velocityY) > this.minimumVelocity) {
                    startFling(velocityY);
                    setTouchState(TOUCH_SCROLL);
                } else {
                    // A release counts as a tap only if the finger stayed within touchSlop of the
                    // down point and was held less than the tap timeout; anything else snaps to
                    // the nearest row.
                    if (Math.abs(y - this.downY) >= ((float) this.touchSlop) || event.getEventTime() - event.getDownTime() >= ((long) ViewConfiguration.getTapTimeout())) {
                        alignToItem();
                    } else if (!handleEdgeTap(y)) {
                        alignToItem();
                    }
                    setTouchState(UNDEFINED);
                }
                this.velocityTracker.recycle();
                this.velocityTracker = null;
                break;
            case MotionEvent.ACTION_MOVE:
                // After a drag has begun, each move scrolls by the change since the last event, so
                // moving the finger up raises the offset.
                if (!(this.touchState == TOUCH_INDENT || Math.abs(y - this.downY) < ((float) this.touchSlop))) {
                    setTouchState(TOUCH_INDENT);
                }
                if (this.touchState == TOUCH_INDENT) {
                    scrollBy(0, (int) (this.lastY - y));
                    break;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                this.downY = y;
                // A touch halts any running animation where it is; the offset may then sit between
                // rows until release snaps it.
                if (!this.scroller.isFinished()) {
                    this.scroller.forceFinished(true);
                }
                if (!this.flingScroller.isFinished()) {
                    this.flingScroller.forceFinished(true);
                }
                if (this.touchState != UNDEFINED) {
                    setTouchState(UNDEFINED);
                    break;
                }
                break;
            default:
                break;
        }
        // Recorded for every action, so the first drag delta is measured from the down point.
        this.lastY = event.getY();
        return true;
    }

    /**
     * With itemHeight 40, offset 130 gives diff 10 and snaps back 10 to row 3, while offset 150
     * gives diff 30 and snaps forward 10 to row 4. When the snap scroller ends, onScrollFinished
     * reports the value; an already aligned wheel reports at once.
     */
    private void alignToItem() {
        int diff = this.scrollOffset % this.itemHeight;
        if (diff != 0) {
            int adjust = Math.abs(diff) > this.itemHeight / 2 ? this.itemHeight - diff : -diff;
            this.lastScrollY = 0;
            this.scroller.startScroll(0, 0, 0, adjust, SCROLL_ANIMATION_DURATION_MS);
            invalidate();
            return;
        }
        notifyValueChanged();
    }

    /**
     * Reports only when the resting row differs from the last one reported, so repeated snaps to
     * the same row stay silent.
     */
    private void notifyValueChanged() {
        if (this.lastValueIndex != this.selectedIndex) {
            this.lastValueIndex = this.selectedIndex;
            if (this.valueChangedListener != null) {
                this.valueChangedListener.onValueChanged(getSelectedValue());
            }
        }
    }

    private void updateTextSize() {
        Rect bounds = new Rect();
        this.paint.getTextBounds("0", 0, 1, bounds);
        this.itemHeight = bounds.height();
    }

    /**
     * Overrides View.scrollBy without calling it, so only scrollOffset moves, not the view. One
     * turn is added or subtracted once: with 13 rows of 40, offset 10 moved by -30 becomes 500, so
     * a step must be smaller than one turn to land in range.
     */
    public void scrollBy(int x, int y) {
        this.scrollOffset += y;
        int range = this.itemHeight * this.itemCount;
        if (this.scrollOffset < 0) {
            this.scrollOffset += range;
        } else if (this.scrollOffset >= range) {
            this.scrollOffset -= range;
        }
        updateCells();
        invalidate();
    }

    /**
     * A finished fling still needs snapping; a finished snap is already on a row, so it only
     * reports.
     */
    private void onScrollFinished(Scroller scroller) {
        if (scroller == this.flingScroller) {
            alignToItem();
        } else {
            notifyValueChanged();
        }
        setTouchState(UNDEFINED);
    }

    public void setOnValueChangedListener(OnValueChangedListener listener) {
        this.valueChangedListener = listener;
    }

    public void setOnValueScrolledListener(OnValueScrollListener listener) {
        this.valueScrollListener = listener;
    }

    /**
     * Jumps without animation and without notifying the value-changed listener; an index equal to
     * the current selection is ignored.
     */
    public void setPosition(int index) {
        if (index != this.selectedIndex) {
            this.scrollOffset = this.itemHeight * index;
            updateCells();
            invalidate();
        }
    }

    public void setRange(int min, int max) {
        setRange(min, max, 1);
    }

    public void setRange(int min, int max, int step) {
        applyRange(min, max, step);
        // The measured width depends on the min and max labels, so layout has to run again.
        requestLayout();
        updateCells();
        invalidate();
    }

    public void setTextSize(float textSize) {
        int oldItemHeight = this.itemHeight;
        this.paint.setTextSize(textSize);
        updateTextSize();
        if (oldItemHeight > 0) {
            // Keeps the same row under the centre when row height changes: offset 120 at height 40
            // becomes 60 at height 20. The long product keeps the multiplication from overflowing
            // int.
            this.scrollOffset = (int) (((long) this.scrollOffset) * this.itemHeight / oldItemHeight);
        }
        requestLayout();
        updateCells();
        invalidate();
    }

    public void setValue(int value) {
        if (value >= this.minValue && value <= this.maxValue) {
            // Values between steps round down: 0..10 step 3 with value 8 gives index 2, showing 6.
            setPosition((value - this.minValue) / this.stepSize);
        }
    }

    /**
     * Receives the value once the wheel comes to rest on a row.
     */
    public interface OnValueChangedListener {
        void onValueChanged(int i);
    }

    /**
     * Receives the centre value on every cell recompute, including drag and animation frames.
     */
    public interface OnValueScrollListener {
        void onValueScrolledChanged(int i);
    }

    /**
     * Per-row drawing state written by updateCells and read by onDraw; posX and posY are in the
     * canvas's scaled coordinates.
     */
    private static class PickerCell {
        public int alpha;
        public int index;
        public float posX;
        public float posY;
        public float scaleX;
        public float scaleY;
        public String text;
    }
}
