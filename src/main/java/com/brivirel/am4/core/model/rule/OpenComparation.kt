/*
 * Holds two open outcomes that Gson reads from the strings can_open and can_not_open.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class OpenComparation {

    @SerializedName("can_open")
    CAN_OPEN,
    @SerializedName("can_not_open")
    CAN_NOT_OPEN
}
