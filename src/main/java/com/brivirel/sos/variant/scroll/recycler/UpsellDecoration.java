/*
 * Decorates the offer list in two ways. getItemOffsets adds a top gap between ordinary items and a
 * bottom gap after the last one, deciding by each position's view type. onDrawOver paints two
 * vertical divider lines across the visible block of short-feature header, rows and footer. The
 * lines' x positions come from the gaps between the three column titles inside the first visible
 * header or row view. Their height runs from that view's top to the end of the last visible
 * feature view. Margins and paint are read once in the constructor and shared by every call.
 */
package com.brivirel.sos.variant.scroll.recycler;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.sos.R;
import com.brivirel.sos.variant.scroll.recycler.type.CloseControlItemViewType;
import com.brivirel.sos.variant.scroll.recycler.type.ShortFeatureDescriptionFooterViewType;
import com.brivirel.sos.variant.scroll.recycler.type.ShortFeatureDescriptionHeaderViewType;
import com.brivirel.sos.variant.scroll.recycler.type.ShortFeatureDescriptionItemViewType;
import com.brivirel.sos.variant.scroll.recycler.type.SubscriptionInfoItemViewType;

public class UpsellDecoration extends RecyclerView.ItemDecoration {

    /**
     * Pixel gap put above items that qualify; bottomMargin goes only below the final item when it
     * qualifies.
     */
    private final int topMargin;
    private final int bottomMargin;
    private final Paint paint = new Paint();

    public UpsellDecoration(@NonNull Context context) {
        final Resources res = context.getResources();
        topMargin = res.getDimensionPixelSize(R.dimen.sos_scroll_items_top_margin);
        bottomMargin = res.getDimensionPixelSize(R.dimen.sos_scroll_bottom_margin);
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#e6e6e6"));
        paint.setStyle(Paint.Style.STROKE);
        // The stroke width comes from a dimension resource in pixels, and the STROKE style means
        // drawLine paints a plain line of that width.
        paint.setStrokeWidth(res.getDimension(R.dimen.sos_scroll_divider_width));
    }

    /**
     * Only the last adapter position can get the bottom gap. For example, with 6 items only
     * position 5 qualifies, and only if it is not the close control, a short-feature row or a
     * short-feature header.
     */
    private boolean needsBottomMargin(RecyclerView.Adapter adapter, int position) {
        return position == adapter.getItemCount() - 1
                && isNotCloseControlItem(adapter, position)
                && !isShortFeatureItem(adapter, position)
                && !isShortFeatureHeader(adapter, position);
    }

    /**
     * Position 0 never gets a top gap, and neither does the item right after the close control.
     * Short-feature rows, the footer and the subscription info row also sit flush against what is
     * above them, so only the short-feature header opens that block with a gap.
     */
    private boolean needsTopMargin(RecyclerView.Adapter adapter, int position) {
        return position > 0
                && isNotCloseControlItem(adapter, position)
                && isNotCloseControlItem(adapter, position - 1)
                && !isShortFeatureItem(adapter, position)
                && !isShortFeatureFooter(adapter, position)
                && !isSubscriptionInfoItem(adapter, position);
    }

    /**
     * Scans children in child order and returns the first whose type is short-feature header or
     * row. The lines therefore still draw after the header scrolls off and only rows remain. It
     * returns null when none is visible.
     */
    private View findFirstHeaderView(RecyclerView parent, RecyclerView.Adapter adapter) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            final View child = parent.getChildAt(i);
            final int position = parent.getChildAdapterPosition(child);

            if (isShortFeatureHeader(adapter, position) ||
                    isShortFeatureItem(adapter, position)) {
                return child;
            }
        }
        return null;
    }

    /**
     * Scans children from the last back, skipping views with no adapter position, and returns the
     * lowest visible feature header, row or footer view.
     */
    private View findLastFeatureView(RecyclerView parent, RecyclerView.Adapter adapter) {
        for (int i = parent.getChildCount() - 1; i >= 0; i--) {
            final View child = parent.getChildAt(i);
            final int position = parent.getChildAdapterPosition(child);

            if (position != RecyclerView.NO_POSITION) {
                if (isShortFeatureHeader(adapter, position) ||
                        isShortFeatureItem(adapter, position) ||
                        isShortFeatureFooter(adapter, position)) {
                    return child;
                }
            }
        }
        return null;
    }

    /**
     * Each type check asks the adapter for the view type and compares it with the TYPE_ID
     * constants registered in VariantWaDataAdapter.
     */
    private boolean isNotCloseControlItem(RecyclerView.Adapter adapter, int position) {
        return adapter.getItemViewType(position) != CloseControlItemViewType.TYPE_ID;
    }

    private boolean isShortFeatureFooter(RecyclerView.Adapter adapter, int position) {
        return adapter.getItemViewType(position) == ShortFeatureDescriptionFooterViewType.TYPE_ID;
    }

    private boolean isShortFeatureHeader(RecyclerView.Adapter adapter, int position) {
        return adapter.getItemViewType(position) == ShortFeatureDescriptionHeaderViewType.TYPE_ID;
    }

    private boolean isShortFeatureItem(RecyclerView.Adapter adapter, int position) {
        return adapter.getItemViewType(position) == ShortFeatureDescriptionItemViewType.TYPE_ID;
    }

    private boolean isSubscriptionInfoItem(RecyclerView.Adapter adapter, int position) {
        return adapter.getItemViewType(position) == SubscriptionInfoItemViewType.TYPE_ID;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        final RecyclerView.Adapter adapter = parent.getAdapter();
        final int position = parent.getChildAdapterPosition(view);

        // Left and right offsets are never set here; only top and bottom may change.
        if (needsTopMargin(adapter, position)) {
            outRect.top = topMargin;
        }

        if (needsBottomMargin(adapter, position)) {
            outRect.bottom = bottomMargin;
        }

    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        final RecyclerView.Adapter adapter = parent.getAdapter();
        // Nothing is drawn when there is no adapter, no visible short-feature view, or no end
        // view.
        if (adapter == null) return;

        final View headerView = findFirstHeaderView(parent, adapter);
        if (headerView == null) return;

        final View lastFeatureView = findLastFeatureView(parent, adapter);
        if (lastFeatureView == null) return;

        final View titleFree = headerView.findViewById(R.id.titleFeaturesFreeTextView);
        final int titleFeaturesRight = headerView.findViewById(R.id.titleFeaturesTextView).getRight();
        final int titleFreeLeft = titleFree.getLeft();
        final int titleFreeRight = titleFree.getRight();
        final int titlePremiumLeft = headerView.findViewById(R.id.titleFeaturesPremiumTextView).getLeft();

        // Each line sits midway in the gap between two neighbouring column titles. For example, a
        // feature title ending at 300 and a free title starting at 340 give x = 300 + 40 / 2 =
        // 320. Integer division drops any half pixel.
        final int firstVerticalLine = titleFeaturesRight + (titleFreeLeft - titleFeaturesRight) / 2;
        final int secondVerticalLine = titleFreeRight + (titlePremiumLeft - titleFreeRight) / 2;

        // Because top is the first found view's top, the lines start at the first visible row once
        // the header has scrolled away.
        final int top = headerView.getTop();
        final int bottom;
        final int lastFeatureViewPosition = parent.getChildAdapterPosition(lastFeatureView);
        // For a footer, the lines end at the bottom of its featuresBackgroundView rather than at
        // the footer's own bottom. Adding the footer's top converts that child-relative bottom
        // into list coordinates; for example, a footer top of 800 and a background bottom of 120
        // give 920.
        if (isShortFeatureFooter(adapter, lastFeatureViewPosition)) {
            final View background = lastFeatureView.findViewById(R.id.featuresBackgroundView);
            bottom = lastFeatureView.getTop() + background.getBottom();
        } else {
            bottom = lastFeatureView.getBottom();
        }

        // onDrawOver runs after the children are drawn, so these lines appear on top of the item
        // views.
        c.drawLine(firstVerticalLine, top, firstVerticalLine, bottom, paint);
        c.drawLine(secondVerticalLine, top, secondVerticalLine, bottom, paint);
    }
}
