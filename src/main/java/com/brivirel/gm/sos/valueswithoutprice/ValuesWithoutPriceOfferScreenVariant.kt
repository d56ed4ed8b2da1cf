package com.brivirel.gm.sos.valueswithoutprice

import android.os.Bundle

import com.brivirel.gm.sos.OfferScreenVariant
import com.brivirel.sos.d_2
import com.brivirel.sos.p.e_2

import java.util.ArrayList

/**
 * Adds no fields or methods; both constructors forward their arguments unchanged to
 * OfferScreenVariant, which holds all state.
 */
class ValuesWithoutPriceOfferScreenVariant : OfferScreenVariant {

    constructor(variantClass: Class<out e_2<out d_2>>, bundle: Bundle) :
            super(variantClass, bundle)

    constructor(
        variantClass: Class<out e_2<out d_2>>, screenId: String,
        products: ArrayList<String>, ctaKey: String?,
        source: String, uppercase: Boolean
    ) : super(variantClass, screenId, products, ctaKey, source, uppercase)
}
