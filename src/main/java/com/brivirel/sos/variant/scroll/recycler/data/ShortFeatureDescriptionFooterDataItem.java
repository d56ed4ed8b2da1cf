/*
 * Row model for the footer under the short feature list. It holds optional subscription text, the
 * premium button label and the premium click callback, whose type it shares with the list row.
 * Only the subscription text is compared as content.
 */
package com.brivirel.sos.variant.scroll.recycler.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivirel.sos.core.ui.recycler.DataItem;

public class ShortFeatureDescriptionFooterDataItem implements DataItem {

    @Nullable
    public final String subscriptionInfoText;

    public final ShortFeatureDescriptionListDataItem.OnPremiumClickListener premiumClickListener;

    @NonNull
    public final String buttonText;

    public ShortFeatureDescriptionFooterDataItem(@Nullable String subscriptionInfoText, ShortFeatureDescriptionListDataItem.OnPremiumClickListener premiumClickListener, @NonNull String premiumButtonText) {
        this.subscriptionInfoText = subscriptionInfoText;
        this.premiumClickListener = premiumClickListener;
        this.buttonText = premiumButtonText;
    }

    @Override
    public boolean isSameContent(DataItem data) {
        ShortFeatureDescriptionFooterDataItem item = (ShortFeatureDescriptionFooterDataItem) data;
        // Compares the texts safely when either is null: both null counts as equal and one null as
        // different, so "x" vs "x" gives true and null vs "x" gives false. The button text and the
        // listener are not compared.
        return (item.subscriptionInfoText == null && subscriptionInfoText == null)
                || (item.subscriptionInfoText != null && item.subscriptionInfoText.equals(subscriptionInfoText));
    }

    @Override
    public boolean isSameData(DataItem data) {
        return getClass() == data.getClass();
    }
}
