/*
 * Turns a JSON object into the concrete Action subclass that its "type" field names. The type is
 * first read through the Gson context as an ActionType. The whole object is then deserialized
 * again as the matching class with that same context, so nested rules and values go through the
 * adapters registered there.
 */
package com.brivirel.am4.core.model

import com.brivirel.am4.core.model.ActionType.*
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

internal class ActionDeserializer : JsonDeserializer<Action> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Action {
        // Both json and context are forced non-null, and a non-object element throws here rather
        // than producing an action.
        val j = json!!.asJsonObject
        // A missing type field or an unknown enum name comes back as null from Gson. That value,
        // or EMPTY, falls to the else branch, which returns a fresh EmptyAction instead of
        // failing.
        return when (context!!.deserialize<ActionType?>(j[KEY_TYPE], ActionType::class.java)) {
            ALERT -> context.parse<AlertAction>(j)
            INTERSTITIAL -> context.parse<InterstitialAction>(j)
            RATE_REVIEW -> context.parse<RateReviewAction>(j)
            OPEN_URL -> context.parse<OpenUrlAction>(j)
            GROUP_VARIANT -> context.parse<GroupVariantAction>(j)
            LOG_EVENT -> context.parse<LogEventAction>(j)
            ACTION_VARIANT -> context.parse<VariantAction>(j)
            MARKER -> context.parse<MarkerAction>(j)
            SPOT -> context.parse<SpotAction>(j)
            TARGETING_VARIANT -> context.parse<TargetingVariantAction>(j)
            USER_PROPERTY -> context.parse<UserPropertyAction>(j)
            SUB_SCREEN -> context.parse<SubScreenAction>(j)
            WEB_VIEW -> context.parse<WebViewAction>(j)
            MODULE_TRIGGER -> context.parse<ModuleTriggerAction>(j)
            else -> EmptyAction.fallback()
        }
    }

    companion object {
        private const val KEY_TYPE = "type"
    }
}
