/*
 * Answers a premium click from a short-feature list item by calling the activity class's static
 * bridgeTrialFooter with the held activity; it does nothing else.
 */
package com.brivirel.sos.variant.scroll;

import com.brivirel.sos.variant.scroll.recycler.data.ShortFeatureDescriptionListDataItem;

public final class ShortFeatureListPremiumListener implements ShortFeatureDescriptionListDataItem.OnPremiumClickListener {

    public final VariantScrollOfferActivity activity;

    public ShortFeatureListPremiumListener(VariantScrollOfferActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPremiumClicked() {
        VariantScrollOfferActivity.bridgeTrialFooter(activity);
    }
}
