package com.brivirel.gm.sos.values;

import android.view.View;

/**
 * Forwards clicks to ValuesOfferActivity.Companion.closeActivity with the captured activity and the
 * clicked view.
 */
public final class ValuesOfferButtonClickListener implements View.OnClickListener {

    public final ValuesOfferActivity activity;

    public ValuesOfferButtonClickListener(ValuesOfferActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ValuesOfferActivity.Companion.closeActivity(this.activity, view);
    }
}
