/*
 * Translates ad and GDPR consent callbacks into BigFoot events and sends each one at once through
 * BigFoot.event. Every event goes through withSource with the same fixed source string. Two
 * private extension functions map AdFormat and the MoPub ConsentStatus into BigFoot's own types.
 * No state is kept between calls, so the methods can be called in any order.
 */
package com.brivirel.ads.analytics.bigfoot

import androidx.annotation.Keep
import com.brivirel.ads.advertiser.AdFormat
import com.brivirel.bigfoot.BigFoot
import com.brivirel.bigfoot.model.events.withSource
import com.brivirel.bigfoot.model.events.ad.AdEventType
import com.brivirel.bigfoot.model.events.ad.AdIlrdEvent
import com.brivirel.bigfoot.model.events.ad.AdType
import com.brivirel.bigfoot.model.events.ad.AdsEvent
import com.brivirel.bigfoot.model.events.gdpr.GdprConsentChangedEvent
import com.brivirel.bigfoot.model.events.gdpr.GdprConsentShownEvent
import com.brivirel.bigfoot.model.events.gdpr.GdprConsentStatus
import com.mopub.common.privacy.ConsentStatus

@Keep
internal class BigFootAdsImpl: AdsAnalytics {

    /**
     * Single source tag shared by every event this class sends.
     */
    private val source = "com.brivirel.ads.advertiser.base:3.39.2"

    override fun consentShown() {
        BigFoot.event(GdprConsentShownEvent().withSource(source))
    }

    override fun consentStatusChanged(status: ConsentStatus) {
        BigFoot.event(GdprConsentChangedEvent(status.toBigFootStatus()).withSource(source))
    }

    /**
     * Clicks and impressions build the same AdsEvent and differ only in eventType. Context values
     * are turned into strings, so {"slot": 3} becomes {"slot": "3"}, and a null context gives null
     * adExtras.
     */
    override fun trackClick(mediation: String, network: String, type: AdFormat, context: Map<String, Any>?) {
        BigFoot.event(
            AdsEvent(
                type = type.toBigFootType(),
                eventType = AdEventType.CLICK,
                demandSource = network,
                adsNetwork = mediation,
                adExtras = context?.mapValues { it.value.toString() }
            ).withSource(source)
        )
    }

    override fun trackIlrd(mediation: String, payload: String) {
        BigFoot.event(
            AdIlrdEvent(adData = payload, adsNetwork = mediation)
                .withSource(source)
        )
    }

    override fun trackImpression(mediation: String, network: String, type: AdFormat, context: Map<String, Any>?) {
        BigFoot.event(
            AdsEvent(
                type = type.toBigFootType(),
                eventType = AdEventType.IMPRESSION,
                demandSource = network,
                adsNetwork = mediation,
                adExtras = context?.mapValues { it.value.toString() }
            ).withSource(source)
        )
    }

    /**
     * REWARDED becomes REWARD_VIDEO, and any format without its own branch falls to UNKNOWN
     * instead of failing.
     */
    private fun AdFormat.toBigFootType(): AdType {
        return when(this) {
            AdFormat.BANNER -> AdType.BANNER
            AdFormat.INTERSTITIAL -> AdType.INTERSTITIAL
            AdFormat.REWARDED -> AdType.REWARD_VIDEO
            AdFormat.NATIVE -> AdType.NATIVE
            else -> AdType.UNKNOWN
        }
    }

    /**
     * Only EXPLICIT_YES counts as GRANTED. DNT and POTENTIAL_WHITELIST are reported as DENIED, the
     * same as EXPLICIT_NO, while UNKNOWN and any other value become UNDEFINED.
     */
    private fun ConsentStatus.toBigFootStatus(): GdprConsentStatus {
        return when(this) {
            ConsentStatus.EXPLICIT_YES -> GdprConsentStatus.GRANTED
            ConsentStatus.EXPLICIT_NO -> GdprConsentStatus.DENIED
            ConsentStatus.DNT -> GdprConsentStatus.DENIED
            ConsentStatus.UNKNOWN -> GdprConsentStatus.UNDEFINED
            ConsentStatus.POTENTIAL_WHITELIST -> GdprConsentStatus.DENIED
            else -> GdprConsentStatus.UNDEFINED
        }
    }
}
