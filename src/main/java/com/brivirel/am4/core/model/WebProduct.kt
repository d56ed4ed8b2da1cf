package com.brivirel.am4.core.model

import androidx.annotation.Keep
import com.brivirel.am4.core.model.rule.Rule
import com.google.gson.annotations.SerializedName

/**
 * A product a web view page offers, shown only while its rule holds.
 */
@Keep
class WebProduct(
    val id: String,
    val type: WebProductType,
    val rule: Rule
)

@Keep
enum class WebProductType {
    @SerializedName("subscription") SUBSCRIPTION,
    @SerializedName("inapp") INAPP
}
