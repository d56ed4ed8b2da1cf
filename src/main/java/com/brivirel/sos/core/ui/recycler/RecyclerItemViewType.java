/*
 * Extends a row type with a factory for the view holder that binds that row's data items.
 */
package com.brivirel.sos.core.ui.recycler;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface RecyclerItemViewType extends ItemViewType {

    DataViewHolder<? extends DataItem> createViewHolder(@NonNull Context context, @Nullable ViewGroup parent);
}
