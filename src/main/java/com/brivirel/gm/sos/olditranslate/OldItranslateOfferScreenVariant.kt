package com.brivirel.gm.sos.olditranslate

import android.os.Bundle
import com.brivirel.gm.sos.OfferScreenVariant
import com.brivirel.sos.ScreenType
import com.brivirel.sos.p.ScreenVariant

/**
 * Adds no behaviour: one constructor restores from a Bundle, the other takes the screen settings;
 * both pass them unchanged to OfferScreenVariant.
 */
class OldItranslateOfferScreenVariant : OfferScreenVariant {
    constructor(variantClass: Class<out ScreenVariant<out ScreenType>>, bundle: Bundle) :
        super(
            variantClass,
            bundle
        )

    constructor(
        variantClass: Class<out ScreenVariant<out ScreenType>>,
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
