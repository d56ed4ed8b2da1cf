// Stand-in for MPAndroidChart (com.github.mikephil.charting), which Maven Central does not serve.
// One bar: a single value, or a stack of values whose sum is the bar's height.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    private final float[] yVals;

    public BarEntry(float x, float y) {
        super(x, y);
        yVals = null;
    }

    public BarEntry(float x, float[] vals) {
        super(x, 0f);
        yVals = vals;
        float sum = 0f;
        for (float value : vals) {
            sum += value;
        }
        setY(sum);
    }

    /** The stacked values, or null for a single-value bar. */
    public float[] getYVals() {
        return yVals;
    }
}
