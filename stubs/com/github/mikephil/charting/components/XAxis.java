// Stand-in for MPAndroidChart (com.github.mikephil.charting), which Maven Central does not serve.
// The horizontal axis, with its labels above or below the content.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.utils.Utils;

public class XAxis extends AxisBase {
    public enum XAxisPosition {
        TOP, BOTTOM
    }

    private XAxisPosition position = XAxisPosition.TOP;

    public XAxisPosition getPosition() {
        return position;
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    /** The gap in pixels between the content and the labels. */
    public float getYOffset() {
        return Utils.convertDpToPixel(5f);
    }
}
