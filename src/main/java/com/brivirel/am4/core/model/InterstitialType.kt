/*
 * Lists the interstitial modes mapped from the JSON strings instant and cached; any other string
 * deserializes to null.
 */
package com.brivirel.am4.core.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class InterstitialType {
    @SerializedName("instant") INSTANT, @SerializedName("cached")
    CACHED
}
