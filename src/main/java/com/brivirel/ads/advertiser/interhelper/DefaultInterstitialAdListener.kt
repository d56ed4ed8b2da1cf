/*
 * Provides a MaxAdListener whose six callbacks all do nothing, so subclasses override only the
 * events they handle.
 */
package com.brivirel.ads.advertiser.interhelper

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError

/**
 * Default [MaxAdListener] implementation with empty methods.
 */
open class DefaultInterstitialAdListener : MaxAdListener {

    /**
     * Being empty, super.onAdLoaded calls from subclasses add no side effects.
     */
    override fun onAdLoaded(ad: MaxAd) {}

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {}

    override fun onAdDisplayed(ad: MaxAd) {}

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {}

    override fun onAdClicked(ad: MaxAd) {}

    override fun onAdHidden(ad: MaxAd) {}
}
