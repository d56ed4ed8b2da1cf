/*
 * Delegates view creation, binding, item count, view types and ids to a wrapped adapter, and
 * registers an observer on it that repeats its change notifications on this adapter with the same
 * positions. Item positions are passed through unchanged, so a subclass that overrides a method
 * keeps position i here equal to position i of the wrapped adapter.
 */
package com.brivirel.gm.common.view;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows the items of another adapter, and passes on its change notifications, so a subclass can
 * add behaviour to the rows of any adapter.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class WrapperRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // Held as a raw type so onCreateViewHolder and onBindViewHolder can hand it a plain
    // ViewHolder; the unchecked warnings are suppressed on the class.
    private final RecyclerView.Adapter wrapped;

    public WrapperRecyclerAdapter(RecyclerView.Adapter<?> wrapped) {
        this.wrapped = wrapped;
        // Copied once, in the constructor, before any RecyclerView observes this adapter, because
        // setHasStableIds throws once observers are registered.
        setHasStableIds(wrapped.hasStableIds());
        wrapped.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
                notifyItemRangeChanged(positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // A range move is sent as single moves; for example fromPosition 2, toPosition 5
                // and itemCount 2 send a move from 2 to 5 and then one from 3 to 6.
                for (int i = 0; i < itemCount; i++) {
                    notifyItemMoved(fromPosition + i, toPosition + i);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return wrapped.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        wrapped.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return wrapped.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return wrapped.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return wrapped.getItemId(position);
    }
}
