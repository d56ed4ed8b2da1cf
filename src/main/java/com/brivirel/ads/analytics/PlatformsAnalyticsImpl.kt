/*
 * Implements PlatformsAnalytics by converting ad events into BigFoot events. Each track method
 * first checks whether its event kind appears in the global config's reportable events, and
 * returns without doing anything if not. It then builds the event with the ad type mapped to
 * BigFoot's enum, sets the fixed source, appends it to the series when the caller passes a Series,
 * and logs it through BigFoot.
 */
package com.brivirel.ads.analytics

import com.ads.config.global.ReportableEvent
import com.brivirel.ads.Optimizer
import com.brivirel.ads.advertiser.AdType
import com.brivirel.ads.advertiser.analytics.PlatformsAnalytics
import com.brivirel.bigfoot.BigFoot
import com.brivirel.bigfoot.model.events.withSource
import com.brivirel.bigfoot.model.events.ad.AdEventType
import com.brivirel.bigfoot.model.events.ad.AdIlrdEvent
import com.brivirel.bigfoot.model.events.ad.AdsEvent
import com.brivirel.bigfoot.model.series.Series

class PlatformsAnalyticsImpl : PlatformsAnalytics {

    companion object

    /**
     * Attached to every event through withSource.
     */
    private val source = "com.brivirel.ads.advertiser.base:3.66.0"

    private fun isReportable(event: ReportableEvent): Boolean {
        // The global config is read on each call, so a config update changes which events are
        // reported without recreating this object.
        return Optimizer.getInstance().getGlobalConfig().reportableEvents.contains(event)
    }

    /**
     * REWARDED maps to REWARD_VIDEO, and any type not listed here maps to UNKNOWN.
     */
    private fun AdType.toBigFootAdType(): com.brivirel.bigfoot.model.events.ad.AdType {
        return when (this) {
            AdType.BANNER -> com.brivirel.bigfoot.model.events.ad.AdType.BANNER
            AdType.INTERSTITIAL -> com.brivirel.bigfoot.model.events.ad.AdType.INTERSTITIAL
            AdType.REWARDED -> com.brivirel.bigfoot.model.events.ad.AdType.REWARD_VIDEO
            AdType.APP_OPEN -> com.brivirel.bigfoot.model.events.ad.AdType.APP_OPEN
            AdType.NATIVE -> com.brivirel.bigfoot.model.events.ad.AdType.NATIVE
            else -> com.brivirel.bigfoot.model.events.ad.AdType.UNKNOWN
        }
    }

    override fun trackClick(
        network: String, adUnit: String, type: AdType, series: Any, map: Map<String, Any>?
    ) {
        if (!isReportable(ReportableEvent.CLICK)) return
        // Map values are turned into strings with toString(); a null map is passed on as null, and
        // an empty map stays empty.
        val event = AdsEvent(
            type.toBigFootAdType(),
            AdEventType.Click(network),
            adUnit,
            "applovin",
            map?.mapValues { it.value.toString() })
            .withSource(source)
        (series as? Series)?.append(event)
        // The event is logged whether or not series is a Series; only the append depends on the
        // cast.
        BigFoot.logEvent(event)
    }

    override fun trackClose(
        network: String, adUnit: String, type: AdType, series: Any, map: Map<String, Any>?
    ) {
        if (!isReportable(ReportableEvent.CLOSE)) return
        val event = AdsEvent(
            type.toBigFootAdType(),
            AdEventType.Close(network),
            adUnit,
            "applovin",
            map?.mapValues { it.value.toString() })
            .withSource(source)
        (series as? Series)?.append(event)
        BigFoot.logEvent(event)
    }

    override fun trackError(
        adUnit: String,
        code: Int,
        description: String,
        type: AdType,
        series: Any,
        map: Map<String, Any>?
    ) {
        if (!isReportable(ReportableEvent.ERROR)) return
        // The numeric code and description go into ErrorInfo, and the network is not recorded for
        // errors.
        val event = AdsEvent(
            type.toBigFootAdType(),
            AdEventType.Error(AdEventType.Error.ErrorInfo(code, description)),
            adUnit,
            "applovin",
            map?.mapValues { it.value.toString() })
            .withSource(source)
        (series as? Series)?.append(event)
        BigFoot.logEvent(event)
    }

    override fun trackIlrd(payload: String, series: Any) {
        if (!isReportable(ReportableEvent.ILRD)) return
        // The payload string is passed through unchanged, for example the JSON from
        // ApplovinRevenueFormatter.format.
        val event = AdIlrdEvent(payload, "applovin")
            .withSource(source)
        (series as? Series)?.append(event)
        BigFoot.logEvent(event)
    }

    override fun trackImpression(
        network: String, adUnit: String, type: AdType, series: Any, map: Map<String, Any>?
    ) {
        if (!isReportable(ReportableEvent.IMPRESSION)) return
        val event = AdsEvent(
            type.toBigFootAdType(),
            AdEventType.Impression(network),
            adUnit,
            "applovin",
            map?.mapValues { it.value.toString() })
            .withSource(source)
        (series as? Series)?.append(event)
        BigFoot.logEvent(event)
    }

    override fun trackRequest(
        adUnit: String, type: AdType, series: Any, map: Map<String, Any>?
    ) {
        if (!isReportable(ReportableEvent.REQUEST)) return
        // Request is a single value that carries no network, because no network is known at
        // request time.
        val event = AdsEvent(
            type.toBigFootAdType(),
            AdEventType.Request,
            adUnit,
            "applovin",
            map?.mapValues { it.value.toString() })
            .withSource(source)
        (series as? Series)?.append(event)
        BigFoot.logEvent(event)
    }

}
