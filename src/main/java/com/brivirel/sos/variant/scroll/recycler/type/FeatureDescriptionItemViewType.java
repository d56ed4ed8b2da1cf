/*
 * Declares the recycler view type for a feature description row, tying its item layout to a
 * FeatureDescriptionViewHolder.
 */
package com.brivirel.sos.variant.scroll.recycler.type;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivirel.sos.R;
import com.brivirel.sos.core.ui.recycler.DataItem;
import com.brivirel.sos.core.ui.recycler.DataViewHolder;
import com.brivirel.sos.core.ui.recycler.LayoutItemViewType;
import com.brivirel.sos.variant.scroll.recycler.holder.FeatureDescriptionViewHolder;

public class FeatureDescriptionItemViewType extends LayoutItemViewType {

  /**
   * The layout resource id is reused as the view type id handed to the superclass.
   */
  public static final int TYPE_ID = R.layout.sos_variant_scroll_item_description;

  public FeatureDescriptionItemViewType() {
    super(TYPE_ID);
  }

  /**
   * Each call builds a fresh holder around the view produced by the inherited createView.
   */
  @Override
  public DataViewHolder<? extends DataItem> createViewHolder(@NonNull Context context, @Nullable ViewGroup parent) {
    return new FeatureDescriptionViewHolder(createView(context, parent));
  }
}
