/*
 * Gson model pairing subscription spot settings with an ads URL string.
 */
package com.brivirel.gm.houston

import com.google.gson.annotations.SerializedName

data class HoustonSleepzyConfig(
    @SerializedName("subscriptionSpots")
    val subscriptionSpots: SubscriptionConfig,
    @SerializedName("ads_url")
    val adsConfig: String
)
