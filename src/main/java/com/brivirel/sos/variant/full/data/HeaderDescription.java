/*
 * Header content of exactly one kind, either text, image or custom layout, chosen by which public
 * constructor is called. The other two fields stay null or 0.
 */
package com.brivirel.sos.variant.full.data;

import android.graphics.drawable.Drawable;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class HeaderDescription {

    @Nullable
    public final String title;
    @Nullable
    public final Drawable headerImage;
    @LayoutRes
    public final int layoutResId;

    public HeaderDescription(@NonNull String title) {
        this(title, null, 0);
    }

    public HeaderDescription(@NonNull Drawable headerImage) {
        this(null, headerImage, 0);
    }

    public HeaderDescription(@LayoutRes int layoutResId) {
        this(null, null, layoutResId);
    }

    private HeaderDescription(String title, Drawable headerImage, @LayoutRes int layoutResId) {
        // Catches a null title or image passed to the public constructors. Layout id 0 counts as
        // no layout, so new HeaderDescription(0) throws.
        if (title == null && headerImage == null && layoutResId == 0) {
            throw new IllegalArgumentException("you have to use one of header type (text, image, layout)");
        }

        this.title = title;
        this.headerImage = headerImage;
        this.layoutResId = layoutResId;
    }
}
