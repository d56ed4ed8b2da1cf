/*
 * Draws one row of hour labels spread across the width for a stored time interval. setTimeInterval
 * stores the interval and requests layout. onMeasure sizes the view and then rebuilds the labels
 * from the measured width, and onDraw paints the cached labels at evenly spaced slots. The builder
 * first tries every hour and widens the step until each label fits its slot, giving the partial
 * hours at both ends proportional space.
 */
package com.brivirel.gm.statistic.impl.graph;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.View;

import com.brivirel.gm.common.view.ViewUtils;
import com.brivirel.goodmornings.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class SleepTimelineView extends View {

    private Paint textPaint;
    private List labels;
    private int labelSpacing;
    private int labelPadding;
    private float baseline;

    /**
     * Center of the first label in pixels. Each later label sits labelSpacing further right.
     */
    private int labelX;

    private long startTime;
    private long endTime;
    private int offset;
    private boolean is24Hour;

    public SleepTimelineView(Context context) {
        this(context, null);
    }

    public SleepTimelineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressWarnings("ResourceAsColor")
    public SleepTimelineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        labels = new ArrayList();
        labelPadding = ViewUtils.scale(5);
        Resources res = getResources();

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTypeface(Typeface.create(res.getString(R.string.font_roboto_regular), Typeface.NORMAL));
        textPaint.setColor(getResources().getColor(R.color.white_70));
        textPaint.setTextSize(res.getDimensionPixelSize(R.dimen.stats_timeline_text_size));

        is24Hour = DateFormat.is24HourFormat(context);

        updateBaseline();

        setWillNotDraw(false);
    }

    private void updateBaseline() {
        if (textPaint == null) {
            return;
        }

        // ascent is negative, so the baseline lies one ascent below the top padding and the tops
        // of the letters meet the padding edge.
        baseline = getPaddingTop() - textPaint.ascent();
    }

    private void updateLabels() {
        // A zero time means no interval has been set, so the labels are left as they are.
        if (startTime == 0 || endTime == 0) {
            return;
        }

        // Calendar reads its fields in the default zone. Subtracting the device's current offset
        // and adding the stored one makes the fields show the time under the stored offset.
        final int tzOffset = TimeZone.getDefault().getOffset(System.currentTimeMillis());

        final Calendar startCalendar = Calendar.getInstance();
        long startTimeLocal = startTime + offset;
        startCalendar.setTimeInMillis(startTimeLocal - tzOffset);

        final Calendar endCalendar = Calendar.getInstance();
        long endTimeLocal = endTime + offset;
        endCalendar.setTimeInMillis(endTimeLocal - tzOffset);

        int startMinutes = startCalendar.get(Calendar.MINUTE);
        int endMinutes = endCalendar.get(Calendar.MINUTE);

        startCalendar.set(Calendar.MINUTE, 0);
        startCalendar.set(Calendar.SECOND, 0);
        startCalendar.set(Calendar.MILLISECOND, 0);

        endCalendar.set(Calendar.MINUTE, 0);
        endCalendar.set(Calendar.SECOND, 0);
        endCalendar.set(Calendar.MILLISECOND, 0);

        long duration = endCalendar.getTimeInMillis() - startCalendar.getTimeInMillis();
        int hoursCount = (int) (duration / 1000 / 3600);

        // Both ends are cut down to the hour. Example: 23:40 to 06:15 becomes 23:00 to 06:00,
        // which is seven hours, so labelsCount starts at 6 full hours strictly inside. An end that
        // falls exactly on the hour adds one more label.
        int labelsCount = hoursCount - 1;

        // Adjust number of labels with partial hour
        if (startMinutes == 0) labelsCount++;
        if (endMinutes == 0) labelsCount++;

        int hourStep = 1;
        // When the first hour is partial, the first label is the next full hour. In the example
        // that is 00:00, which is hour 0 am in 12-hour mode.
        if (startMinutes > 0) {
            startCalendar.add(Calendar.HOUR_OF_DAY, 1);
        }
        int hour = is24Hour ? startCalendar.get(Calendar.HOUR_OF_DAY) : startCalendar.get(Calendar.HOUR);
        boolean isAm = !is24Hour && (startCalendar.get(Calendar.AM_PM) == Calendar.AM);

        if (labels == null) {
            labels = new ArrayList();
        }

        //find the best interval
        int labelsToFit = labelsCount;
        // Step s shows ceil(labelsCount / s) labels; for example, 6 labels at step 4 give 2. If
        // the step passes labelsCount the loop stops, and the labels stay empty.
        while (!tryFitLabels(hour, isAm, labelsToFit, hourStep, startMinutes, endMinutes)) {
            hourStep++;
            if (hourStep <= labelsCount) {
                labelsToFit = labelsCount / hourStep;
                if (labelsCount % hourStep != 0) labelsToFit++;
            } else {
                break;
            }
        }
    }

    private boolean tryFitLabels(int hour, boolean isAm, int labelsCount, int hourStep, int startMinutes, int endMinutes) {
        int padding = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();

        // The partial hours at each end get a share of a slot in proportion to their minutes.
        // Example: 600 px, start minute 40, end minute 15, step 1 give quotients 0.333 and 0.25.
        // The spacing is then 600 / 6.583 = 91, and the first center is 30 px past the left
        // padding.
        double startQuotient = (60.0 - startMinutes) / (60.0 * hourStep);
        double endQuotient = endMinutes / (60.0 * hourStep);
        double inclQuotients = startQuotient + endQuotient;

        labelSpacing = (int) (padding / (labelsCount + inclQuotients));

        labelX = getPaddingLeft() + (int) (labelSpacing * startQuotient);

        labels.clear();

        int MID = is24Hour ? 24 : 12;
        for (int labelIndex = 0; labelIndex < labelsCount; labelIndex++) {
            int label = hour + labelIndex * hourStep;
            // In 12-hour mode am/pm flips at the first label that reaches noon or midnight, which
            // is the one whose remainder is below the step. So 11am is followed by 12pm, and 1pm
            // does not flip again.
            if (!is24Hour && label >= MID) {
                int offset = label % MID;
                if (offset < hourStep) {
                    isAm = !isAm;
                }
            }

            String newLabel = formatLabel(label, isAm, MID);

            int padding2 = labelPadding;
            if (labelIndex == labelsCount - 1) {
                padding2 = 0;
            }
            if (textPaint.measureText(newLabel) + padding2 > labelSpacing) {
                labels.clear();
                return false;
            }
            labels.add(newLabel);
        }
        // The hour after the last full label is added only if it fits into the partial-hour space
        // at the right end.
        if (endMinutes > 0) {
            int label = hour + labelsCount * hourStep;
            // The trailing label can cross noon or midnight as well, with the same am/pm flip.
            if (!is24Hour && label >= MID && label % MID < hourStep) {
                isAm = !isAm;
            }
            String newLabel = formatLabel(label, isAm, MID);

            if (textPaint.measureText(newLabel) <= (labelSpacing / (60.0 * hourStep)) * endMinutes) {
                labels.add(newLabel);
            }
        }
        return true;
    }

    private String formatLabel(int label, boolean isAm, int MID) {
        String newLabel;
        if (label >= MID) {
            label = label % MID;
        }
        if (is24Hour) {
            newLabel = String.valueOf(label);
        } else {
            if (label == 0) label = 12;

            newLabel = isAm ? (label + "am") : (label + "pm");

        }
        return newLabel;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (labels == null || labels.isEmpty()) {
            return;
        }
        for (int labelIndex = 0; labelIndex < labels.size(); labelIndex++) {
            String label = (String) labels.get(labelIndex);
            float width = textPaint.measureText(label);
            // Each label is centered on its slot and then clamped so that it stays inside the
            // view's width.
            float x = labelX - width / 2f + labelSpacing * labelIndex;
            if (x < 0) {
                x = 0;
            } else if (x > getMeasuredWidth() - width) {
                x = getMeasuredWidth() - width;
            }
            canvas.drawText(label, x, baseline, textPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int h = (int) (textPaint.descent() - textPaint.ascent()) + getPaddingTop() + getPaddingBottom();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = ViewUtils.measureDimension(heightMeasureSpec, h);

        setMeasuredDimension(width, height);
        // The labels depend on the measured width, so they are rebuilt only after
        // setMeasuredDimension.
        updateLabels();
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        updateBaseline();
    }

    /**
     * Stores the values and asks for a measure pass, which rebuilds the labels, and a redraw.
     */
    public void setTimeInterval(long startTime, long endTime, int offset) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.offset = offset;
        requestLayout();
        invalidate();
    }
}
