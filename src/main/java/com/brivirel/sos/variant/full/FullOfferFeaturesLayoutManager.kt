package com.brivirel.sos.variant.full

import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Lays out the full offer's feature list linearly, with scrolling always reported off.
 */
class FullOfferFeaturesLayoutManager : LinearLayoutManager(null) {

    // Scroll capability check of the layout manager; always reports no scrolling.
    override fun canScrollVertically() = false
}
