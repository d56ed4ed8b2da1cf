package com.brivirel.ads.advertiser.analytics

import com.brivirel.ads.advertiser.AdType

/**
 * Where AnalyticsTracker sends each ad event besides Adjust. [series] groups the events of one ad request.
 */
interface PlatformsAnalytics {

    fun trackRequest(adUnit: String, type: AdType, series: Any, map: Map<String, Any>?)

    fun trackImpression(network: String, adUnit: String, type: AdType, series: Any, map: Map<String, Any>?)

    fun trackClick(network: String, adUnit: String, type: AdType, series: Any, map: Map<String, Any>?)

    fun trackClose(network: String, adUnit: String, type: AdType, series: Any, map: Map<String, Any>?)

    fun trackError(adUnit: String, code: Int, description: String, type: AdType, series: Any, map: Map<String, Any>?)

    fun trackIlrd(payload: String, series: Any)
}
