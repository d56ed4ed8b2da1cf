/*
 * Lays out a clock-style time chooser from an hour wheel, a minute wheel, a colon label and an
 * AM/PM wheel. The hour range is 0–23 or 1–12, chosen from the system 24-hour setting, which is
 * read once when the view is created. Both number wheels report changes back to this group. It
 * tracks the last hour seen, so that stepping across 11 and 12 in 12-hour mode flips the AM/PM
 * wheel, and then forwards a time-changed callback. Times can be read or written as separate wheel
 * values or as minutes since midnight on a 24-hour clock.
 */
package com.brivirel.gm.common.view.picker;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivirel.gm.app.App;
import com.brivirel.gm.common.view.ViewUtils;
import com.brivirel.goodmornings.R;

public class AlarmTimePicker extends ViewGroup implements NumPicker.OnValueChangedListener, NumPicker.OnValueScrollListener, AmPmPicker.OnAmPmChangedListener {
    private AmPmPicker amPmPicker;

    private NumPicker hourPicker;
    private NumPicker minutePicker;

    private TextView separator;

    private AmPmPicker.OnAmPmChangedListener onAmPmChangedListener;

    private OnTimeChangedListener onTimeChangedListener;

    /**
     * Read once at construction; the hour range is set only in the constructor, so a later change
     * to the system setting does not affect an existing instance.
     */
    private boolean is24Hour = DateFormat.is24HourFormat(App.Companion.get());

    /**
     * Descent of the wheel text size, measured with a default-typeface Paint; onLayout adds it
     * below the hour wheel's selector bottom to place the colon.
     */
    private int textDescent;

    /**
     * Hour last handled by notifyHourChanged; it starts at 0 and changes only there, not in
     * setHour or either setTime.
     */
    private int lastHour;

    public AlarmTimePicker(Context context) {
        this(context, null);
    }

    public AlarmTimePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlarmTimePicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Resources resources = getResources();
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AlarmTimePicker, defStyle, 0);
        float textSizeNp = array.getDimension(R.styleable.AlarmTimePicker_numPickerTextSize, 0);
        float textSizeAmPm = array.getDimension(R.styleable.AlarmTimePicker_amPmPickerTextSize, 0);
        int dotsPadding = array.getDimensionPixelOffset(R.styleable.AlarmTimePicker_dotsPadding, 0);
        int amPmPaddinLeft = array.getDimensionPixelOffset(R.styleable.AlarmTimePicker_amPmPaddingLeft, 0);
        int amPmPaddinRight = array.getDimensionPixelOffset(R.styleable.AlarmTimePicker_amPmPaddingRight, 0);
        array.recycle();

        hourPicker = new NumPicker(getContext());
        hourPicker.setTextSize(textSizeNp);
        hourPicker.setOnValueChangedListener(this);
        // The hour wheel reports changes while it is still scrolling too, so the AM/PM flip can
        // follow it mid-scroll; the minute wheel below reports only value changes.
        hourPicker.setOnValueScrolledListener(this);
        if (is24Hour) {
            hourPicker.setRange(0, 23, 1);
        } else {
            hourPicker.setRange(1, 12, 1);
        }
        addView(hourPicker, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        minutePicker = new NumPicker(getContext());
        minutePicker.setTextSize(textSizeNp);
        minutePicker.setOnValueChangedListener(this);
        minutePicker.setRange(0, 55, 5);
        addView(minutePicker, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        separator = new TextView(getContext());
        separator.setPadding(dotsPadding, 0, dotsPadding, 0);
        separator.setTextColor(resources.getColor(R.color.pickerTextColor));
        separator.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeNp);
        separator.setText(":");
        separator.setTypeface(Typeface.create(resources.getString(R.string.font_roboto_light), Typeface.NORMAL));

        Paint paint = new Paint();
        paint.setTextSize(textSizeNp);
        textDescent = (int) paint.getFontMetrics().descent;

        addView(separator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        amPmPicker = new AmPmPicker(getContext());
        amPmPicker.setTextSize(textSizeAmPm);
        amPmPicker.setOnAmPmChangedListener(this);
        amPmPicker.setPadding(amPmPaddinLeft, 0, amPmPaddinRight, 0);

        // Children are added as hour, minute, colon, AM/PM, and onMeasure relies on the hour wheel
        // being measured before the AM/PM wheel.
        addView(amPmPicker, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // In 24-hour mode the AM/PM wheel is GONE and skipped by onMeasure, but setAm and setTime
        // still write to it.
        amPmPicker.setVisibility(is24Hour ? View.GONE : View.VISIBLE);
    }

    //////////////////////////////////////////////////////////
    //
    // private functions
    //
    //////////////////////////////////////////////////////////

    private void checkAmPmToggle(int prevHour, int newHour) {
        // In 12-hour mode a step from 11 to 12 or from 12 to 11 crosses noon or midnight, so the
        // AM/PM wheel is animated to the other half; any other pair, such as 12 to 1, leaves it
        // alone.
        if (!is24Format() && (prevHour == 11 && newHour == 12 || prevHour == 12 && newHour == 11)) {
            amPmPicker.changeAmPm();
        }
    }

    /**
     * Called for every value event from either wheel; comparing with lastHour filters out minute
     * changes and repeated events for the same hour, so a crossing toggles once.
     */
    private void notifyHourChanged() {
        int hour = hourPicker.getSelectedValue();
        if (lastHour != hour) {
            checkAmPmToggle(lastHour, hour);
            lastHour = hour;
        }
    }

    //////////////////////////////////////////////////////////
    //
    // public functions
    //
    //////////////////////////////////////////////////////////

    public int getHour() {
        return hourPicker.getSelectedValue();
    }

    public int getMinute() {
        return minutePicker.getSelectedValue();
    }

    /**
     * Copies raw wheel values, so in 12-hour mode the hour is 1–12 and needs the AM flag to be
     * read; the flag is copied in 24-hour mode too, from the hidden wheel.
     */
    public Time getTime() {
        Time time = new Time();
        time.setHour(hourPicker.getSelectedValue());
        time.setMinute(minutePicker.getSelectedValue());
        time.setIs24Format(is24Hour);
        time.setAmPm(amPmPicker.isAm());
        return time;
    }

    /**
     * Minutes since midnight: in 24-hour mode hour 7 and minute 30 give 7 * 60 + 30 = 450; in
     * 12-hour mode the app's time formatter first turns the wheel hour and AM flag into a 24-hour
     * value.
     */
    public int getTimeInMinutes24() {
        int hour = hourPicker.getSelectedValue();
        int minutes = minutePicker.getSelectedValue();
        if (!is24Hour) {
            hour = App.Companion.get().getTimeFormatter().getHour24(hour, isAm());
        }
        return hour * 60 + minutes;
    }

    public boolean is24Format() {
        return is24Hour;
    }

    public boolean isAm() {
        return amPmPicker.isAm();
    }

    @Override
    public void onAmPmChanged() {
        // AM/PM events are dropped in 24-hour mode and when no listener is set.
        if (onAmPmChangedListener == null || is24Hour) {
            return;
        }
        onAmPmChangedListener.onAmPmChanged();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            // Intercepting every touch while disabled keeps the wheels from being scrolled.
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int separatorLeft = (getMeasuredWidth() - separator.getMeasuredWidth()) / 2;
        int hourTop = (getMeasuredHeight() - hourPicker.getMeasuredHeight()) / 2;
        // The colon's bottom goes at the hour wheel's selector bottom plus the font descent, so it
        // sits on the line of the selected digits; it is centred horizontally and the hour and
        // minute wheels hang to its left and right.
        int separatorBottom = hourTop + hourPicker.getSelectorBottom() + textDescent;
        separator.layout(separatorLeft, separatorBottom - separator.getMeasuredHeight(), separatorLeft + separator.getMeasuredWidth(), separatorBottom);

        int hourRight = separator.getLeft();
        int hourLeft = hourRight - hourPicker.getMeasuredWidth();
        hourPicker.layout(hourLeft, hourTop, hourLeft + hourPicker.getMeasuredWidth(), hourTop + hourPicker.getMeasuredHeight());

        int minuteLeft = separator.getRight();
        int minuteRight = minuteLeft + minutePicker.getMeasuredWidth();
        minutePicker.layout(minuteLeft, hourTop, minuteRight, hourTop + minutePicker.getMeasuredHeight());

        // Moves the AM/PM wheel so its selector bottom lines up with the hour wheel's.
        int amPmTop = hourTop + hourPicker.getSelectorBottom() - amPmPicker.getSelectorBottom();
        int amPmLeft = minutePicker.getRight();
        int amPmRight = amPmLeft + amPmPicker.getMeasuredWidth();
        amPmPicker.layout(amPmLeft, amPmTop, amPmRight, amPmTop + amPmPicker.getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (child != amPmPicker) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            } else {
                // Forced to exactly the hour wheel's height, which is current only because the
                // hour wheel is child 0 and was measured earlier in this loop.
                int amPmHeight = hourPicker.getMeasuredHeight();
                int amPmHeightSpec = MeasureSpec.makeMeasureSpec(amPmHeight, MeasureSpec.EXACTLY);
                child.measure(widthMeasureSpec, amPmHeightSpec);
            }
        }
        // The AM/PM width is counted twice; the height follows the hour wheel.
        int width = hourPicker.getMeasuredWidth() + minutePicker.getMeasuredWidth() + separator.getMeasuredWidth() + amPmPicker.getMeasuredWidth() * 2;
        setMeasuredDimension(ViewUtils.measureDimension(widthMeasureSpec, width), ViewUtils.measureDimension(heightMeasureSpec, hourPicker.getMeasuredHeight()));
    }

    @Override
    public void onValueChanged(int value) {
        // The hour check runs first, so any AM/PM flip happens before the time-changed listener
        // reads the picker.
        notifyHourChanged();
        if (onTimeChangedListener != null) {
            onTimeChangedListener.onTimeChangedListener();
        }
    }

    @Override
    public void onValueScrolledChanged(int value) {
        // Only the hour wheel sends scroll events; this tracks crossings mid-scroll without a
        // time-changed callback.
        notifyHourChanged();
    }

    public void setAm(boolean value) {
        amPmPicker.setAmPm(value);
    }

    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
        // Goes through super directly, so this path skips the alpha change in this class's
        // setEnabled.
        super.setEnabled(clickable);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(enabled ? 1.0f : 0.4f);
    }

    public void setHour(int value) {
        hourPicker.setValue(value);
    }

    public void setMinute(int value) {
        minutePicker.setValue(value);
    }

    public void setOnAmPmChangedListener(AmPmPicker.OnAmPmChangedListener listener) {
        this.onAmPmChangedListener = listener;
    }

    public void setOnTimeChangedListener(OnTimeChangedListener listener) {
        this.onTimeChangedListener = listener;
    }

    /**
     * Splits minutes since midnight: 1230 gives hour 20 and minute 30. In 12-hour mode an hour
     * above 11 selects PM, then the app's time formatter maps the hour to the 12-hour wheel range.
     */
    public void setTime(int valueInMinutes24) {
        int hour = valueInMinutes24 / 60;
        int minute = valueInMinutes24 % 60;
        if (!is24Format()) {
            if (hour > 11) { //pm
                amPmPicker.setAmPm(false);
            } else {
                amPmPicker.setAmPm(true);
            }
            hour = App.Companion.get().getTimeFormatter().getHour12(hour);
        }
        hourPicker.setValue(hour);
        minutePicker.setValue(minute);
    }

    public void setTime(Time value) {
        // Writes the values without checking is24Format, so the hour should already match the
        // range the hour wheel got in the constructor.
        hourPicker.setValue(value.getHour());
        minutePicker.setValue(value.getMinute());
        amPmPicker.setAmPm(value.isAm());
    }

    //////////////////////////////////////////////////////////
    //
    // Classes
    //
    //////////////////////////////////////////////////////////

    public interface OnTimeChangedListener {
        void onTimeChangedListener();
    }
}
