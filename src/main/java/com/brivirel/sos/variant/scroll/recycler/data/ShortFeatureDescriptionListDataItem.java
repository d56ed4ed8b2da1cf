/*
 * Row model for the short feature list. It holds the feature strings, the premium button label and
 * the premium click callback. Any two list rows count as the same row, and the content comparison
 * looks only at the strings.
 */
package com.brivirel.sos.variant.scroll.recycler.data;

import androidx.annotation.NonNull;

import com.brivirel.sos.core.ui.recycler.DataItem;

import java.util.List;

public class ShortFeatureDescriptionListDataItem implements DataItem {

    public interface OnPremiumClickListener {
        void onPremiumClicked();
    }

    public final OnPremiumClickListener premiumClickListener;

    public final List<String> featuresArray;

    @NonNull
    public final String buttonText;

    public ShortFeatureDescriptionListDataItem(@NonNull OnPremiumClickListener premiumClickListener, List<String> featuresArray, @NonNull String buttonText) {
        this.premiumClickListener = premiumClickListener;
        this.featuresArray = featuresArray;
        this.buttonText = buttonText;
    }

    @Override
    public boolean isSameContent(DataItem data) {
        ShortFeatureDescriptionListDataItem item = (ShortFeatureDescriptionListDataItem) data;
        // Running containsAll both ways compares the lists as sets and ignores order and duplicate
        // counts, so ["a","b"] and ["b","a","a"] match. buttonText and the listener are not
        // compared.
        return featuresArray.containsAll(item.featuresArray) && item.featuresArray.containsAll(featuresArray);
    }

    @Override
    public boolean isSameData(DataItem data) {
        return data instanceof ShortFeatureDescriptionListDataItem;
    }
}
