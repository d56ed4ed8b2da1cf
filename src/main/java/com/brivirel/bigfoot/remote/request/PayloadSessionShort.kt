package com.brivirel.bigfoot.remote.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Represents session information.
 * Information about first and last session is stored using this model.
 */
@Keep
data class PayloadSessionShort(
    val id: String,
    @SerializedName("start_date") val startDate: String,
    @SerializedName("time_spent") val timeSpent: Float
)
