/*
 * Row model for the short feature header that carries a Locale. Rows match when their classes are
 * identical, and content differs when the locales differ, so a locale switch reports the header as
 * changed.
 */
package com.brivirel.sos.variant.scroll.recycler.data;

import androidx.annotation.NonNull;

import com.brivirel.sos.core.ui.recycler.DataItem;

import java.util.Locale;

public class ShortFeatureDescriptionHeaderDataItem implements DataItem {

    @NonNull
    public final Locale locale;

    public ShortFeatureDescriptionHeaderDataItem(@NonNull Locale locale) {
        this.locale = locale;
    }

    @Override
    public boolean isSameContent(DataItem data) {
        ShortFeatureDescriptionHeaderDataItem item = (ShortFeatureDescriptionHeaderDataItem) data;
        return item.locale.equals(locale);
    }

    @Override
    public boolean isSameData(DataItem data) {
        return getClass() == data.getClass();
    }

}
