/*
 * Row model that holds a non-null subscription info text. Any two such rows count as the same row,
 * and their content matches when the texts are equal.
 */
package com.brivirel.sos.variant.scroll.recycler.data;

import androidx.annotation.NonNull;

import com.brivirel.sos.core.ui.recycler.DataItem;

public class SubscriptionInfoDataItem implements DataItem {

    @NonNull
    public final String subscriptionInfoText;

    public SubscriptionInfoDataItem(@NonNull String subscriptionInfoText) {
        this.subscriptionInfoText = subscriptionInfoText;
    }

    @Override
    public boolean isSameContent(DataItem data) {
        // The cast requires a SubscriptionInfoDataItem, which isSameData checks before content is
        // compared.
        SubscriptionInfoDataItem item = (SubscriptionInfoDataItem) data;
        return item.subscriptionInfoText.equals(subscriptionInfoText);
    }

    @Override
    public boolean isSameData(DataItem data) {
        return data instanceof SubscriptionInfoDataItem;
    }
}
