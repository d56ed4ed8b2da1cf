package com.brivirel.android.analytics

import com.google.gson.annotations.SerializedName

/** Possible data collection consent state.
 *
 * @property NOT_DETERMINED user has not yet decided on data collection.
 * @property AUTHORIZED user has authorized data collection.
 * @property DENIED user has denied data collection.
 */
public enum class DataCollectionConsent {
    /**
     * Gson reads and writes these lowercase strings, so renaming a constant keeps stored values
     * readable.
     */
    @SerializedName("not_determined")
    NOT_DETERMINED,

    @SerializedName("authorized")
    AUTHORIZED,

    @SerializedName("denied")
    DENIED
}
