/*
 * Immutable pair of a drawable resource icon and a non-null title for one feature entry in the
 * initial variant.
 */
package com.brivirel.sos.variant.initial.data;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

public class FeatureDescription {

    @DrawableRes
    public final int iconResId;
    @NonNull
    public final String title;

    public FeatureDescription(@DrawableRes int iconResId, @NonNull String title) {
        this.iconResId = iconResId;
        this.title = title;
    }
}
