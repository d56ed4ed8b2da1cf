/*
 * Holder for the close-control row. Each bind attaches a new listener for the current item to the
 * R.id.btnClose view. A click reaches the item's close callback through the static
 * handleCloseClick and then dispatchClose.
 */
package com.brivirel.sos.variant.scroll.recycler.holder;

import android.view.View;

import com.brivirel.sos.R;
import com.brivirel.sos.core.ui.recycler.DataItem;
import com.brivirel.sos.core.ui.recycler.DataViewHolder;
import com.brivirel.sos.variant.scroll.recycler.data.CloseControlDataItem;

public class CloseControlViewHolder extends DataViewHolder<CloseControlDataItem> {
    public CloseControlViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected CloseControlDataItem prepareItem(DataItem data) {
        return (CloseControlDataItem) data;
    }

    @Override
    protected void bind(final CloseControlDataItem item) {
        // The button is looked up on every bind rather than cached. Replacing the listener on each
        // bind stops a reused holder from firing an older item's callback.
        View closeButton = itemView.findViewById(R.id.btnClose);
        closeButton.setOnClickListener(new CloseControlClickListener(item));
    }

    private static void dispatchClose(CloseControlDataItem item, View v) {
        item.closeClickListener.onCloseClicked();
    }

    public static void handleCloseClick(CloseControlDataItem item, View v) {
        dispatchClose(item, v);
    }
}
