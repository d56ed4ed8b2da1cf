/*
 * RecyclerView adapter for a mixed list in which each entry pairs a view-type id with a data item.
 * The type id picks a factory from the sparse array passed at construction, and that factory
 * builds the holder; binding hands the entry's item to the holder. setItems replaces the whole
 * list by diffing old and new entries through the items' own isSameData and isSameContent checks,
 * then dispatching only the changed positions.
 */
package com.brivirel.sos.core.ui.recycler;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SimpleAdapter extends RecyclerView.Adapter<DataViewHolder<? extends DataItem>> {

    /**
     * Holds the current entries; updateItems replaces them wholesale only after the diff against
     * them has been computed.
     */
    private final List<RecyclerContentItem> items = new ArrayList<>();

    private final SparseArray<RecyclerItemViewType> viewTypes;

    public SimpleAdapter(SparseArray<RecyclerItemViewType> viewTypes) {
        this.viewTypes = viewTypes;
    }

    private DiffUtil.Callback createDiffCallback(List<RecyclerContentItem> newItems) {
        return new RecyclerContentDiffCallback(items, newItems);
    }

    private void updateItems(DiffUtil.Callback diffCallback, List<RecyclerContentItem> newItems) {
        // The callback diffs its own copies, so clearing items afterwards doesn't disturb the
        // result. The list is swapped before dispatching so that notifications see the new
        // contents.
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback);
        items.clear();
        items.addAll(newItems);
        diffResult.dispatchUpdatesTo(this);
    }

    /**
     * Gives every item the same view type: for example, three items with type 5 produce three
     * entries of type 5.
     */
    public static List<RecyclerContentItem> createContentList(int viewType, List<? extends DataItem> items) {
        final List<RecyclerContentItem> resultList = new ArrayList<>(items.size());
        for (DataItem item : items) {
            resultList.add(new RecyclerContentItem(viewType, item));
        }
        return resultList;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).viewType;
    }

    /**
     * Every type id used by an entry must be registered in viewTypes; an unregistered id makes
     * SparseArray.get return null and the call throws.
     */
    @Override
    public DataViewHolder<? extends DataItem> onCreateViewHolder(ViewGroup parent, int viewType) {
        //noinspection ConstantConditions
        return viewTypes.get(viewType).createViewHolder(parent.getContext(), parent);
    }

    @Override
    public void onBindViewHolder(DataViewHolder<? extends DataItem> holder, int position) {
        RecyclerContentItem item = this.items.get(position);
        // Passes only the data item; the holder's prepareItem converts it to its concrete type
        // before binding.
        holder.bindData(item.data);
    }

    /**
     * An empty list removes every row. The new entries are copied into the adapter's own list, so
     * later changes to the argument don't reach the adapter.
     */
    public void setItems(List<RecyclerContentItem> items) {
        updateItems(createDiffCallback(items), items);
    }

    /**
     * One adapter row: the type id chooses the holder factory, and data is what that holder binds.
     */
    public static class RecyclerContentItem {

        final int viewType;
        final DataItem data;

        public RecyclerContentItem(int viewType, DataItem data) {
            this.viewType = viewType;
            this.data = data;
        }
    }

    /**
     * Diffs snapshots of both lists, so it stays valid after the adapter's own list is replaced.
     */
    public static class RecyclerContentDiffCallback extends DiffUtil.Callback {

        private final List<RecyclerContentItem> oldItems = new ArrayList<>();
        private final List<RecyclerContentItem> newItems = new ArrayList<>();

        RecyclerContentDiffCallback(List<RecyclerContentItem> oldItems, List<RecyclerContentItem> newItems) {
            this.oldItems.addAll(oldItems);
            this.newItems.addAll(newItems);
        }

        @Override
        public int getNewListSize() {
            return newItems.size();
        }

        @Override
        public int getOldListSize() {
            return oldItems.size();
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // DiffUtil asks this only for pairs already judged the same item; returning false
            // makes that row rebind.
            return oldItems.get(oldItemPosition).data.isSameContent(this.newItems.get(newItemPosition).data);
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Decides identity, which lets DiffUtil report moves and in-place changes instead of
            // removals plus inserts.
            return oldItems.get(oldItemPosition).data.isSameData(this.newItems.get(newItemPosition).data);
        }
    }
}
