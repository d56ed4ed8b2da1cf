// Stand-in for MPAndroidChart (com.github.mikephil.charting), which Maven Central does not serve.
// A point used as a text anchor: x and y are fractions of the text's width and height.
package com.github.mikephil.charting.utils;

public class MPPointF {
    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public static MPPointF getInstance(float x, float y) {
        return new MPPointF(x, y);
    }
}
