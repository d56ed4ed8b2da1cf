/*
 * Describes an alert action: its preferred display style, its title and message as Value lists,
 * and its buttons.
 */
package com.brivirel.am4.core.model

import androidx.annotation.Keep
import com.brivirel.am4.core.model.rule.Rule
import com.google.gson.annotations.SerializedName

@Keep
class AlertAction(
    override val id: String,
    override val type: ActionType,
    override val rule: Rule,
    @SerializedName("preferred_style") val preferredStyle: AlertStyle,
    val title: List<Value>,
    val message: List<Value>,
    val buttons: List<Button>
) : Action() {

    /**
     * The JSON strings alert and action_sheet map to these constants, and any other string
     * deserializes to null under Gson.
     */
    enum class AlertStyle {
        @SerializedName("alert") ALERT,
        @SerializedName("action_sheet") ACTION_SHEET
    }
}
