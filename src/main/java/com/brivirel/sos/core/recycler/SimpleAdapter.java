/*
 * Shows a list of typed items in a RecyclerView, choosing each row's holder by an integer view
 * type. setItems diffs the current list against a new one, replaces the stored contents, then
 * pushes the computed changes to the view. Binding reads each stored ContentItem's view type and
 * payload. The diff callback takes its own copies of both lists, so the adapter clearing its list
 * afterwards does not disturb the comparison.
 */
package com.brivirel.sos.core.recycler;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SimpleAdapter extends RecyclerView.Adapter<DataViewHolder<? extends RecyclerItem>> {

    private final List<ContentItem> mContent = new ArrayList<>();
    /**
     * Maps each view type to the factory that builds its holder; a view type with no entry makes
     * get return null, so onCreateViewHolder then fails.
     */
    private final SparseArray<ViewHolderFactory> mViewTypeArray;

    public SimpleAdapter(SparseArray<ViewHolderFactory> viewTypeArray) {
        mViewTypeArray = viewTypeArray;
    }

    private DiffUtil.Callback createDiffCallback(List<ContentItem> newData) {
        return new RecyclerContentDiffCallback(mContent, newData);
    }

    /**
     * Main method to update current RecyclerView with new data
     *
     * @param contentItems new Content
     */
    public void setItems(List<ContentItem> contentItems) {
        DiffUtil.Callback callback = createDiffCallback(contentItems);
        updateItemsInternal(callback, contentItems);
    }

    private void updateItemsInternal(DiffUtil.Callback callback, List<ContentItem> contentItems) {
        // Dispatching only after the swap means the notifications reach RecyclerView when
        // getItemCount and onBindViewHolder already reflect the new list.
        final DiffUtil.DiffResult update = DiffUtil.calculateDiff(callback);
        mContent.clear();
        mContent.addAll(contentItems);
        update.dispatchUpdatesTo(this);
    }

    /**
     * <p>{@link java.util.List} to {@link java.util.List} conversion.</p>
     *
     * @param viewType view type for DataViewHolder instance
     * @param data     any data to convert to RecyclerItem
     * @return {@link java.util.List} of {@link ContentItem}
     */
    public static List<ContentItem> createContentList(int viewType, List<? extends RecyclerItem> data) {
        // Every item gets the same view type; for example, three items with type 2 yield three
        // ContentItems, all of type 2.
        List<ContentItem> content = new ArrayList<>(data.size());
        for (RecyclerItem item : data) {
            content.add(new ContentItem(viewType, item));
        }
        return content;
    }

    @NonNull
    @Override
    public DataViewHolder<? extends RecyclerItem> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return mViewTypeArray.get(viewType).create(parent.getContext(), parent);
    }

    @Override
    public void onBindViewHolder(@NonNull DataViewHolder<? extends RecyclerItem> holder, int position) {
        final ContentItem data = mContent.get(position);
        holder.bindData(data.item);
    }

    @Override
    public int getItemViewType(int position) {
        // The view type stored with each item is what onCreateViewHolder later receives to pick a
        // factory.
        return mContent.get(position).viewType;
    }

    @Override
    public int getItemCount() {
        return mContent.size();
    }

    public static class ContentItem {

        final int viewType;
        final RecyclerItem item;

        public ContentItem(int viewType, RecyclerItem item) {
            this.viewType = viewType;
            this.item = item;
        }

    }

    public static class RecyclerContentDiffCallback extends DiffUtil.Callback {

        private final List<ContentItem> mOldItems = new ArrayList<>();
        private final List<ContentItem> mNewItems = new ArrayList<>();

        RecyclerContentDiffCallback(List<ContentItem> oldItems, List<ContentItem> newItems) {
            mOldItems.addAll(oldItems);
            mNewItems.addAll(newItems);

        }

        @Override
        public int getOldListSize() {
            return mOldItems.size();
        }

        @Override
        public int getNewListSize() {
            return mNewItems.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Identity and content equality are delegated to the RecyclerItem payloads; the view
            // type plays no part in either comparison.
            return mOldItems.get(oldItemPosition).item.areItemsTheSame(mNewItems.get(newItemPosition).item);
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return mOldItems.get(oldItemPosition).item.areContentsTheSame(mNewItems.get(newItemPosition).item);
        }
    }
}
