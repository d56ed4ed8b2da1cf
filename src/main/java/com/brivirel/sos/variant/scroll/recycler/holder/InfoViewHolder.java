/*
 * Holder for the info row. bind does nothing, so everything the row shows comes from its inflated
 * layout and stays the same for every item.
 */
package com.brivirel.sos.variant.scroll.recycler.holder;

import android.view.View;

import com.brivirel.sos.core.ui.recycler.DataItem;
import com.brivirel.sos.core.ui.recycler.DataViewHolder;
import com.brivirel.sos.variant.scroll.recycler.data.InfoDataItem;

public class InfoViewHolder extends DataViewHolder<InfoDataItem> {
    public InfoViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected InfoDataItem prepareItem(DataItem data) {
        return (InfoDataItem) data;
    }

    @Override
    protected void bind(InfoDataItem item) {
        // NO-OP
    }
}
