/*
 * Row model for one line of feature text. Rows match only when their runtime classes are
 * identical, and their content matches when the texts are equal.
 */
package com.brivirel.sos.variant.scroll.recycler.data;

import androidx.annotation.NonNull;

import com.brivirel.sos.core.ui.recycler.DataItem;

public class ShortFeatureDescriptionDataItem implements DataItem {

    @NonNull
    public final String featureDescription;

    public ShortFeatureDescriptionDataItem(@NonNull String featureDescription) {
        this.featureDescription = featureDescription;
    }

    @Override
    public boolean isSameContent(DataItem data) {
        // The cast assumes the argument has this exact class, as isSameData ensures; any other
        // type throws ClassCastException.
        ShortFeatureDescriptionDataItem item = (ShortFeatureDescriptionDataItem) data;
        return item.featureDescription.equals(featureDescription);
    }

    @Override
    public boolean isSameData(DataItem data) {
        return getClass() == data.getClass();
    }

}
