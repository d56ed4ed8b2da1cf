package com.mopub.rewarded

import com.brivirel.ads.AdsLogger
import com.brivirel.ads.advertiser.AnalyticsTracker
import com.brivirel.ads.hacker.FieldAccessor
import com.mopub.mobileads.AdAdapter
import com.mopub.mobileads.MoPubRewardedAdManager

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.g1
import kotlinx.coroutines.launch
import kotlinx.coroutines.x2

/**
 * Utility object for automated rewarded ad events tracking.
 */
internal object RewardedAdTracker : CoroutineScope {

    override val coroutineContext: CoroutineContext = g1.a() + x2.b()

    /**
     * Reads MoPub's ad unit to adapter map through reflection; empty if it can't be read.
     */
    private fun getAdUnitAdapters(): Map<String, AdAdapter> =
        runCatching {
            // Reads the private mRewardedAdData from the instance held in the static sInstance.
            // Both field names must match the SDK's own, or the read fails.
            val rewardedAdData = FieldAccessor.getFieldValue(
                MoPubRewardedAdManager::class.java,
                "mRewardedAdData",
                FieldAccessor.readField(MoPubRewardedAdManager::class.java, "sInstance")
            )
            // The element types of the map are not checked here.
            @Suppress("UNCHECKED_CAST")
            FieldAccessor.getFieldValue(rewardedAdData.javaClass, "mAdUnitToAdAdapterMap", rewardedAdData) as Map<String, AdAdapter>
        }
            .onFailure {
                // Any failure is logged and treated as an empty map, so tracking silently reports
                // nothing.
                AdsLogger.logError("RewardedAdTracker", it.message, it)
            }
            .getOrNull()
            ?: emptyMap()

    /**
     * Tracks and reports a rewarded impression event for the given [adUnit].
     *
     * @param adUnit ad unit identifier
     */
    fun trackImpression(adUnit: String) {
        // Runs in this object's own scope. An unknown ad unit, or an adapter without a class name,
        // reports nothing.
        launch {
            val className = getAdUnitAdapters()[adUnit]?.baseAdClassName ?: return@launch
            AnalyticsTracker.getInstance().trackRewardedImp(className)
        }
    }

    /**
     * Tracks and reports a rewarded click event for the given [adUnit].
     *
     * @param adUnit ad unit identifier
     */
    fun trackClick(adUnit: String) {
        launch {
            val className = getAdUnitAdapters()[adUnit]?.baseAdClassName ?: return@launch
            AnalyticsTracker.getInstance().trackRewardedClick(className)
        }
    }
}
