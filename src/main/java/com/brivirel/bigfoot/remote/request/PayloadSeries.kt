/*
 * Holds one series for Payload.series. When session is absent, it is still sent, as null.
 */
package com.brivirel.bigfoot.remote.request

import androidx.annotation.Keep
import com.brivirel.bigfoot.util.Parameters
import com.google.gson.annotations.SerializedName

@Keep
internal data class PayloadSeries(
    val id: String,
    @SerializedName("start_date")
    val startDate: String,
    val type: String,
    val session: PayloadSessionShort?,
    val params: Parameters
)
