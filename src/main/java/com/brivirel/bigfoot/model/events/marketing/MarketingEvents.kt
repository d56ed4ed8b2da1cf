package com.brivirel.bigfoot.model.events.marketing

import com.brivirel.bigfoot.model.events.BigFootEvent
import com.brivirel.bigfoot.model.events.BigFootEventType

enum class MarketingSystem(val value: String) {
    AppMessages4("am4")
}

enum class SessionSource(val value: String) {
    Push("push")
}

/**
 * The marketing events: the system that caused them and the context of the campaign.
 */
open class MarketingEvent(
    name: String,
    context: Map<String, String?>,
    system: MarketingSystem
) : BigFootEvent(name) {

    override val type = BigFootEventType.MARKETING

    init {
        putNullableString("system", system.value)
        context.forEach { (key, value) -> putNullableString(key, value) }
    }
}

/**
 * An action a campaign performed, e.g. a shown alert.
 */
class ActionMarketingEvent(
    actionType: String,
    marketingContext: Map<String, String>,
    system: MarketingSystem
) : MarketingEvent("action", marketingContext, system) {
    init {
        putNullableString("action_type", actionType)
    }
}

/**
 * A session started from outside the app, e.g. from a push.
 */
class ExternalActionMarketingEvent(
    source: SessionSource,
    marketingContext: Map<String, String?>,
    system: MarketingSystem,
    isSilent: Boolean
) : MarketingEvent("external_action", marketingContext, system) {
    init {
        putNullableString("session_source", source.value)
        putNullableString("is_silent", isSilent.toString())
    }
}

/**
 * A spot the app reached, that campaigns may act on.
 */
class SpotMarketingEvent(
    spot: String,
    params: Map<String, String>?,
    system: MarketingSystem
) : MarketingEvent("spot", params.orEmpty(), system) {
    init {
        putNullableString("spot", spot)
    }
}
