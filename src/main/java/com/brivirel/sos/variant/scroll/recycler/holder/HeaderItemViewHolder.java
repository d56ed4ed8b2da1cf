/*
 * Holder for a header row whose body is inflated from the item's layout resource into a container,
 * with a close button laid over it. Each bind places or hides the button and points its click at
 * the current item. It re-inflates the body only when the layout id differs from the one in
 * currentLayoutResId.
 */
package com.brivirel.sos.variant.scroll.recycler.holder;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brivirel.sos.R;
import com.brivirel.sos.core.ui.recycler.DataItem;
import com.brivirel.sos.core.ui.recycler.DataViewHolder;
import com.brivirel.sos.variant.scroll.recycler.data.HeaderDataItem;

public class HeaderItemViewHolder extends DataViewHolder<HeaderDataItem> {

    private ViewGroup contentContainer;
    private View closeButton;

    /**
     * Layout id last inflated into contentContainer. It starts at 0, so the first bind with a
     * nonzero id always inflates.
     */
    private int currentLayoutResId;

    public HeaderItemViewHolder(View itemView) {
        super(itemView);
        contentContainer = itemView.findViewById(R.id.contentContainer);
        closeButton = itemView.findViewById(R.id.btnClose);
    }

    @Override
    protected HeaderDataItem prepareItem(DataItem data) {
        return (HeaderDataItem) data;
    }

    @Override
    protected void bind(final HeaderDataItem item) {
        // This runs before the early return below, so position, visibility and listener are
        // refreshed even when the body is reused. BOTTOM_CENTER and any other value hide the
        // button in this row.
        switch (item.closeButtonLocation) {
            case TOP_LEFT:
                setCloseButtonGravity(Gravity.LEFT);
                break;
            case TOP_RIGHT:
                setCloseButtonGravity(Gravity.RIGHT);
                break;
            case BOTTOM_CENTER:
                closeButton.setVisibility(View.GONE);
                break;
            default:
                closeButton.setVisibility(View.GONE);
                break;
        }
        // The listener is set even when the button is hidden, and it replaces any listener left by
        // a previous item.
        closeButton.setOnClickListener(new HeaderClickListener(item));

        if (currentLayoutResId == item.layoutResId) {
            return;
        }
        // The old body is removed first because inflate attaches to the container. Switching from
        // layout A to layout B then leaves only B.
        contentContainer.removeAllViews();
        currentLayoutResId = item.layoutResId;
        LayoutInflater.from(itemView.getContext()).inflate(currentLayoutResId, contentContainer);
    }

    private void setCloseButtonGravity(int gravity) {
        closeButton.setVisibility(View.VISIBLE);
        // The cast requires the button's parent to give it FrameLayout layout params.
        // requestLayout then applies the changed gravity.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) closeButton.getLayoutParams();
        params.gravity = gravity;

        closeButton.requestLayout();
    }

    private static void dispatchClose(HeaderDataItem item, View v) {
        item.closeClickListener.onCloseClicked();
    }

    public static void handleCloseClick(HeaderDataItem item, View v) {
        dispatchClose(item, v);
    }
}
