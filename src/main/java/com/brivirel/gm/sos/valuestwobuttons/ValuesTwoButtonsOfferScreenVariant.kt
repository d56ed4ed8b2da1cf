/*
 * Declares an offer-screen variant with no state of its own; both constructors delegate directly
 * to OfferScreenVariant.
 */
package com.brivirel.gm.sos.valuestwobuttons

import android.os.Bundle

import com.brivirel.gm.sos.OfferScreenVariant
import com.brivirel.gm.sos.BaseViewModel
import com.brivirel.sos.core.ui.activity.BaseOfferActivity

import java.util.ArrayList

class ValuesTwoButtonsOfferScreenVariant : OfferScreenVariant {

    /**
     * Builds the variant from a Bundle, passed unchanged.
     */
    constructor(variantClass: Class<out BaseOfferActivity<BaseViewModel>>, bundle: Bundle) :
            super(variantClass, bundle)

    /**
     * subscribeAnnually has no default here, so every caller must supply it, unlike the onboarding
     * two-button variant, which defaults it to false.
     */
    constructor(
        variantClass: Class<out BaseOfferActivity<BaseViewModel>>, screenId: String,
        products: ArrayList<String>, ctaKey: String?,
        source: String, uppercase: Boolean,
        subscribeAnnually: Boolean
    ) : super(variantClass, screenId, products, ctaKey, source, uppercase, subscribeAnnually)
}
