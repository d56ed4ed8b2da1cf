/*
 * Describes an offer-screen launch: the activity class plus its screen id, products, CTA key,
 * source and two flags. One constructor reads these from a bundle and rejects any bundle that
 * lacks a screen id, products or source. The other constructor takes the values directly. extras()
 * writes them under the companion keys, which BaseSosActivity and BaseViewModel read on the
 * receiving side.
 */
package com.brivirel.gm.sos

import android.os.Bundle
import com.brivirel.sos.core.ui.activity.BaseOfferActivity
import com.brivirel.sos.variant.ActivityScreenVariant

open class OfferScreenVariant : ActivityScreenVariant {
    val screenId: String
    val products: ArrayList<String>
    val ctaKey: String?
    val source: String
    val isUppercase: Boolean
    val subscribeAnnually: Boolean

    constructor(variantClass: Class<out BaseOfferActivity<BaseViewModel>>, bundle: Bundle) : super(
        variantClass
    ) {
        screenId = bundle.getString(ARG_SCREEN_ID) ?: throw IllegalArgumentException(
            "Bundle have to contains screen id"
        )
        products = bundle.getStringArrayList(ARG_PRODUCTS) ?: throw IllegalArgumentException(
            "Bundle have to contains products"
        )
        // ctaKey may be absent, in which case it stays null.
        ctaKey = bundle.getString(ARG_CTA_KEY)
        source =
            bundle.getString(ARG_SOURCE) ?: throw IllegalArgumentException(
                "Bundle have to contains source"
            )
        // Flags are stored as ints. Any non-zero value means true, and a missing key gives false.
        isUppercase = bundle.getInt(ARG_UPPERCASE) != 0
        subscribeAnnually = bundle.getInt(ARG_SUBSCRIBE_ANNUALLY) != 0
    }

    constructor(
        variantClass: Class<out BaseOfferActivity<BaseViewModel>>,
        screenId: String,
        products: ArrayList<String>,
        ctaKey: String?,
        source: String,
        uppercase: Boolean,
        subscribeAnnually: Boolean = false
    ) : super(
        variantClass
    ) {
        this.screenId = screenId
        this.products = products
        this.ctaKey = ctaKey
        this.source = source
        this.isUppercase = uppercase
        this.subscribeAnnually = subscribeAnnually
    }

    /**
     * Adds the fields to the superclass bundle, so the result can be passed to the bundle
     * constructor again. Flags are written as 1 or 0.
     */
    override fun extras(): Bundle {
        return super.extras().apply {
            putString(ARG_SCREEN_ID, screenId)
            putStringArrayList(ARG_PRODUCTS, products)
            putString(ARG_CTA_KEY, ctaKey)
            putString(ARG_SOURCE, source)
            putInt(ARG_UPPERCASE, if (isUppercase) 1 else 0)
            putInt(ARG_SUBSCRIBE_ANNUALLY, if (subscribeAnnually) 1 else 0)
        }
    }

    companion object {
        const val ARG_SCREEN_ID = "screen_id"
        const val ARG_PRODUCTS = "products"
        const val ARG_CTA_KEY = "ctaKey"
        const val ARG_SOURCE = "source"
        const val ARG_UPPERCASE = "uppercase"
        const val ARG_SUBSCRIBE_ANNUALLY = "subscribeAnnually"
    }
}
