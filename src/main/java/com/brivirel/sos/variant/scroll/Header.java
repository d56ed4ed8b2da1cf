/*
 * Holds only a layout resource id, which supplies the custom content of the offer's header.
 */
package com.brivirel.sos.variant.scroll;

import androidx.annotation.LayoutRes;

/**
 * Header item with custom UI.
 */
public class Header {

    @LayoutRes
    public final int contentLayoutResId;

    public Header(@LayoutRes int contentLayoutResId) {
        this.contentLayoutResId = contentLayoutResId;
    }
}
