/*
 * Shows one night's sleep as a vertical stack: a bar chart of sleep cycles, an hour timeline under
 * it and a snore row at the bottom. The constructor builds the three children once. setSleepEvents
 * then gives the chart one colored bar per cycle and scales its vertical axis. It also shows or
 * hides the timeline and snore rows depending on the data, so it must be called before anything is
 * displayed.
 */
package com.brivirel.gm.statistic.impl.graph;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.brivirel.gm.common.view.ViewUtils;
import com.brivirel.gm.data.domain.entity.PhaseType;
import com.brivirel.gm.data.domain.entity.Sleep;
import com.brivirel.gm.data.domain.entity.SleepCycle;
import com.brivirel.gm.data.domain.entity.Snore;
import com.brivirel.goodmornings.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SleepStatsView extends LinearLayout {

    private BarChart barChart;
    private SleepTimelineView timelineView;
    private SleepSnoresView snoresView;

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
        int chartHeight = ViewUtils.dpToPx(184);
        barChart = new BarChart(context);
        addView(barChart, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, chartHeight));
        // Every axis, description and legend is switched off and touch is disabled, so the chart
        // is a static picture of bar heights.
        barChart.setDrawGridBackground(false);
        barChart.getDescription().setEnabled(false);
        barChart.getLegend().setEnabled(false);
        barChart.getXAxis().setEnabled(false);
        barChart.getAxisLeft().setEnabled(false);
        barChart.getAxisRight().setEnabled(false);
        barChart.setTouchEnabled(false);

        // Zero viewport offsets let the bars use the whole chart area, and a zero axis minimum
        // makes every bar start at the bottom edge.
        barChart.setViewPortOffsets(0, 0, 0, 0);
        barChart.setFitBars(true);
        barChart.getAxisLeft().setAxisMinimum(0f);

        timelineView = new SleepTimelineView(getContext());
        // The timeline and snore rows use the same top-padding dimension to keep them apart from
        // the row above.
        timelineView.setPadding(0, res.getDimensionPixelSize(R.dimen.stats_timeline_padding_top), 0, 0);
        addView(timelineView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        snoresView = new SleepSnoresView(getContext());
        snoresView.setPadding(0, res.getDimensionPixelSize(R.dimen.stats_timeline_padding_top), 0, 0);
        addView(snoresView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Cycles are taken in display order, and each cycle's list position becomes its bar's x value.
     * sleep gives the interval for the one-hour timeline test and the span of the snore row.
     */
    public void setSleepEvents(List<SleepCycle> cycles, List<Snore> snores, int timeZoneOffsetSec, Sleep sleep) {

        double minH = 100;
        double maxH = 0;
        double lightPhaseMaxH = 0;
        double deepPnaseMaxH = 0;

        // A single pass finds the overall lowest and highest height and the tallest LITE bar and
        // tallest DEEP bar.
        for (SleepCycle cycle : cycles) {
            double height = cycle.getHeight();
            if (height > maxH) {
                maxH = height;
            }

            if (height < minH) {
                minH = height;
            }

            if (cycle.getType() == PhaseType.LITE && height > lightPhaseMaxH) {
                lightPhaseMaxH = height;
            }

            if (cycle.getType() == PhaseType.DEEP && height > deepPnaseMaxH) {
                deepPnaseMaxH = height;
            }
        }

        // The axis top follows the tallest LITE bar, or the tallest DEEP bar when no LITE bar is
        // above zero. It then adds 20% of the overall height range. Example: heights from 10 to 60
        // with a LITE maximum of 40 give (60 - 10) / 100 * 20 = 10 and an axis maximum of 50.
        double maxAxis = lightPhaseMaxH == 0 ? deepPnaseMaxH : lightPhaseMaxH;

        double axisPadding = (maxH - minH) / 100 * 20;//20%

        barChart.getAxisLeft().setAxisMaximum((float) (maxAxis + axisPadding));

        int awakeColor = getResources().getColor(R.color.phaseAwake);
        int litePhaseColor = getResources().getColor(R.color.phaseLite);
        int deepPhaseColor = getResources().getColor(R.color.phaseDeep);

        List<Integer> colors = new LinkedList<Integer>();
        List<BarEntry> entries = new ArrayList<BarEntry>();
        // Entries and colors are filled in step, so the color at index i belongs to bar i. REM
        // uses the awake color and any other type is transparent.
        for (int i = 0; i < cycles.size(); i++) {
            double h = cycles.get(i).getHeight();
            entries.add(new BarEntry(i, (float) h));
            switch (cycles.get(i).getType()) {
                case AWAKE:
                    colors.add(awakeColor);
                    break;
                case DEEP:
                    colors.add(deepPhaseColor);
                    break;
                case REM:
                    colors.add(awakeColor);
                    break;
                case LITE:
                    colors.add(litePhaseColor);
                    break;
                default:
                    colors.add(Color.TRANSPARENT);
                    break;
            }
        }

        BarDataSet set = new BarDataSet(entries, null);
        set.setColors(colors);
        set.setDrawValues(false);
        BarData barData = new BarData(set);

        barChart.setData(barData);

        // The timeline appears only when there is at least one cycle and the sleep lasts over
        // 3600000 ms, which is one hour. Its range runs from the first cycle's start to the last
        // cycle's end, which relies on the cycles being in time order.
        if (!cycles.isEmpty() && sleep.getEndTime() - sleep.getStartTime() > 3600000) {
            timelineView.setVisibility(VISIBLE);
            timelineView.setTimeInterval(cycles.get(0).getStartTime(), cycles.get(cycles.size() - 1).getEndTime(), timeZoneOffsetSec);
        } else {
            timelineView.setVisibility(GONE);
        }

        // The snore row covers the whole sleep rather than the cycle range.
        if (snores.size() > 0) {
            snoresView.setSnores(snores, sleep.getStartTime(), sleep.getEndTime());
            snoresView.setVisibility(VISIBLE);
        } else {
            snoresView.setVisibility(GONE);
        }

        // Children may have changed visibility and content, so both a new layout and a redraw are
        // needed.
        requestLayout();
        invalidate();
    }
}
