/*
 * Row model for a header whose body is a layout resource. It also holds where the close button
 * sits and the callback for that button. Rows are matched by layout resource id.
 */
package com.brivirel.sos.variant.scroll.recycler.data;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.brivirel.sos.core.ui.recycler.DataItem;
import com.brivirel.sos.variant.scroll.VariantScrollConfigurator;

public class HeaderDataItem implements DataItem {

    @LayoutRes
    public final int layoutResId;

    @NonNull
    public final VariantScrollConfigurator.CloseButtonLocation closeButtonLocation;

    @NonNull
    public final OnCloseListener closeClickListener;

    public HeaderDataItem(@LayoutRes int layoutResId,
                          @NonNull VariantScrollConfigurator.CloseButtonLocation closeButtonLocation,
                          @NonNull OnCloseListener closeClickListener) {
        this.layoutResId = layoutResId;
        this.closeButtonLocation = closeButtonLocation;
        this.closeClickListener = closeClickListener;
    }

    @Override
    public boolean isSameData(DataItem data) {
        // Counts as the same row only for another header with the same layout resource id; two
        // headers with different ids count as different rows.
        return data instanceof HeaderDataItem && layoutResId == ((HeaderDataItem)data).layoutResId;
    }

    @Override
    public boolean isSameContent(DataItem newData) {
        // Always reports unchanged content, so a matched header that differs only in
        // closeButtonLocation or in its listener is not reported as changed.
        return true;
    }

    public interface OnCloseListener {
        void onCloseClicked();
    }
}
