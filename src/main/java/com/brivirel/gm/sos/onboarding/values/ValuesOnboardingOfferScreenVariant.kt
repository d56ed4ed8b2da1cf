/*
 * Declares an onboarding offer-screen variant with no members of its own; both constructors only
 * delegate to OfferScreenVariant.
 */
package com.brivirel.gm.sos.onboarding.values

import android.os.Bundle

import com.brivirel.gm.sos.OfferScreenVariant
import com.brivirel.gm.sos.BaseViewModel
import com.brivirel.sos.core.ui.activity.BaseOfferActivity

import java.util.ArrayList

class ValuesOnboardingOfferScreenVariant : OfferScreenVariant {

    /**
     * Builds the variant from a Bundle, handed unchanged to the superclass.
     */
    constructor(variantClass: Class<out BaseOfferActivity<BaseViewModel>>, bundle: Bundle) :
            super(variantClass, bundle)

    /**
     * Takes each value separately; ctaKey is the only nullable parameter.
     */
    constructor(
        variantClass: Class<out BaseOfferActivity<BaseViewModel>>, screenId: String,
        products: ArrayList<String>, ctaKey: String?,
        source: String, uppercase: Boolean
    ) : super(variantClass, screenId, products, ctaKey, source, uppercase)
}
