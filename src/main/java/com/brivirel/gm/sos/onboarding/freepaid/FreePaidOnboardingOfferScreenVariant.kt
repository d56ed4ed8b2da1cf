/*
 * Onboarding offer screen variant that relies entirely on OfferScreenVariant. One constructor
 * takes a Bundle, and the other takes the screen settings. Both forward their arguments unchanged
 * to the superclass.
 */
package com.brivirel.gm.sos.onboarding.freepaid

import android.os.Bundle
import com.brivirel.gm.sos.OfferScreenVariant
import com.brivirel.gm.sos.BaseViewModel
import com.brivirel.sos.core.ui.activity.BaseOfferActivity

class FreePaidOnboardingOfferScreenVariant : OfferScreenVariant {
    constructor(variantClass: Class<out BaseOfferActivity<BaseViewModel>>, bundle: Bundle) :
        super(
            variantClass,
            bundle
        )

    /**
     * Takes a screen id, product ids, an optional CTA key, a source and an uppercase flag, and
     * passes them to the superclass in that order.
     */
    constructor(
        variantClass: Class<out BaseOfferActivity<BaseViewModel>>,
        screenId: String,
        products: ArrayList<String>,
        ctaKey: String?,
        source: String,
        uppercase: Boolean
    ) :
        super(
            variantClass,
            screenId,
            products,
            ctaKey,
            source,
            uppercase
        )
}
