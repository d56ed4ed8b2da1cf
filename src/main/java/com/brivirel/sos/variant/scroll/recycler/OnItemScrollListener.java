package com.brivirel.sos.variant.scroll.recycler;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * An listener for track item position in {@link RecyclerView} relative to visible area.
 *
 * @see RecyclerView
 * @see ItemAreaPosition
 */
public abstract class OnItemScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Adapter position being tracked; setItemPosition can change it between scrolls.
     */
    private int itemPosition;

    /**
     * Create new instance of listener.
     *
     * @param itemPosition position of item in list to track
     */
    public OnItemScrollListener(int itemPosition) {
        this.itemPosition = itemPosition;
    }

    /**
     * Called when recycler view is scrolled.
     *
     * @param recyclerView recycler view
     * @param itemView     item view witch is visible on screen; {@code null} if view is not visible on screen
     * @param position     an element position and its view position relative to the visible region of a recycler view area that is displayed
     * @see ItemAreaPosition
     */
    public abstract void onItemScrolled(@NonNull RecyclerView recyclerView, @Nullable View itemView,
                                        @ItemAreaPosition int position);

    @Override
    public final void onScrolled(@NonNull final RecyclerView recyclerView, int dx, int dy) {
        View targetView = null;
        // Starts at 0, so with no children attached any position of 0 or more counts as below.
        int maxPosition = 0;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            final View childView = recyclerView.getChildAt(i);
            final int childPosition = recyclerView.getChildAdapterPosition(childView);

            if (childPosition == itemPosition) {
                targetView = childView;
                // Once the target is found, later children are not needed.
                break;
            } else if (maxPosition < childPosition) {
                maxPosition = childPosition;
            }
        }
        // Not on screen: at or past the highest position seen is below, else above. With visible
        // positions 3..7, tracking 10 gives below and tracking 1 gives above.
        if (targetView == null) {
            onItemScrolled(recyclerView, null, itemPosition >= maxPosition
                    ? ItemAreaPosition.BELOW_VISIBLE_AREA
                    : ItemAreaPosition.ABOVE_VISIBLE_AREA);
        } else {
            onItemScrolled(recyclerView, targetView, ItemAreaPosition.INSIDE_VISIBLE_AREA);
        }
    }

    /**
     * Set new item position in list for tracking.
     *
     * @param itemPosition position of item in list
     */
    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }
}
