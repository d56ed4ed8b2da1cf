/*
 * Shows a list of FeatureDescription items in a RecyclerView: onCreateViewHolder inflates one
 * feature row per holder, and onBindViewHolder passes the item at the given position to that
 * holder's bind.
 */
package com.brivirel.sos.variant.initial.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.sos.R;
import com.brivirel.sos.variant.initial.data.FeatureDescription;

import java.util.List;

/**
 * Адаптер для отображения списка описаний продуктовых фич.
 *
 */
public class FeaturesAdapter extends RecyclerView.Adapter<FeatureDescriptionViewHolder> {

    @NonNull
    private List features;

    public FeaturesAdapter(@NonNull List<FeatureDescription> featuresDescriptions) {
        // The list is kept by reference, so later changes to it appear only after the adapter is
        // notified.
        features = featuresDescriptions;
    }

    @Override
    public int getItemCount() {
        return features.size();
    }

    @Override
    public void onBindViewHolder(@NonNull FeatureDescriptionViewHolder holder, int position) {
        // Elements are cast on read because the field is a raw List; any element that is not a
        // FeatureDescription throws ClassCastException here.
        holder.bind((FeatureDescription) features.get(position));
    }

    @NonNull
    @Override
    public FeatureDescriptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed so that layout params from the row layout apply, but attachToRoot
        // is false because RecyclerView attaches the row itself.
        return new FeatureDescriptionViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sos_variant_initial_item_feature, parent, false));
    }
}
