/*
 * Row model that wraps one FeatureDescription, plus a helper that turns a list of descriptions
 * into rows in the same order. Any two such rows count as the same row, and their content matches
 * when the wrapped descriptions are equal by FeatureDescription.equals.
 */
package com.brivirel.sos.variant.scroll.recycler.data;

import com.brivirel.sos.core.ui.recycler.DataItem;
import com.brivirel.sos.variant.scroll.FeatureDescription;

import java.util.ArrayList;
import java.util.List;

public class FeatureDescriptionDataItem implements DataItem {

    public final FeatureDescription featureDescription;

    /**
     * Builds one item per source element and keeps their order. Capacity is preset to the source
     * size, so three descriptions fill a three-slot list without regrowth, and an empty source
     * gives an empty list.
     */
    public static List<FeatureDescriptionDataItem> createList(List<FeatureDescription> source) {
        int listSize = source.size();

        List<FeatureDescriptionDataItem> target = new ArrayList<>(listSize);
        for (FeatureDescription description : source) {
            target.add(new FeatureDescriptionDataItem(description));
        }
        return target;
    }

    public FeatureDescriptionDataItem(FeatureDescription featureDescription) {
        this.featureDescription = featureDescription;
    }

    @Override
    public boolean isSameData(DataItem data) {
        return data instanceof FeatureDescriptionDataItem;
    }

    @Override
    public boolean isSameContent(DataItem data) {
        FeatureDescriptionDataItem item = (FeatureDescriptionDataItem) data;
        return featureDescription.equals(item.featureDescription);
    }
}
