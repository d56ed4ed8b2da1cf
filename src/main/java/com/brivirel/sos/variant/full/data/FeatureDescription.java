/*
 * One feature row: a drawable resource for its icon and the title text shown with it.
 */
package com.brivirel.sos.variant.full.data;

import androidx.annotation.DrawableRes;

public class FeatureDescription {
    @DrawableRes
    public final int iconResId;
    public final String title;

    public FeatureDescription(@DrawableRes int iconResId, String title) {
        this.iconResId = iconResId;
        this.title = title;
    }
}
