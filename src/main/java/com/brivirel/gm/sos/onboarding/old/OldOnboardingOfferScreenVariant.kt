/*
 * Onboarding offer screen variant that forwards construction to OfferScreenVariant. Unlike the
 * other variants, its detailed constructor also accepts a subscribeAnnually flag and passes it on
 * with the rest.
 */
package com.brivirel.gm.sos.onboarding.old

import android.os.Bundle
import com.brivirel.gm.sos.OfferScreenVariant
import com.brivirel.gm.sos.BaseViewModel
import com.brivirel.sos.core.ui.activity.BaseOfferActivity

class OldOnboardingOfferScreenVariant : OfferScreenVariant {
    constructor(variantClass: Class<out BaseOfferActivity<BaseViewModel>>, bundle: Bundle) :
        super(
            variantClass,
            bundle
        )

    /**
     * subscribeAnnually defaults to false, so callers can leave it out. It is passed on as the
     * seventh superclass argument, after the uppercase flag.
     */
    constructor(
        variantClass: Class<out BaseOfferActivity<BaseViewModel>>,
        screenId: String,
        products: ArrayList<String>,
        ctaKey: String?,
        source: String,
        uppercase: Boolean,
        subscribeAnnually: Boolean = false
    ) :
        super(
            variantClass,
            screenId,
            products,
            ctaKey,
            source,
            uppercase,
            subscribeAnnually
        )
}
