/*
 * Turns a click into a subscribe request: the listener keeps the ValuesOfferActivity and the
 * SubscriptionDetails given at construction, then passes both, with the clicked view, to the
 * static ValuesOfferActivity.handleSubscribeClick.
 */
package com.brivirel.gm.sos.values;

import android.view.View;

import com.brivirel.billing.client.billing.SubscriptionDetails;

public final class ValuesOfferPurchaseClickListener implements View.OnClickListener {

    public final ValuesOfferActivity activity;

    public final SubscriptionDetails subscriptionDetails;

    public ValuesOfferPurchaseClickListener(ValuesOfferActivity activity,
            SubscriptionDetails subscriptionDetails) {
        this.activity = activity;
        this.subscriptionDetails = subscriptionDetails;
    }

    @Override
    public final void onClick(View view) {
        ValuesOfferActivity.handleSubscribeClick(this.activity, this.subscriptionDetails, view);
    }
}
