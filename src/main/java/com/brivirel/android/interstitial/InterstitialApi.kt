package com.brivirel.android.interstitial

/**
 * Interstitial ads served by the advertiser module to the other modules (AM4 actions).
 */
interface InterstitialApi {

    fun loadAndShow(marketingContext: Map<String, String>, listener: InterstitialListener)

    fun showCached(marketingContext: Map<String, String>, listener: InterstitialListener)
}
