package com.brivirel.bigfoot.model.events.ad

import com.brivirel.bigfoot.model.events.BigFootEvent
import org.json.JSONObject

/**
 * One ad event: the format, what happened (with the serving network or the error), the ad unit, the mediation and
 * the caller's extra parameters.
 */
class AdsEvent(
    adType: AdType,
    eventType: AdEventType,
    adUnit: String,
    mediation: String,
    params: Map<String, String>?
) : BigFootEvent("ad_" + eventType.value) {

    init {
        putNullableString("ad_type", adType.value)
        putNullableString("ad_unit", adUnit)
        putNullableString("mediation", mediation)
        when (eventType) {
            is AdEventType.Impression -> putNullableString("network", eventType.network)
            is AdEventType.Click -> putNullableString("network", eventType.network)
            is AdEventType.Close -> putNullableString("network", eventType.network)
            is AdEventType.Error -> {
                putNullableString("error_code", eventType.info.code.toString())
                putNullableString("error_description", eventType.info.description)
            }
            AdEventType.Request -> Unit
        }
        params?.let { putNullableString("params", JSONObject(it).toString()) }
    }
}
