/*
 * Banner form of the loader. The size is fixed at construction: 728x90 for tablets and 320x50
 * otherwise. The enabled flag and the slot are read again from the banner config on every call.
 */
package com.brivirel.ads.bidding

import android.util.Pair
import com.ads.config.banner.BannerConfig
import com.amazon.device.ads.DTBAdSize
import com.brivirel.ads.Optimizer

class BannerAmazonBiddingLoader (
    isTablet: Boolean
) : AmazonBiddingLoader(){

    private var adSize = Pair(320, 50)

    init {
        if (isTablet) {
            adSize = Pair(728, 90)
        }
    }

    private fun loadBannerConfig(): BannerConfig {
        return Optimizer.getInstance().bannerConfig
    }

    override fun getAmazonBiddingSlot(): String? = loadBannerConfig().amazonBiddingSlot

    override fun isAmazonBiddingEnabled(): Boolean = loadBannerConfig().isAmazonBiddingEnabled

    override fun getSize(): DTBAdSize = DTBAdSize(adSize.first, adSize.second, getAmazonBiddingSlot())

}
