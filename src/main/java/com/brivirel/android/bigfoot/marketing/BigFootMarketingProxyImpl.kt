/*
 * Sends marketing actions, spot displays and session sources to BigFoot, one event per call, each
 * tagged with the caller's source. Every method maps its MarketingSystemKind through bigFootSystem
 * before building the event. The session call also maps its SessionSourceKind, and
 * marketingContext maps are passed through as given.
 */
package com.brivirel.android.bigfoot.marketing

import androidx.annotation.Keep
import com.brivirel.bigfoot.BigFoot
import com.brivirel.bigfoot.model.events.withSource
import com.brivirel.bigfoot.model.events.marketing.ActionMarketingEvent
import com.brivirel.bigfoot.model.events.marketing.MarketingSystem
import com.brivirel.bigfoot.model.events.marketing.SessionSource
import com.brivirel.bigfoot.model.events.marketing.SessionSourceMarketingEvent
import com.brivirel.bigfoot.model.events.marketing.SpotMarketingEvent

/**
 * Wrapper around [BigFoot]
 */
@Keep
internal class BigFootMarketingProxyImpl : MarketingProxy {

    override fun action(
        type: String,
        marketingContext: Map<String, String>,
        system: MarketingSystemKind,
        source: String
    ) {
        BigFoot.event(
            ActionMarketingEvent(
                type = type,
                marketingContext = marketingContext,
                system = system.bigFootSystem()
            ).withSource(source)
        )
    }

    override fun spot(spot: String, system: MarketingSystemKind, source: String) {
        BigFoot.event(
            SpotMarketingEvent(
                spot = spot,
                system = system.bigFootSystem()
            ).withSource(source)
        )
    }

    override fun source(
        sessionSource: SessionSourceKind,
        marketingContext: Map<String, String>,
        system: MarketingSystemKind,
        source: String
    ) {
        BigFoot.event(
            SessionSourceMarketingEvent(
                source = sessionSource.bigFootSource(),
                marketingContext = marketingContext,
                system = system.bigFootSystem()
            ).withSource(source)
        )
    }

    /**
     * Custom carries its value across, while Push maps to SessionSource.Push, which takes no
     * value. With no else branch, a new SessionSourceKind subtype must get its own branch here.
     */
    private fun SessionSourceKind.bigFootSource(): SessionSource {
        return when(this) {
            is SessionSourceKind.Custom -> SessionSource.Custom(value)
            is SessionSourceKind.Push -> SessionSource.Push
        }
    }

    /**
     * AppMessages maps to the fixed MarketingSystem.AppMessages4 and its value is not used. Every
     * other kind becomes Custom with its value, so a kind whose value is "mail" yields
     * Custom("mail").
     */
    private fun MarketingSystemKind.bigFootSystem(): MarketingSystem {
        return when(this) {
            is MarketingSystemKind.AppMessages -> MarketingSystem.AppMessages4
            else -> MarketingSystem.Custom(value)
        }
    }
}
