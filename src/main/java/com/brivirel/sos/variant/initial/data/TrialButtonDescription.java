/*
 * Immutable settings for the initial variant's trial button: an optional title, three color
 * resource ids forming a start, center and end gradient, and a separate default background color
 * id.
 */
package com.brivirel.sos.variant.initial.data;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;

public class TrialButtonDescription {

    @ColorRes
    public final int startGradientColor;
    @ColorRes
    public final int centerGradientColor;
    @ColorRes
    public final int endGradientColor;
    @ColorRes
    public final int defaultBackgroundColor;
    @Nullable
    public final String title;


    /**
     * The color arguments are marked as resource ids rather than ARGB values, so they need a
     * Context to resolve before drawing; their order is start, center, end, then default.
     */
    public TrialButtonDescription(@Nullable String title,
                                  @ColorRes int startGradientColor,
                                  @ColorRes int centerGradientColor,
                                  @ColorRes int endGradientColor,
                                  @ColorRes int defaultBackgroundColor) {
        this.title = title;
        this.startGradientColor = startGradientColor;
        this.centerGradientColor = centerGradientColor;
        this.endGradientColor = endGradientColor;
        this.defaultBackgroundColor = defaultBackgroundColor;
    }
}
