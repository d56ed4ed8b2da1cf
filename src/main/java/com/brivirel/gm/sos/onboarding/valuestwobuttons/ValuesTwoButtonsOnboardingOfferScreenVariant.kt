package com.brivirel.gm.sos.onboarding.valuestwobuttons

import android.os.Bundle

import com.brivirel.gm.sos.OfferScreenVariant
import com.brivirel.sos.d_2
import com.brivirel.sos.p.e_2

import java.util.ArrayList

class ValuesTwoButtonsOnboardingOfferScreenVariant : OfferScreenVariant {

    constructor(variantClass: Class<out e_2<out d_2>>, bundle: Bundle) :
            super(variantClass, bundle)

    /**
     * subscribeAnnually defaults to false, so Kotlin callers may omit it; Java callers must still
     * pass all seven arguments.
     */
    constructor(
        variantClass: Class<out e_2<out d_2>>, screenId: String,
        products: ArrayList<String>, ctaKey: String?,
        source: String, uppercase: Boolean,
        subscribeAnnually: Boolean = false
    ) : super(variantClass, screenId, products, ctaKey, source, uppercase, subscribeAnnually)
}
