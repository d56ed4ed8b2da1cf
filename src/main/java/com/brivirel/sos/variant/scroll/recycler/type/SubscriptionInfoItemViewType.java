/*
 * Declares the recycler view type for the subscription info row, tying its layout to a
 * SubscriptionInfoViewHolder.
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
import com.brivirel.sos.variant.scroll.recycler.holder.SubscriptionInfoViewHolder;

public class SubscriptionInfoItemViewType extends LayoutItemViewType {

  /**
   * The layout resource id serves as the view type id given to the superclass.
   */
  public static final int TYPE_ID = R.layout.sos_variant_scroll_item_subscription_info;

  public SubscriptionInfoItemViewType() {
    super(TYPE_ID);
  }

  /**
   * Builds a fresh subscription info holder around the view from the inherited createView.
   */
  @Override
  public DataViewHolder<? extends DataItem> createViewHolder(@NonNull Context context, @Nullable ViewGroup parent) {
    return new SubscriptionInfoViewHolder(createView(context, parent));
  }
}
