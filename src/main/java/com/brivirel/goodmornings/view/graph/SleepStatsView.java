/*
 * Stacks a SleepGraphView above a SleepTimelineView in a vertical LinearLayout, each full width
 * and wrapping its height, and feeds both from one list of records. setData passes the list and
 * offset to the graph unchanged. It gives the timeline the span from the first record's start to
 * the last record's end.
 */
package com.brivirel.goodmornings.view.graph;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.brivirel.alarmclock.smart.R;
import com.brivirel.goodmornings.model.AlarmRecord;

import java.util.List;

public class SleepStatsView extends LinearLayout {

    private SleepGraphView graphView;
    private SleepTimelineView timelineView;

    public SleepStatsView(Context context) {
        this(context, null);
    }

    public SleepStatsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SleepStatsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        Resources res = getResources();

        setOrientation(VERTICAL);

        graphView = new SleepGraphView(context);
        addView(graphView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        timelineView = new SleepTimelineView(getContext());
        // Top padding separates the timeline from the graph above it.
        timelineView.setPadding(0, res.getDimensionPixelSize(R.dimen.stats_timeline_padding_top), 0, 0);
        addView(timelineView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Set sleep intervals.
     *
     * @param records list of sleep intervals
     * @param timeZoneOffset in milliseconds
     */
    public void setData(List<AlarmRecord> records, int timeZoneOffset) {
        // The graph receives the list even when it is null or empty.
        graphView.setData(records, timeZoneOffset);

        // For a null or empty list, the timeline keeps its previous range.
        if (records != null && !records.isEmpty()) {
            timelineView.setRange(records.get(0).getStartTime(), records.get(records.size() - 1).getEndTime(), timeZoneOffset);
        }

        requestLayout();
        invalidate();
    }

}
