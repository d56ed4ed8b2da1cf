/*
 * Builds a JSON string describing one MAX ad's revenue from the ad's fields plus the country code
 * in the SDK configuration, and tags it with mediation "applovin".
 */
package com.brivirel.ads.analytics

import android.content.Context
import com.applovin.mediation.MaxAd
import com.applovin.sdk.AppLovinSdk
import com.google.gson.JsonObject

/**
 * Util to generate revenue json for a MAX ad
 */
object ApplovinRevenueFormatter{

    fun format(ad: MaxAd, context: Context): String{
        val json = JsonObject()
        json.addProperty("revenue", ad.revenue)
        // Requires the AppLovin SDK instance for this context to have a configuration available.
        json.addProperty("country_code", AppLovinSdk.getInstance(context).configuration.countryCode)
        json.addProperty("network_name", ad.networkName)
        json.addProperty("ad_unit_id", ad.adUnitId)
        json.addProperty("ad_format", ad.format.label)
        // Placement and creative id are added only when non-null; the other keys are always
        // present.
        ad.placement?.let {
            json.addProperty("placement", it)
        }
        ad.creativeId?.let {
            json.addProperty("creative_id", it)
        }
        json.addProperty("network_placement_id", ad.networkPlacement)
        json.addProperty("mediation", "applovin")

        return json.toString()
    }
}
