/*
 * Lists every kind of rule that rule JSON can name in its "type" field, each bound to its
 * lowercase string by SerializedName.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing or renaming the constants, which Gson looks up by
 * reflection.
 */
@Keep
@Suppress("unused")
enum class RuleType {
    @SerializedName("any")
    ANY,

    /**
     * NO has no branch in RuleDeserializer; it is the type fallbackRule gives the rule it returns.
     */
    @SerializedName("no")
    NO,

    @SerializedName("country")
    COUNTRY,

    @SerializedName("date")
    DATE,

    @SerializedName("expression")
    EXPRESSION,

    @SerializedName("language")
    LANGUAGE,

    @SerializedName("marker")
    MARKER,

    @SerializedName("network")
    NETWORK,

    @SerializedName("open_url")
    OPEN_URL,

    @SerializedName("spot")
    SPOT,

    @SerializedName("subscription_cancel_reason")
    SUBSCRIPTION_CANCEL_REASON,

    @SerializedName("app_version")
    APP_VERSION,

    @SerializedName("os_version")
    OS_VERSION,

    @SerializedName("sdk_version")
    SDK_VERSION,

    @SerializedName("user_property")
    USER_PROPERTY,

    @SerializedName("user_status")
    USER_STATUS,

    @SerializedName("session")
    SESSION,

    @SerializedName("trigger")
    TRIGGER,

    @SerializedName("action")
    ACTION,

    @SerializedName("timeout")
    TIMEOUT,

    @SerializedName("event_params")
    EVENT_PARAMS,

    @SerializedName("reachability")
    REACHABILITY,

    @SerializedName("inapp_purpose")
    INAPP_PURPOSE
}
