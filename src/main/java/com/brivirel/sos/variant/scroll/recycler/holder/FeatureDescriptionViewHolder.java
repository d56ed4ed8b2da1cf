/*
 * Holder that shows one FeatureDescription as an icon, a title and a text. The three views are
 * found once in the constructor and reused. Each bind overwrites all three, so a recycled row
 * keeps nothing from its previous item.
 */
package com.brivirel.sos.variant.scroll.recycler.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivirel.sos.R;
import com.brivirel.sos.core.ui.recycler.DataItem;
import com.brivirel.sos.core.ui.recycler.DataViewHolder;
import com.brivirel.sos.variant.scroll.recycler.data.FeatureDescriptionDataItem;

public class FeatureDescriptionViewHolder extends DataViewHolder<FeatureDescriptionDataItem> {

    private ImageView iconView;
    private TextView titleView;
    private TextView textView;

    public FeatureDescriptionViewHolder(View itemView) {
        super(itemView);
        iconView = itemView.findViewById(R.id.ivIcon);
        titleView = itemView.findViewById(R.id.tvTitle);
        textView = itemView.findViewById(R.id.tvText);
    }

    @Override
    protected FeatureDescriptionDataItem prepareItem(DataItem data) {
        return (FeatureDescriptionDataItem) data;
    }

    @Override
    protected void bind(FeatureDescriptionDataItem item) {
        // iconResId is passed to setImageResource as a drawable resource id.
        iconView.setImageResource(item.featureDescription.iconResId);
        titleView.setText(item.featureDescription.title);
        textView.setText(item.featureDescription.description);
    }
}
