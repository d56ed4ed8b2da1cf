/*
 * Row type backed by a layout resource. The resource id also serves as the type id, and the view
 * is inflated from that same layout; subclasses still supply the view holder.
 */
package com.brivirel.sos.core.ui.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class LayoutItemViewType implements RecyclerItemViewType {

    final int layoutResId;

    public LayoutItemViewType(@LayoutRes int layoutResId) {
        this.layoutResId = layoutResId;
    }

    @Override
    public int getTypeId() {
        // Two types built on the same layout report the same id.
        return getLayoutResId();
    }

    @Override
    @NonNull
    public View createView(@NonNull Context context, @Nullable ViewGroup parent) {
        // attachToRoot is false: the parent only supplies layout params, and RecyclerView attaches
        // the view itself.
        return LayoutInflater.from(context).inflate(getLayoutResId(), parent, false);
    }

    @LayoutRes
    public int getLayoutResId() {
        return layoutResId;
    }
}
