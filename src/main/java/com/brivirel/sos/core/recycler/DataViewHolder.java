/*
 * Binds a generic list item to a row view: bindData first narrows the item to the subclass's own
 * type through castToDataItem, then passes it to bind.
 */
package com.brivirel.sos.core.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class DataViewHolder<T extends RecyclerItem> extends RecyclerView.ViewHolder {

    public DataViewHolder(View itemView) {
        super(itemView);
    }

    protected abstract T castToDataItem(RecyclerItem item);

    protected abstract void bind(T item);

    public void bindData(RecyclerItem item) {
        final T dataItem = castToDataItem(item);
        bind(dataItem);
    }

}
