/*
 * Scope in which ActionRule counts action events, read by Gson from lowercase JSON names.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal enum class ActionContext {
    @SerializedName("global")
    GLOBAL,

    @SerializedName("group")
    GROUP,

    @SerializedName("campaign")
    CAMPAIGN
}
