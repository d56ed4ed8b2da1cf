package com.brivirel.bigfoot.remote.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Describes the source of the reported data.
 *
 * @property name source name.
 * @property sdkVersion SDK version.
 * @property environment App environment.
 */
@Keep
data class Source(
    val name: String,
    @SerializedName("sdk_version") val sdkVersion: String,
    val environment: String
)
