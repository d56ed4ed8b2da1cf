/*
 * Holder for the short feature header row. bind does nothing, so everything it shows comes from
 * the inflated layout and stays the same for every item.
 */
package com.brivirel.sos.variant.scroll.recycler.holder;

import android.view.View;

import com.brivirel.sos.core.ui.recycler.DataItem;
import com.brivirel.sos.core.ui.recycler.DataViewHolder;
import com.brivirel.sos.variant.scroll.recycler.data.ShortFeatureDescriptionHeaderDataItem;

public class ShortFeatureDescriptionHeaderViewHolder extends DataViewHolder<ShortFeatureDescriptionHeaderDataItem> {
    public ShortFeatureDescriptionHeaderViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected ShortFeatureDescriptionHeaderDataItem prepareItem(DataItem data) {
        return (ShortFeatureDescriptionHeaderDataItem) data;
    }

    @Override
    protected void bind(ShortFeatureDescriptionHeaderDataItem item) {
        // NO-OP
    }
}
