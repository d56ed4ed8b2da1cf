/*
 * Declares an offer-screen variant that holds nothing itself and forwards each constructor
 * argument straight to OfferScreenVariant.
 */
package com.brivirel.gm.sos.valueswithoutprice

import android.os.Bundle

import com.brivirel.gm.sos.OfferScreenVariant
import com.brivirel.gm.sos.BaseViewModel
import com.brivirel.sos.core.ui.activity.BaseOfferActivity

import java.util.ArrayList

class ValuesWithoutPriceOfferScreenVariant : OfferScreenVariant {

    /**
     * Builds the variant from a Bundle given unchanged to the superclass.
     */
    constructor(variantClass: Class<out BaseOfferActivity<BaseViewModel>>, bundle: Bundle) :
            super(variantClass, bundle)

    /**
     * Takes the values one by one; only ctaKey may be null, and no subscribeAnnually flag is
     * passed.
     */
    constructor(
        variantClass: Class<out BaseOfferActivity<BaseViewModel>>, screenId: String,
        products: ArrayList<String>, ctaKey: String?,
        source: String, uppercase: Boolean
    ) : super(variantClass, screenId, products, ctaKey, source, uppercase)
}
