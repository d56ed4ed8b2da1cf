// Stand-in for MPAndroidChart (com.github.mikephil.charting), which Maven Central does not serve.
// An axis: its range (set, or taken from the data), its labels, grid lines and axis line.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.utils.Utils;

import java.text.DecimalFormat;

public abstract class AxisBase extends ComponentBase {
    private final DecimalFormat defaultFormat = new DecimalFormat("#.#");
    private IAxisValueFormatter valueFormatter;
    private int labelCount = 6;
    private boolean forceLabels;
    private boolean drawAxisLine = true;
    private boolean drawGridLines = true;
    private int gridColor = Color.GRAY;
    private float gridLineWidth = Utils.convertDpToPixel(1f);
    private boolean customAxisMin;
    private boolean customAxisMax;
    private float axisMinimum;
    private float axisMaximum;

    public void setLabelCount(int count, boolean force) {
        labelCount = Math.max(2, count);
        forceLabels = force;
    }

    public boolean isForceLabelsEnabled() {
        return forceLabels;
    }

    /**
     * The label values, spread evenly from the minimum to the maximum. Without forced labels the
     * step is rounded to a whole number where the range allows it.
     */
    public float[] getLabelValues() {
        float range = axisMaximum - axisMinimum;
        float step = range / (labelCount - 1);
        if (!forceLabels && step >= 1f) {
            step = (float) Math.ceil(step);
        }
        int count = step > 0f ? Math.min(labelCount, (int) Math.floor(range / step + 0.001f) + 1) : 1;
        float[] values = new float[count];
        for (int i = 0; i < count; i++) {
            values[i] = axisMinimum + i * step;
        }
        return values;
    }

    public String getFormattedLabel(float value) {
        return valueFormatter != null ? valueFormatter.getFormattedValue(value, this) : defaultFormat.format(value);
    }

    public IAxisValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueFormatter(IAxisValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public int getGridColor() {
        return gridColor;
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    /** The width in pixels. */
    public float getGridLineWidth() {
        return gridLineWidth;
    }

    /** The width in dp. */
    public void setGridLineWidth(float widthDp) {
        gridLineWidth = Utils.convertDpToPixel(widthDp);
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public void setAxisMinimum(float min) {
        customAxisMin = true;
        axisMinimum = min;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    public void setAxisMaximum(float max) {
        customAxisMax = true;
        axisMaximum = max;
    }

    /** Takes the data's range for each end that was not set; an empty range is widened by one. */
    public void calculate(float dataMin, float dataMax) {
        float min = customAxisMin ? axisMinimum : dataMin;
        float max = customAxisMax ? axisMaximum : dataMax;
        if (min == max) {
            max += 1f;
            if (!customAxisMin) {
                min -= 1f;
            }
        }
        axisMinimum = min;
        axisMaximum = max;
    }
}
