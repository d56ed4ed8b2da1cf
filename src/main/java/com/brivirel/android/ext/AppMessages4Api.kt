/*
 * Receives, through setters, the LD track id, a product id, a BillingBridge and an InterstitialApi
 * that this module depends on.
 */
package com.brivirel.android.ext

import com.brivirel.android.billing.BillingBridge
import com.brivirel.android.interstitial.InterstitialApi

interface AppMessages4Api {

    fun setLdTrackId(ldTrackId: String)

    fun setBillingBridge(billingBridge: BillingBridge)

    fun setProductId(productId: String)

    fun setInterstitialApi(interstitialApi: InterstitialApi)
}
