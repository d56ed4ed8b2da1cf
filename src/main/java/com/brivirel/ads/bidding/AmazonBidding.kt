/*
 * Registers the Amazon ad SDK from the global config and hands out loaders for banner and
 * interstitial bids. init subscribes to config events, and each EVENT_UPDATED emission runs
 * applyRegistration on the main thread. Registration happens only when an app key is present.
 * testMode is shared between enableTestAds and applyRegistration, so test mode can be requested
 * before or after registration.
 */
package com.brivirel.ads.bidding

import com.ads.config.ConfigHolder
import com.ads.config.global.GlobalConfig
import com.amazon.device.ads.AdRegistration
import com.amazon.device.ads.DTBAdNetwork
import com.amazon.device.ads.DTBAdNetworkInfo
import com.amazon.device.ads.MRAIDPolicy
import com.brivirel.android.AppContext
import io.reactivex.android.schedulers.AndroidSchedulers

class AmazonBidding {

    /**
     * applyRegistration reads this flag, so a request made before registration still takes effect
     * when registration happens.
     */
    private var testMode: Boolean = false

    private fun applyRegistration(config: GlobalConfig) {
        // With no app key nothing is registered, and the SDK stays uninitialised until a later
        // update supplies one.
        config.amazonBiddingAppKey?.let { appKey ->
            AdRegistration.getInstance(appKey, AppContext.app)
            AdRegistration.setAdNetworkInfo(DTBAdNetworkInfo(DTBAdNetwork.MAX))
            AdRegistration.useGeoLocation(config.isLocationEnabled)
            AdRegistration.setMRAIDPolicy(MRAIDPolicy.CUSTOM)
            AdRegistration.enableTesting(testMode)
        }
    }

    fun enableTestAds() {
        // If the SDK is already initialised, testing is switched on at once; otherwise only the
        // flag is stored for applyRegistration.
        if (AdRegistration.isInitialized()) {
            testMode = true
            AdRegistration.enableTesting(testMode)
        } else {
            testMode = true
        }
    }

    fun getBannerLoader(isTablet: Boolean): AmazonBiddingLoader =
        BannerAmazonBiddingLoader(isTablet)

    fun getInterLoader(): AmazonBiddingLoader = InterAmazonBiddingLoader()

    fun init(globalConfig: GlobalConfig) {
        // Registration runs on the main thread for every emission equal to EVENT_UPDATED, so it may be
        // applied more than once.
        globalConfig.asObservable()
            .filter { result -> result == ConfigHolder.EVENT_UPDATED }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { applyRegistration(globalConfig) }
            .subscribe()
    }
}
