package com.brivirel.android.houston

/**
 * The first attribution and later reattributions arrive through separate methods.
 */
interface SimpleAttributionCallback {

    /**
     * Called when attribution data is ready.
     */
    fun onAttributionReady(attribution: SimpleAttribution)

    /**
     * Called when new attribution data is ready after a previous attribution.
     */
    fun onReattributionReady(attribution: SimpleAttribution)
}
