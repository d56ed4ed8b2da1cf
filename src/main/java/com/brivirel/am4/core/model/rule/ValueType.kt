/*
 * Lists value kinds that Gson maps to and from lowercase JSON strings.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keeps constant names intact for Gson's reflective lookup after shrinking.
 */
@Keep
enum class ValueType {
    @SerializedName("string")
    STRING,

    @SerializedName("integer")
    INTEGER,

    @SerializedName("datetime")
    DATETIME,
}
