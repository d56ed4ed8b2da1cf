/*
 * Parsed start-session reply, in which properties is null when user_properties is absent or null.
 */
package com.brivirel.am4.core.remote.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal class StartSessionResponse(
    @SerializedName("user_properties") val properties: Map<String, Any>?
)
