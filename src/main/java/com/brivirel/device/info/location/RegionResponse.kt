package com.brivirel.device.info.location

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Response with the region's ISO code and the time it was generated.
 */
@Keep
internal data class RegionResponse(@SerializedName("iso_region") val region: String,
                                   @SerializedName("generated_at") val generatedDate: String)
