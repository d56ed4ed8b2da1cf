/*
 * Interstitial form of the loader. It reads the enabled flag and the slot from the interstitial
 * config on every call and requests the SDK's interstitial size for that slot.
 */
package com.brivirel.ads.bidding

import com.ads.config.inter.InterConfig
import com.amazon.device.ads.DTBAdSize
import com.brivirel.ads.Optimizer

class InterAmazonBiddingLoader : AmazonBiddingLoader(){

    private fun loadInterConfig(): InterConfig {
        return Optimizer.getInstance().interConfig
    }

    override fun getAmazonBiddingSlot(): String? = loadInterConfig().amazonBiddingSlot

    override fun isAmazonBiddingEnabled(): Boolean = loadInterConfig().isAmazonBiddingEnabled

    override fun getSize(): DTBAdSize = DTBAdSize.DTBInterstitialAdSize(getAmazonBiddingSlot())

}
