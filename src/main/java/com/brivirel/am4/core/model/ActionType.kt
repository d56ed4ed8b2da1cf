/*
 * Lists the action kinds as enum constants. Gson's SerializedName binds each one to the snake_case
 * string that appears in JSON, so parsing matches those strings and not the constant names.
 */
package com.brivirel.am4.core.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops shrinking from renaming or removing the constants, which Gson reads by reflection.
 */
@Keep
enum class ActionType {
    @SerializedName("action_variant")
    ACTION_VARIANT,
    @SerializedName("alert")
    ALERT,
    @SerializedName("interstitial")
    INTERSTITIAL,
    @SerializedName("rate_review")
    RATE_REVIEW,
    @SerializedName("open_url")
    OPEN_URL,
    @SerializedName("group_variant")
    GROUP_VARIANT,
    @SerializedName("log_event")
    LOG_EVENT,
    @SerializedName("marker")
    MARKER,
    @SerializedName("spot")
    SPOT,
    @SerializedName("targeting_variant")
    TARGETING_VARIANT,
    @SerializedName("user_property")
    USER_PROPERTY,
    @SerializedName("sub_screen")
    SUB_SCREEN,
    @SerializedName("web_view")
    WEB_VIEW,
    @SerializedName("module_trigger")
    MODULE_TRIGGER,

    @SerializedName("empty")
    EMPTY
}
