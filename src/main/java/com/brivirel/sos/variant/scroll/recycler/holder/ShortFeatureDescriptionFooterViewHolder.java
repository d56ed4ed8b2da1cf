/*
 * Holder for the footer below the short feature list. It sets the premium button's label and
 * click, and shows the subscription text only when there is some. Both views are found once in the
 * constructor.
 */
package com.brivirel.sos.variant.scroll.recycler.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brivirel.sos.R;
import com.brivirel.sos.core.ui.recycler.DataItem;
import com.brivirel.sos.core.ui.recycler.DataViewHolder;
import com.brivirel.sos.variant.scroll.recycler.data.ShortFeatureDescriptionFooterDataItem;

public class ShortFeatureDescriptionFooterViewHolder extends DataViewHolder<ShortFeatureDescriptionFooterDataItem> {

    private TextView premiumButton;
    private TextView subscriptionInfoView;

    public ShortFeatureDescriptionFooterViewHolder(View itemView) {
        super(itemView);

        subscriptionInfoView = itemView.findViewById(R.id.subscriptionInfoTextView);
        premiumButton = itemView.findViewById(R.id.btnPremium);
    }

    @Override
    protected ShortFeatureDescriptionFooterDataItem prepareItem(DataItem data) {
        return (ShortFeatureDescriptionFooterDataItem) data;
    }

    @Override
    protected void bind(ShortFeatureDescriptionFooterDataItem item) {
        // The lambda captures this bind's item, so a reused holder always calls the current item's
        // premium callback.
        premiumButton.setOnClickListener(v -> dispatchPremiumClick(item, v));
        premiumButton.setText(item.buttonText);

        subscriptionInfoView.setText(item.subscriptionInfoText);
        // TextUtils.isEmpty treats null and "" alike, so either one hides the view. The VISIBLE
        // branch is needed because a recycled holder may have hidden the view for an earlier item.
        if (TextUtils.isEmpty(item.subscriptionInfoText)) {
        	subscriptionInfoView.setVisibility(View.GONE);
        } else {
			subscriptionInfoView.setVisibility(View.VISIBLE);
		}
    }

    private static void dispatchPremiumClick(ShortFeatureDescriptionFooterDataItem item, View v) {
        item.premiumClickListener.onPremiumClicked();
    }

}
