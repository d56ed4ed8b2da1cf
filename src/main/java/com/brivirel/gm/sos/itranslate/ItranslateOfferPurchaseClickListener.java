/*
 * Turns a click into a subscribe request: the listener keeps the activity and the
 * SubscriptionDetails fixed at construction, then passes both, with the clicked view, to the
 * static ItranslateOfferActivity.onSubscribeClick.
 */
package com.brivirel.gm.sos.itranslate;

import android.view.View;

import com.brivirel.billing.client.billing.SubscriptionDetails;

public final class ItranslateOfferPurchaseClickListener implements View.OnClickListener {

    public final ItranslateOfferActivity activity;

    public final SubscriptionDetails subscriptionDetails;

    public ItranslateOfferPurchaseClickListener(ItranslateOfferActivity activity,
            SubscriptionDetails subscriptionDetails) {
        this.activity = activity;
        this.subscriptionDetails = subscriptionDetails;
    }

    @Override
    public final void onClick(View view) {
        ItranslateOfferActivity.onSubscribeClick(this.activity, this.subscriptionDetails, view);
    }
}
