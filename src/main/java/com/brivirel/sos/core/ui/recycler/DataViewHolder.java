package com.brivirel.sos.core.ui.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class DataViewHolder<T extends DataItem> extends RecyclerView.ViewHolder {

    public DataViewHolder(View itemView) {
        super(itemView);
    }

    protected abstract DataItem prepareItem(DataItem item);

    protected abstract void bindView(DataItem data);

    /**
     * prepareItem always runs first, and bindView receives its result rather than the original
     * item.
     */
    public void bindData(DataItem data) {
        DataItem preparedData = prepareItem(data);
        bindView(preparedData);
    }
}
