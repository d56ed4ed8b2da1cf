package com.brivirel.gm.sos.valuestwobuttons

import android.os.Bundle

import com.brivirel.gm.sos.OfferScreenVariant
import com.brivirel.sos.d_2
import com.brivirel.sos.p.e_2

import java.util.ArrayList

class ValuesTwoButtonsOfferScreenVariant : OfferScreenVariant {

    constructor(variantClass: Class<out e_2<out d_2>>, bundle: Bundle) :
            super(variantClass, bundle)

    /**
     * Unlike the onboarding two-buttons variant, subscribeAnnually has no default here, so every
     * caller must supply it explicitly.
     */
    constructor(
        variantClass: Class<out e_2<out d_2>>, screenId: String,
        products: ArrayList<String>, ctaKey: String?,
        source: String, uppercase: Boolean,
        subscribeAnnually: Boolean
    ) : super(variantClass, screenId, products, ctaKey, source, uppercase, subscribeAnnually)
}
