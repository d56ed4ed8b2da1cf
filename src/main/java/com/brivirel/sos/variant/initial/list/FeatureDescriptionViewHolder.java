/*
 * Holds the icon and text views of one feature row and fills them from a FeatureDescription; the
 * views are looked up once at construction, so each bind only copies the icon resource and the
 * title into them.
 */
package com.brivirel.sos.variant.initial.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.sos.R;
import com.brivirel.sos.variant.initial.data.FeatureDescription;

/**
 * ViewHolder содержит вью для отображения информации о feature.
 *
 */
public class FeatureDescriptionViewHolder extends RecyclerView.ViewHolder {

    @NonNull
    private final ImageView iconView;
    @NonNull
    private final TextView titleView;

    public FeatureDescriptionViewHolder(@NonNull View itemView) {
        super(itemView);
        iconView = itemView.findViewById(R.id.featureIcon);
        titleView = itemView.findViewById(R.id.featureTextView);
    }

    @SuppressWarnings("WeakerAccess")
    public void bind(@NonNull FeatureDescription featureDescription) {
        // A recycled holder gets both views overwritten here, so nothing from the row it showed
        // before remains.
        iconView.setImageResource(featureDescription.iconResId);
        titleView.setText(featureDescription.title);
    }
}
