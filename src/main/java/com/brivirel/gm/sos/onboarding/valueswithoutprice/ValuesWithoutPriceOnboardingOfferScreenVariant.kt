package com.brivirel.gm.sos.onboarding.valueswithoutprice

import android.os.Bundle

import com.brivirel.gm.sos.OfferScreenVariant
import com.brivirel.sos.d_2
import com.brivirel.sos.p.e_2

import java.util.ArrayList

/**
 * Declares no members; ctaKey may be null and, like every other argument, reaches
 * OfferScreenVariant unchanged.
 */
class ValuesWithoutPriceOnboardingOfferScreenVariant : OfferScreenVariant {

    constructor(variantClass: Class<out e_2<out d_2>>, bundle: Bundle) :
            super(variantClass, bundle)

    constructor(
        variantClass: Class<out e_2<out d_2>>, screenId: String,
        products: ArrayList<String>, ctaKey: String?,
        source: String, uppercase: Boolean
    ) : super(variantClass, screenId, products, ctaKey, source, uppercase)
}
