/*
 * Draws a digital clock: two-digit hour and minute in the large time paint, separated by a colon,
 * followed by a right-hand column. That column puts the AM/PM label at the top and the seconds on
 * the digits' baseline, both starting at the same x. The constructor reads styled attributes,
 * builds the three paints and measures a fixed size once. onMeasure reports that size whatever the
 * parent allows. The setters only rebuild the cached two-digit strings or paints and invalidate.
 */
package com.brivirel.gm.clock.impl;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.annotation.ColorRes;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.view.View;

import com.brivirel.alarmclock.smart.R;

public class ClockView extends View {

    private Paint timePaint;
    private Paint secondsPaint;
    private Paint amPmPaint;

    private String amText;
    private String pmText;
    private Rect digitBounds = new Rect();
    private Rect amBounds = new Rect();
    private Rect pmBounds = new Rect();
    private Rect secondsBounds = new Rect();

    private float viewWidth;
    private float viewHeight;
    private float amPmMargin;
    private float colonMargin;
    private float colonWidth;
    private int hour;
    private int minute;
    private int second;
    private boolean hideAmPm;
    private boolean isPm;

    public ClockView(Context context) {
        this(context, null);
    }

    public ClockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public ClockView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ClockView, defStyle, 0);
        // Attributes are read by index within R.styleable.ClockView. The fallbacks are pixel
        // values used when an attribute is absent.
        float textSize = a.getDimension(0, 200.0f);
        float secondsTextSize = a.getDimension(1, 70.0f);
        float amPmTextSize = a.getDimension(2, 70.0f);
        int fontColor = a.getColor(7, 0xFFFFFFFF);
        String timeFontPath = a.getString(5);
        String amPmFontPath = a.getString(6);

        amPmMargin = a.getDimension(4, 10.0f);
        colonMargin = a.getDimension(3, 10.0f);
        a.recycle();

        AssetManager assetManager = context.getAssets();
        // A missing font path leaves the paint on the default typeface.
        Typeface timeFontFace = timeFontPath != null ? Typeface.createFromAsset(assetManager, timeFontPath) : null;
        Typeface amPmFontFace = amPmFontPath != null ? Typeface.createFromAsset(assetManager, amPmFontPath) : null;

        timePaint = new Paint();
        timePaint.setAntiAlias(true);
        timePaint.setTextSize(textSize);
        timePaint.setTextAlign(Paint.Align.LEFT);
        timePaint.setColor(fontColor);
        timePaint.setTypeface(timeFontFace);

        secondsPaint = new Paint();
        secondsPaint.setAntiAlias(true);
        secondsPaint.setTextSize(secondsTextSize);
        secondsPaint.setColor(fontColor);
        // Seconds use the AM/PM font rather than the time font.
        secondsPaint.setTypeface(amPmFontFace);

        amPmPaint = new Paint();
        amPmPaint.setAntiAlias(true);
        amPmPaint.setTextSize(amPmTextSize);
        amPmPaint.setColor(fontColor);
        amPmPaint.setTypeface(amPmFontFace);

        // The labels must be loaded before measureLayout, which measures them.
        loadAmPmLabels(context);

        this.setWillNotDraw(false);
        measureLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The size worked out by super is replaced by the size precomputed in measureLayout.
        setMeasuredDimension((int) viewWidth, (int) viewHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until an hour has been set.
        if (hourText != null) {
            int cursor = getPaddingLeft();
            // Subtracting the bound offsets makes the digit ink start exactly at the top-left
            // padding; top is negative, so the baseline moves down by the glyph height.
            canvas.drawText(hourText, cursor - digitBounds.left, getPaddingTop() - digitBounds.top, timePaint);
            cursor += digitBounds.width() + colonMargin;
            // The colon baseline is raised by digitBounds.bottom relative to the digits.
            canvas.drawText(":", cursor, getPaddingTop() - digitBounds.top - digitBounds.bottom, timePaint);
            cursor += colonWidth + colonMargin;
            canvas.drawText(minuteText, cursor - digitBounds.left, getPaddingTop() - digitBounds.top, timePaint);
            cursor += digitBounds.width() + amPmMargin;
            if (!hideAmPm) {
                if (!isPm) {
                    canvas.drawText(amText, cursor - amBounds.left, getPaddingTop() - amBounds.top, amPmPaint);
                } else {
                    canvas.drawText(pmText, cursor - pmBounds.left, getPaddingTop() - pmBounds.top, amPmPaint);
                }
            }
            // The seconds share the hour digits' baseline, so they sit under the AM/PM label in
            // the same column.
            canvas.drawText(secondText, cursor - secondsBounds.left, getPaddingTop() - digitBounds.top, secondsPaint);
        }
    }

    private void measureLayout() {
        // Every two-digit field is drawn in the box measured for "00", whatever digits it shows.
        // Width is two digit boxes plus the colon, twice colonMargin, amPmMargin, the wider of the
        // label and seconds column, and horizontal padding.
        timePaint.getTextBounds("00", 0, "00".length(), digitBounds);
        secondsPaint.getTextBounds(":00", 0, ":00".length(), secondsBounds);
        amPmPaint.getTextBounds(amText, 0, amText.length(), amBounds);
        amPmPaint.getTextBounds(pmText, 0, pmText.length(), pmBounds);
        colonWidth = timePaint.measureText(":");
        viewWidth = digitBounds.width() + colonWidth + digitBounds.width() + colonMargin * 2;
        float ampmWidth = Math.max(amBounds.width(), pmBounds.width());
        viewWidth = viewWidth + amPmMargin + Math.max(ampmWidth, secondsBounds.width());
        viewWidth += getPaddingLeft() + getPaddingRight();

        // Height is the digit box plus vertical padding; the smaller texts are drawn inside it.
        viewHeight = digitBounds.height() + getPaddingTop() + getPaddingBottom();
    }

    private void loadAmPmLabels(Context context) {
        // Both labels are upper-cased with the default locale before being measured.
        amText = context.getString(R.string.am).toUpperCase();
        pmText = context.getString(R.string.pm).toUpperCase();
    }

    private String hourText;
    private String minuteText;
    private String secondText;

    public void setTime(int hour, int minute, int second, boolean hideAmPm, boolean isPm) {
        setHoursInner(hour);
        setMinutesInner(minute);
        setSecondsInner(second);
        this.hideAmPm = hideAmPm;
        this.isPm = isPm;
        invalidate();
    }

    public void setHours(int hour) {
        setHoursInner(hour);
        invalidate();
    }

    public void setMinutes(int minute) {
        setMinutesInner(minute);
        invalidate();
    }

    public void setSeconds(int second) {
        setSecondsInner(second);
        invalidate();
    }

    private void setHoursInner(int hour) {
        this.hour = hour;
        hourText = formatTwoDigits(hour);
    }

    private void setMinutesInner(int minute) {
        this.minute = minute;
        minuteText = formatTwoDigits(minute);
    }

    private void setSecondsInner(int second) {
        this.second = second;
        secondText = formatTwoDigits(second);
    }

    /**
     * Zero-pads values below 10, for example 7 becomes "07"; 12 stays "12".
     */
    private static String formatTwoDigits(int digits) {
        return digits < 10 ? ("0" + digits) : String.valueOf(digits);
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public int getSecond() {
        return second;
    }

    /**
     * One colour resource is applied to all three paints.
     */
    public void setColor(@ColorRes int colorId) {
        Resources res = getResources();
        int color = ResourcesCompat.getColor(res, colorId, null);
        timePaint.setColor(color);
        secondsPaint.setColor(color);
        amPmPaint.setColor(color);
        invalidate();
    }

    public void setTimeTypeface(Typeface tf) {
        timePaint.setTypeface(tf);
        invalidate();
    }

    /**
     * Also changes the AM/PM paint, matching the constructor, where both share one font. Size is
     * not measured again after a typeface change.
     */
    public void setSecondsTypeface(Typeface tf) {
        secondsPaint.setTypeface(tf);
        amPmPaint.setTypeface(tf);
        invalidate();
    }

}
