package com.brivirel.bigfoot.model.events.ad

import com.brivirel.bigfoot.model.events.BigFootEvent

/**
 * The revenue of one shown ad (impression-level revenue data), as the mediation reports it.
 */
class AdIlrdEvent(payload: String, mediation: String) : BigFootEvent("ad_ilrd") {

    init {
        putNullableString("payload", payload)
        putNullableString("mediation", mediation)
    }
}
