/*
 * Row model with no data: any two info rows count as the same row with unchanged content, so it
 * never reports a change.
 */
package com.brivirel.sos.variant.scroll.recycler.data;

import com.brivirel.sos.core.ui.recycler.DataItem;

public class InfoDataItem implements DataItem {

    @Override
    public boolean isSameData(DataItem data) {
        return data instanceof InfoDataItem;
    }

    @Override
    public boolean isSameContent(DataItem newData) {
        return true;
    }
}
