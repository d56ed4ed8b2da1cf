/*
 * Forwards a close-control click from the list item to the activity it holds, passing that same
 * activity as the argument of onCloseControlClicked.
 */
package com.brivirel.sos.variant.scroll;

import com.brivirel.sos.variant.scroll.recycler.data.CloseControlDataItem;

/**
 * Routes a close-control click to the activity's onCloseControlClicked.
 */
public final class CloseControlCloseListener implements CloseControlDataItem.OnCloseListener {

    /**
     * Set once in the constructor and never changed.
     */
    public final VariantScrollOfferActivity activity;

    public CloseControlCloseListener(VariantScrollOfferActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCloseClicked() {
        activity.onCloseControlClicked(activity);
    }
}
