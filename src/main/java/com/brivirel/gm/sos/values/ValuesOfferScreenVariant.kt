/*
 * Declares an offer-screen variant that adds no state or behaviour and passes all constructor
 * arguments unchanged to OfferScreenVariant.
 */
package com.brivirel.gm.sos.values

import android.os.Bundle

import com.brivirel.gm.sos.OfferScreenVariant
import com.brivirel.gm.sos.BaseViewModel
import com.brivirel.sos.core.ui.activity.BaseOfferActivity

import java.util.ArrayList

class ValuesOfferScreenVariant : OfferScreenVariant {

    /**
     * Builds the variant from a Bundle, forwarded as is.
     */
    constructor(variantClass: Class<out BaseOfferActivity<BaseViewModel>>, bundle: Bundle) :
            super(variantClass, bundle)

    /**
     * Builds it from explicit values; ctaKey is the only nullable parameter.
     */
    constructor(
        variantClass: Class<out BaseOfferActivity<BaseViewModel>>, screenId: String,
        products: ArrayList<String>, ctaKey: String?,
        source: String, uppercase: Boolean
    ) : super(variantClass, screenId, products, ctaKey, source, uppercase)
}
