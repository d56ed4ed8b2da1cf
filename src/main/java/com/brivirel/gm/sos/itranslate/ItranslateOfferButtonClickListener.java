package com.brivirel.gm.sos.itranslate;

import android.view.View;

/**
 * Forwards clicks to onCloseButtonClick of the activity captured at construction.
 */
public final class ItranslateOfferButtonClickListener implements View.OnClickListener {

    public final ItranslateOfferActivity activity;

    public ItranslateOfferButtonClickListener(ItranslateOfferActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onCloseButtonClick();
    }
}
