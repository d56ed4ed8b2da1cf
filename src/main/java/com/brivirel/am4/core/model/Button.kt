/*
 * Models a dialog-style button that Gson builds from JSON: its title values, display style and
 * triggered actions.
 */
package com.brivirel.am4.core.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class Button(
    val title: List<Value>,
    val style: ButtonStyle,
    actions: List<Action>
) {
    val actions : List<Action> = actions
    /**
     * Gson maps the JSON strings "default", "cancel" and "destructive" onto these constants.
     */
    enum class ButtonStyle {
        @SerializedName("default") DEFAULT,
        @SerializedName("cancel") CANCEL,
        @SerializedName("destructive") DESTRUCTIVE
    }
}
