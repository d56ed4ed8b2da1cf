/*
 * Six comparison operators a rule applies to its comparison result, read by Gson from snake_case
 * JSON names such as greater_or_equal.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class Comparation {
    @SerializedName("equal")
    EQUAL,

    @SerializedName("not_equal")
    NOT_EQUAL,

    @SerializedName("greater")
    GREATER,

    @SerializedName("greater_or_equal")
    GREATER_OR_EQUAL,

    @SerializedName("less")
    LESS,

    @SerializedName("less_or_equal")
    LESS_OR_EQUAL
}
