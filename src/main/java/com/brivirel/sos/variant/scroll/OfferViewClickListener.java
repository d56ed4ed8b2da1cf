/*
 * Handles a plain view click by passing the held activity and the clicked view to the activity
 * class's static bridgeTrialView method.
 */
package com.brivirel.sos.variant.scroll;

import android.view.View;

public final class OfferViewClickListener implements View.OnClickListener {

    public final VariantScrollOfferActivity activity;

    public OfferViewClickListener(VariantScrollOfferActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        VariantScrollOfferActivity.bridgeTrialView(activity, v);
    }
}
