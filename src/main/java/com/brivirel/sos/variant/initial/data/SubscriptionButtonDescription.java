/*
 * Immutable settings for the initial variant's subscription button: an optional title and a color
 * resource id for its background.
 */
package com.brivirel.sos.variant.initial.data;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;

public class SubscriptionButtonDescription {

    @ColorRes
    public final int backgroundColor;
    @Nullable
    public final String title;


    /**
     * The title comes before the color here, the reverse of the field order.
     */
    public SubscriptionButtonDescription(@Nullable String title,
                                         @ColorRes int backgroundColor) {
        this.title = title;
        this.backgroundColor = backgroundColor;
    }
}
