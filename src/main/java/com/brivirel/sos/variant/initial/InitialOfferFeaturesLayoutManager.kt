package com.brivirel.sos.variant.initial

import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Same fixed no-scroll linear layout, used for the initial offer's feature list.
 */
class InitialOfferFeaturesLayoutManager : LinearLayoutManager(null) {

    // Scroll capability check of the layout manager; always reports no scrolling.
    override fun canScrollVertically() = false
}
