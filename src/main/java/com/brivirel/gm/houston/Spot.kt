/*
 * Gson model of one subscription spot: screen, product IDs, call-to-action key and display flags.
 */
package com.brivirel.gm.houston

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so missing JSON fields keep these values.
 */
data class Spot(
    @SerializedName("screen")
    val screenId: String = "itranslate",
    @SerializedName("products")
    val products: ArrayList<String> = arrayListOf("com.brivirel.alarmclock.smart.01m_03dt_0699"),
    @SerializedName("ctaKey")
    val ctaKey: String = "try",
    @SerializedName("isUppercase")
    val isUppercase: Boolean = false,
    @SerializedName("subscribeAnnually")
    val subscribeAnnually: Boolean = false
)
