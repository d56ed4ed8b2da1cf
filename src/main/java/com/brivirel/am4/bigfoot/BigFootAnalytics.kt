/*
 * Builds BigFoot marketing events attributed to AppMessages4 for custom actions, opened pushes and
 * spots, and logs each one with SDK_VERSION as its source. init registers an
 * AppMessages4EventLogger with BigFoot so that BigFoot events reach AppMessages4. The three
 * logging helpers don't call init themselves.
 */
package com.brivirel.am4.bigfoot

import com.brivirel.am4.event.Spot
import com.brivirel.bigfoot.BigFoot
import com.brivirel.bigfoot.model.events.withSource
import com.brivirel.bigfoot.model.events.marketing.ActionMarketingEvent
import com.brivirel.bigfoot.model.events.marketing.ExternalActionMarketingEvent
import com.brivirel.bigfoot.model.events.marketing.MarketingSystem
import com.brivirel.bigfoot.model.events.marketing.SessionSource
import com.brivirel.bigfoot.model.events.marketing.SpotMarketingEvent
import com.brivirel.bigfoot.util.putSafe

/**
 * Helper for [BigFoot] events.
 */
object BigFootAnalytics {

    /**
     * Attached through withSource to each of the three events logged below, so every event this
     * object logs carries the same source string.
     */
    private const val SDK_VERSION = "com.brivirel.am4:2.68.4"

    /**
     * Initialize AppMessages4's [BigFoot] loggers.
     */
    fun init() {
        BigFoot.addLogger(AppMessages4EventLogger())
    }

    /**
     * Data:
     * [type] - action type;
     * [marketingContext] - marketing data for an event.
     */
    fun action(type: String, marketingContext: Map<String, String>) {
        val action = ActionMarketingEvent(type, marketingContext, MarketingSystem.AppMessages4)
        BigFoot.logEvent(action.withSource(SDK_VERSION))
    }

    /**
     * Data:
     * [spot], [campaignId], [campaignName], [variant] - details of the opened push.
     */
    fun pushOpened(
        spot: String?,
        campaignId: String?,
        campaignName: String?,
        variant: String?,
        isSilent: Boolean = true,
    ) {
        // LinkedHashMap keeps spot, campaign_id, campaign_name and variant in this insertion order
        // in the event data.
        val map = LinkedHashMap<String, String?>()
        map.putSafe("spot", spot)
        map.putSafe("campaign_id", campaignId)
        map.putSafe("campaign_name", campaignName)
        map.putSafe("variant", variant)

        // isSilent defaults to true, so a caller that omits it logs a silent push open.
        val event = ExternalActionMarketingEvent(SessionSource.Push, map, MarketingSystem.AppMessages4, isSilent)
        BigFoot.logEvent(event.withSource(SDK_VERSION))
    }

    /**
     * Data:
     * [spot] - spot details
     */
    fun spot(spot: Spot) {
        // Only the spot's name and params go into the event.
        val event = SpotMarketingEvent(spot.name, spot.params, MarketingSystem.AppMessages4)
        BigFoot.logEvent(event.withSource(SDK_VERSION))
    }
}
