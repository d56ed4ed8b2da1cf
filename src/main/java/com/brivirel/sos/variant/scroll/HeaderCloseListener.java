/*
 * Forwards a header close click to the held activity's onHeaderCloseClicked, passing that activity
 * itself as the argument.
 */
package com.brivirel.sos.variant.scroll;

import com.brivirel.sos.variant.scroll.recycler.data.HeaderDataItem;

/**
 * Routes a header close click to the activity's onHeaderCloseClicked.
 */
public final class HeaderCloseListener implements HeaderDataItem.OnCloseListener {

    /**
     * Set once in the constructor and used only for the forwarding call.
     */
    public final VariantScrollOfferActivity activity;

    public HeaderCloseListener(VariantScrollOfferActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCloseClicked() {
        activity.onHeaderCloseClicked(activity);
    }
}
