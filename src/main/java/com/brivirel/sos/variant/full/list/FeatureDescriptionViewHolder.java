/*
 * Row holder for the features list: it finds the icon and title views once at creation and fills
 * them from a FeatureDescription on each bind.
 */
package com.brivirel.sos.variant.full.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.sos.R;
import com.brivirel.sos.variant.full.data.FeatureDescription;

public class FeatureDescriptionViewHolder extends RecyclerView.ViewHolder {

    private final ImageView icon;
    private final TextView title;

    public FeatureDescriptionViewHolder(View itemView) {
        super(itemView);
        // The layout must contain views with these ids; otherwise the fields are null and bind
        // throws.
        icon = itemView.findViewById(R.id.featureIcon);
        title = itemView.findViewById(R.id.featureTextView);
    }

    public void bind(FeatureDescription featureDescription) {
        icon.setImageResource(featureDescription.iconResId);
        title.setText(featureDescription.title);
    }
}
