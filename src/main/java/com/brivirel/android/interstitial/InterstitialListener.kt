/*
 * Callbacks through which an interstitial reports loading, showing, clicks, dismissal and failure.
 */
package com.brivirel.android.interstitial

interface InterstitialListener {

    fun onInterstitialLoaded()

    fun onInterstitialShown()

    fun onInterstitialClicked()

    fun onInterstitialDismissed()

    fun onInterstitialFailed(cause: Throwable)
}
