package com.brivirel.sos.core.ui.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class DataViewHolder<T extends DataItem> extends RecyclerView.ViewHolder {

    public DataViewHolder(View itemView) {
        super(itemView);
    }

    protected abstract T prepareItem(DataItem item);

    protected abstract void bind(T data);

    /**
     * prepareItem always runs first, and bind receives its result rather than the original
     * item.
     */
    public void bindData(DataItem data) {
        T preparedData = prepareItem(data);
        bind(preparedData);
    }
}
