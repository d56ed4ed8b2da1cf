/*
 * Row model for a close control. It holds the callback to run when close is tapped. Any two such
 * rows count as the same row, and their content matches only when both carry the identical
 * listener instance.
 */
package com.brivirel.sos.variant.scroll.recycler.data;

import androidx.annotation.NonNull;

import com.brivirel.sos.core.ui.recycler.DataItem;

public class CloseControlDataItem implements DataItem {

    @NonNull
    public final OnCloseListener closeClickListener;

    public CloseControlDataItem(@NonNull OnCloseListener closeClickListener) {
        this.closeClickListener = closeClickListener;
    }

    public interface OnCloseListener {
        void onCloseClicked();
    }

    @Override
    public boolean isSameData(DataItem data) {
        return data instanceof CloseControlDataItem;
    }

    @Override
    public boolean isSameContent(DataItem data) {
        // The cast assumes the argument is a CloseControlDataItem, as isSameData checks first; any
        // other type throws ClassCastException.
        CloseControlDataItem item = (CloseControlDataItem) data;
        return closeClickListener == item.closeClickListener;
    }
}
