package com.brivirel.bigfoot.remote.request

import androidx.annotation.Keep
import com.brivirel.bigfoot.util.Parameters
import com.google.gson.annotations.SerializedName

/**
 * Current session representation:
 *
 * @property id session ID.
 * @property startDate session start date.
 * @property timeSpent current session time.
 * @property sessionNumber current session number.
 * @property context Bigfoot session context model.
 * @property properties Bigfoot session properties.
 * @property firstSession Information about first session.
 * @property lastSession Information about last session
 */
@Keep
data class PayloadSession(
    val id: String,
    @SerializedName("start_date") val startDate: String,
    @SerializedName("time_spent") val timeSpent: Float,
    @SerializedName("session_number") val sessionNumber: Int,
    val context: Parameters,
    val properties: Parameters,
    @SerializedName("first_session") val firstSession: PayloadSessionShort?,
    @SerializedName("last_session") val lastSession: PayloadSessionShort?
)
