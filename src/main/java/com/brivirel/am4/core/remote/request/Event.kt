/*
 * Gson model of one event, whose eventType is written under event_type; @Keep preserves the field
 * names that reflection relies on.
 */
package com.brivirel.am4.core.remote.request

import androidx.annotation.Keep
import com.brivirel.bigfoot.util.Parameters
import com.google.gson.annotations.SerializedName

@Keep
internal class Event(
    val date: String,
    val id: String,
    val data: Parameters,
    @SerializedName("event_type") val eventType: String
)
