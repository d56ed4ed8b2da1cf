/*
 * Answers a premium click from a short-feature list item by calling the activity class's static
 * bridgeTrialClick with the held activity; it keeps no other state.
 */
package com.brivirel.sos.variant.scroll;

import com.brivirel.sos.variant.scroll.recycler.data.ShortFeatureDescriptionListDataItem;

public final class ShortFeatureFooterPremiumListener implements ShortFeatureDescriptionListDataItem.OnPremiumClickListener {

    public final VariantScrollOfferActivity activity;

    public ShortFeatureFooterPremiumListener(VariantScrollOfferActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPremiumClicked() {
        VariantScrollOfferActivity.bridgeTrialClick(activity);
    }
}
