/*
 * Builds the list adapter for the scroll offer. It registers one view-type handler per item kind
 * in a SparseArray keyed by each type's TYPE_ID, then hands that map to SimpleAdapter.
 * UpsellDecoration compares against these same TYPE_ID constants when it picks margins and the
 * extent of the divider lines, so the ids must stay distinct and match these registrations.
 */
package com.brivirel.sos.variant.scroll.recycler;

import android.util.SparseArray;

import com.brivirel.sos.core.ui.recycler.RecyclerItemViewType;
import com.brivirel.sos.core.ui.recycler.SimpleAdapter;
import com.brivirel.sos.variant.scroll.recycler.type.CloseControlItemViewType;
import com.brivirel.sos.variant.scroll.recycler.type.FeatureDescriptionItemViewType;
import com.brivirel.sos.variant.scroll.recycler.type.HeaderItemViewType;
import com.brivirel.sos.variant.scroll.recycler.type.InfoItemViewType;
import com.brivirel.sos.variant.scroll.recycler.type.ShortFeatureDescriptionFooterViewType;
import com.brivirel.sos.variant.scroll.recycler.type.ShortFeatureDescriptionHeaderViewType;
import com.brivirel.sos.variant.scroll.recycler.type.ShortFeatureDescriptionItemViewType;
import com.brivirel.sos.variant.scroll.recycler.type.ShortFeatureDescriptionListItemViewType;
import com.brivirel.sos.variant.scroll.recycler.type.SubscriptionInfoItemViewType;

public class VariantWaDataAdapter extends SimpleAdapter {

    /**
     * Accepts any prebuilt map of handlers; newInstance is the path that registers the nine kinds
     * this offer uses.
     */
    public VariantWaDataAdapter(SparseArray<RecyclerItemViewType> itemViewTypes) {
        super(itemViewTypes);
    }

    public static VariantWaDataAdapter newInstance() {
        // SparseArray.put replaces an existing entry, so two types sharing a TYPE_ID would leave
        // only the later handler registered.
        final SparseArray<RecyclerItemViewType> itemViewTypes = new SparseArray<>();
        itemViewTypes.put(HeaderItemViewType.TYPE_ID, new HeaderItemViewType());
        itemViewTypes.put(CloseControlItemViewType.TYPE_ID, new CloseControlItemViewType());
        itemViewTypes.put(FeatureDescriptionItemViewType.TYPE_ID, new FeatureDescriptionItemViewType());
        itemViewTypes.put(ShortFeatureDescriptionListItemViewType.TYPE_ID, new ShortFeatureDescriptionListItemViewType());
        itemViewTypes.put(ShortFeatureDescriptionHeaderViewType.TYPE_ID, new ShortFeatureDescriptionHeaderViewType());
        itemViewTypes.put(ShortFeatureDescriptionItemViewType.TYPE_ID, new ShortFeatureDescriptionItemViewType());
        itemViewTypes.put(ShortFeatureDescriptionFooterViewType.TYPE_ID, new ShortFeatureDescriptionFooterViewType());
        itemViewTypes.put(InfoItemViewType.TYPE_ID, new InfoItemViewType());
        itemViewTypes.put(SubscriptionInfoItemViewType.TYPE_ID, new SubscriptionInfoItemViewType());
        return new VariantWaDataAdapter(itemViewTypes);
    }
}
