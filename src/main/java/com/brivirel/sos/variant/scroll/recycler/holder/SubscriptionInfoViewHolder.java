/*
 * Holder for a subscription info row whose root view is itself the TextView. Each bind replaces
 * the text with the item's string.
 */
package com.brivirel.sos.variant.scroll.recycler.holder;

import android.view.View;
import android.widget.TextView;

import com.brivirel.sos.core.ui.recycler.DataItem;
import com.brivirel.sos.core.ui.recycler.DataViewHolder;
import com.brivirel.sos.variant.scroll.recycler.data.SubscriptionInfoDataItem;

public class SubscriptionInfoViewHolder extends DataViewHolder<SubscriptionInfoDataItem> {

    private TextView textView;

    public SubscriptionInfoViewHolder(View itemView) {
        super(itemView);
        // The cast requires the row's root view to be a TextView; any other view type throws
        // ClassCastException here.
        textView = (TextView) itemView;
    }

    @Override
    protected SubscriptionInfoDataItem prepareItem(DataItem data) {
        return (SubscriptionInfoDataItem) data;
    }

    @Override
    protected void bind(SubscriptionInfoDataItem item) {
        textView.setText(item.subscriptionInfoText);
    }
}
