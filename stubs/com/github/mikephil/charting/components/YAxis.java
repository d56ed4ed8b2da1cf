// Stand-in for MPAndroidChart (com.github.mikephil.charting), which Maven Central does not serve.
// A vertical axis on the left or right side, with its labels outside the content.
package com.github.mikephil.charting.components;

import android.graphics.Paint;

import com.github.mikephil.charting.utils.Utils;

public class YAxis extends AxisBase {
    public enum AxisDependency {
        LEFT, RIGHT
    }

    private final AxisDependency dependency;
    private float minWidth;
    private float maxWidth;

    public YAxis(AxisDependency dependency) {
        this.dependency = dependency;
    }

    public AxisDependency getAxisDependency() {
        return dependency;
    }

    /** The width in pixels. */
    public float getMinWidth() {
        return minWidth;
    }

    /** The width in dp. */
    public void setMinWidth(float widthDp) {
        minWidth = Utils.convertDpToPixel(widthDp);
    }

    /** The width in pixels; 0 leaves it unbounded. */
    public float getMaxWidth() {
        return maxWidth;
    }

    /** The width in dp. */
    public void setMaxWidth(float widthDp) {
        maxWidth = Utils.convertDpToPixel(widthDp);
    }

    /** The gap in pixels between the labels and the content. */
    public float getXOffset() {
        return Utils.convertDpToPixel(5f);
    }

    /** The room the widest label takes, held between the minimum and maximum width. */
    public float getRequiredWidthSpace(Paint paint) {
        paint.setTextSize(getTextSize());
        float width = 0f;
        for (float value : getLabelValues()) {
            width = Math.max(width, paint.measureText(getFormattedLabel(value)));
        }
        width += getXOffset() * 2f;
        width = Math.max(minWidth, width);
        return maxWidth > 0f ? Math.min(maxWidth, width) : width;
    }
}
