/*
 * Adapter for a fixed features list. Every row uses the same holder and item layout, and binding
 * passes the FeatureDescription at that position.
 */
package com.brivirel.sos.variant.full.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.sos.R;
import com.brivirel.sos.variant.full.data.FeatureDescription;

import java.util.List;

public class FeaturesAdapter extends RecyclerView.Adapter<FeatureDescriptionViewHolder> {

    /**
     * Raw List field. The constructor accepts only FeatureDescription lists, which is why the cast
     * in onBindViewHolder holds.
     */
    private List features;

    public FeaturesAdapter(List<FeatureDescription> features) {
        this.features = features;
    }

    @Override
    public int getItemCount() {
        return features.size();
    }

    @Override
    public void onBindViewHolder(FeatureDescriptionViewHolder holder, int position) {
        holder.bind((FeatureDescription) features.get(position));
    }

    @NonNull
    @Override
    public FeatureDescriptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new FeatureDescriptionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sos_variant_full_item_feature, parent, false));
    }
}
