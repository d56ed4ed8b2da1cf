/*
 * Time units that Gson reads from the lowercase JSON names day, week, month and year.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class Period {
    @SerializedName("day") DAY,
    @SerializedName("week") WEEK,
    @SerializedName("month") MONTH,
    @SerializedName("year") YEAR
}
