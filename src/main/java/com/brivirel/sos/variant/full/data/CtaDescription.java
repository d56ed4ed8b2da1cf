/*
 * Call-to-action content made of an image, text, or both.
 */
package com.brivirel.sos.variant.full.data;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

public class CtaDescription {

    @Nullable
    public final Drawable image;

    @Nullable
    public final String text;

    public CtaDescription(@Nullable Drawable image, @Nullable String text) {
        // At least one is required: a null image together with null or empty text throws
        // IllegalArgumentException.
        if (image == null && TextUtils.isEmpty(text)) {
            throw new IllegalArgumentException("should be text or image");
        }
        this.image = image;
        this.text = text;
    }
}
