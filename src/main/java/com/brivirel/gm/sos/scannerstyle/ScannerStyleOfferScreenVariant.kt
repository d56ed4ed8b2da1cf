/*
 * Declares an offer-screen variant with no members of its own; each constructor only forwards its
 * arguments to OfferScreenVariant.
 */
package com.brivirel.gm.sos.scannerstyle

import android.os.Bundle

import com.brivirel.gm.sos.OfferScreenVariant
import com.brivirel.gm.sos.BaseViewModel
import com.brivirel.sos.core.ui.activity.BaseOfferActivity

import java.util.ArrayList

class ScannerStyleOfferScreenVariant : OfferScreenVariant {

    /**
     * Builds the variant from a Bundle, handed on unchanged.
     */
    constructor(variantClass: Class<out BaseOfferActivity<BaseViewModel>>, bundle: Bundle) :
            super(variantClass, bundle)

    /**
     * Takes each value separately; only ctaKey is nullable, and nothing is checked here.
     */
    constructor(
        variantClass: Class<out BaseOfferActivity<BaseViewModel>>, screenId: String,
        products: ArrayList<String>, ctaKey: String?,
        source: String, uppercase: Boolean
    ) : super(variantClass, screenId, products, ctaKey, source, uppercase)
}
