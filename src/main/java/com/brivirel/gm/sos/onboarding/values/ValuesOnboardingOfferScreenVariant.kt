package com.brivirel.gm.sos.onboarding.values

import android.os.Bundle

import com.brivirel.gm.sos.OfferScreenVariant
import com.brivirel.sos.d_2
import com.brivirel.sos.p.e_2

import java.util.ArrayList

/**
 * Adds no state or behaviour; the Bundle and the explicit fields both go straight to
 * OfferScreenVariant untouched.
 */
class ValuesOnboardingOfferScreenVariant : OfferScreenVariant {

    constructor(variantClass: Class<out e_2<out d_2>>, bundle: Bundle) :
            super(variantClass, bundle)

    constructor(
        variantClass: Class<out e_2<out d_2>>, screenId: String,
        products: ArrayList<String>, ctaKey: String?,
        source: String, uppercase: Boolean
    ) : super(variantClass, screenId, products, ctaKey, source, uppercase)
}
