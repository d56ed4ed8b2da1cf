/*
 * Root of the parsed configuration: an id, event names, an optional black list and the weighted
 * group variants.
 */
package com.brivirel.am4.core.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class Config(
    val id: String,
    val events: List<String>,
    @SerializedName("black_list")
    val blackList: BlackList?,
    val variants: List<GroupVariant>
)
