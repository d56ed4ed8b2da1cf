package com.brivirel.gm.common.view;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * Display size and density helpers that need no Context.
 */
public class ViewUtils {

    private static final DisplayMetrics METRICS = Resources.getSystem().getDisplayMetrics();

    public static final int DISPLAY_WIDTH = METRICS.widthPixels;
    public static final int DISPLAY_HEIGHT = METRICS.heightPixels;

    public static int dpToPx(int dp) {
        return Math.round(dp * METRICS.density);
    }

    /**
     * A size in dp scaled to pixels; the same as dpToPx.
     */
    public static int scale(int dp) {
        return dpToPx(dp);
    }

    /**
     * The size a view reports for one dimension: the exact size when the parent fixes it, the
     * desired size capped by the parent's limit, or the desired size when unconstrained.
     */
    public static int measureDimension(int measureSpec, int desiredSize) {
        int mode = View.MeasureSpec.getMode(measureSpec);
        int size = View.MeasureSpec.getSize(measureSpec);
        if (mode == View.MeasureSpec.EXACTLY) {
            return size;
        } else if (mode == View.MeasureSpec.AT_MOST) {
            return Math.min(desiredSize, size);
        }
        return desiredSize;
    }
}
