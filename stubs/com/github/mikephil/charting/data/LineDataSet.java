// Stand-in for MPAndroidChart (com.github.mikephil.charting), which Maven Central does not serve.
// A series drawn as a line, straight or curved, with optional circles at the points and fill below.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public class LineDataSet extends DataSet<Entry> {
    public enum Mode {
        LINEAR, CUBIC_BEZIER
    }

    private Mode mode = Mode.LINEAR;
    private float circleRadius = Utils.convertDpToPixel(8f);
    private int circleColor = Color.rgb(140, 234, 255);
    private boolean drawCircles = true;
    private boolean drawCircleHole = true;
    private boolean drawFilled;
    private float lineWidth = Utils.convertDpToPixel(1f);

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    /** The radius in pixels. */
    public float getCircleRadius() {
        return circleRadius;
    }

    /** The radius in dp. */
    public void setCircleRadius(float radiusDp) {
        circleRadius = Utils.convertDpToPixel(radiusDp);
    }

    public int getCircleColor() {
        return circleColor;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    public boolean isDrawCirclesEnabled() {
        return drawCircles;
    }

    public void setDrawCircles(boolean enabled) {
        drawCircles = enabled;
    }

    public boolean isDrawCircleHoleEnabled() {
        return drawCircleHole;
    }

    public void setDrawCircleHole(boolean enabled) {
        drawCircleHole = enabled;
    }

    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }

    public void setDrawFilled(boolean filled) {
        drawFilled = filled;
    }

    /** The width in pixels. */
    public float getLineWidth() {
        return lineWidth;
    }

    /** The width in dp. */
    public void setLineWidth(float widthDp) {
        lineWidth = Utils.convertDpToPixel(widthDp);
    }
}
