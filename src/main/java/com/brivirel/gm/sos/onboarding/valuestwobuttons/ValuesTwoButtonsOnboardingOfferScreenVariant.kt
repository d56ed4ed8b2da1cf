/*
 * Declares an onboarding offer-screen variant with no state or logic of its own; both constructors
 * forward their arguments straight to OfferScreenVariant.
 */
package com.brivirel.gm.sos.onboarding.valuestwobuttons

import android.os.Bundle

import com.brivirel.gm.sos.OfferScreenVariant
import com.brivirel.gm.sos.BaseViewModel
import com.brivirel.sos.core.ui.activity.BaseOfferActivity

import java.util.ArrayList

class ValuesTwoButtonsOnboardingOfferScreenVariant : OfferScreenVariant {

    /**
     * Builds the variant from a Bundle, passed as is.
     */
    constructor(variantClass: Class<out BaseOfferActivity<BaseViewModel>>, bundle: Bundle) :
            super(variantClass, bundle)

    /**
     * Adds subscribeAnnually as a seventh superclass argument; it defaults to false, so callers
     * may leave it out.
     */
    constructor(
        variantClass: Class<out BaseOfferActivity<BaseViewModel>>, screenId: String,
        products: ArrayList<String>, ctaKey: String?,
        source: String, uppercase: Boolean,
        subscribeAnnually: Boolean = false
    ) : super(variantClass, screenId, products, ctaKey, source, uppercase, subscribeAnnually)
}
