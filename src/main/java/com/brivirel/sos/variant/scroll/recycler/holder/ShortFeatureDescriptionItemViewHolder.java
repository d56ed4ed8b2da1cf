/*
 * Holder for a single feature line. R.id.titleFeaturesTextView is found once in the constructor,
 * and each bind replaces its text with the item's string, so a recycled holder never shows an
 * older feature.
 */
package com.brivirel.sos.variant.scroll.recycler.holder;

import android.view.View;
import android.widget.TextView;

import com.brivirel.sos.R;
import com.brivirel.sos.core.ui.recycler.DataItem;
import com.brivirel.sos.core.ui.recycler.DataViewHolder;
import com.brivirel.sos.variant.scroll.recycler.data.ShortFeatureDescriptionDataItem;

public class ShortFeatureDescriptionItemViewHolder extends DataViewHolder<ShortFeatureDescriptionDataItem> {
    private TextView featureView;

    public ShortFeatureDescriptionItemViewHolder(View itemView) {
        super(itemView);
        featureView = itemView.findViewById(R.id.titleFeaturesTextView);
    }

    @Override
    protected ShortFeatureDescriptionDataItem prepareItem(DataItem data) {
        return (ShortFeatureDescriptionDataItem) data;
    }

    @Override
    protected void bind(ShortFeatureDescriptionDataItem item) {
        featureView.setText(item.featureDescription);
    }
}
