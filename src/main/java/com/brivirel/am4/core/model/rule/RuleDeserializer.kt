/*
 * Turns a JSON rule object into the matching Rule subclass for Gson. It reads the object's "type"
 * string as a RuleType, then hands the whole object back to the Gson context to be read as the
 * concrete class for that type, so each subclass gets its own fields. A type with no branch here,
 * such as "no", or a string that matches no RuleType, ends as the rule fallbackRule builds.
 */
package com.brivirel.am4.core.model.rule

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class RuleDeserializer : JsonDeserializer<Rule> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Rule {
        // Gson throws IllegalStateException here when the element is not a JSON object, such as an
        // array or a bare string.
        val jsonObject = json.asJsonObject

        val typeJsonElement: JsonElement = jsonObject.get(KEY_TYPE)
        // Gson maps the string through each constant's SerializedName; a string that matches none
        // comes back as null rather than failing.
        val ruleType = context.deserialize<RuleType?>(typeJsonElement, RuleType::class.java)

        // The else branch takes null and NO alike, so adding a RuleType value without a branch
        // here makes it parse as the fallback rule.
        val rule: Rule = when (ruleType) {
            RuleType.ANY -> context.deserialize(jsonObject, AnyRule::class.java)
            RuleType.EXPRESSION -> context.deserialize(jsonObject, ExpressionRule::class.java)
            RuleType.LANGUAGE -> context.deserialize(jsonObject, LanguageRule::class.java)
            RuleType.SPOT -> context.deserialize(jsonObject, SpotRule::class.java)
            RuleType.APP_VERSION -> context.deserialize(jsonObject, AppVersionRule::class.java)
            RuleType.USER_PROPERTY -> context.deserialize(jsonObject, UserPropertyRule::class.java)
            RuleType.OS_VERSION -> context.deserialize(jsonObject, OsVersionRule::class.java)
            RuleType.SDK_VERSION -> context.deserialize(jsonObject, SdkVersionRule::class.java)
            RuleType.SESSION -> context.deserialize(jsonObject, SessionRule::class.java)
            RuleType.USER_STATUS -> context.deserialize(jsonObject, UserStatusRule::class.java)
            RuleType.TRIGGER -> context.deserialize(jsonObject, TriggerRule::class.java)
            RuleType.TIMEOUT -> context.deserialize(jsonObject, TimeoutRule::class.java)
            RuleType.COUNTRY -> context.deserialize(jsonObject, CountryRule::class.java)
            RuleType.DATE -> context.deserialize(jsonObject, DateRule::class.java)
            RuleType.MARKER -> context.deserialize(jsonObject, MarkerRule::class.java)
            RuleType.NETWORK -> context.deserialize(jsonObject, NetworkRule::class.java)
            RuleType.OPEN_URL -> context.deserialize(jsonObject, OpenUrlRule::class.java)
            RuleType.SUBSCRIPTION_CANCEL_REASON -> context.deserialize(jsonObject, SubscriptionCancelReasonRule::class.java)
            RuleType.EVENT_PARAMS -> context.deserialize(jsonObject, EventParamsRule::class.java)
            RuleType.ACTION -> context.deserialize(jsonObject, ActionRule::class.java)
            RuleType.REACHABILITY -> context.deserialize(jsonObject, ReachabilityRule::class.java)
            RuleType.INAPP_PURPOSE -> context.deserialize(jsonObject, InAppPurposeRule::class.java)
            else -> fallbackRule()
        }

        return rule
    }

    companion object {
        private const val KEY_TYPE = "type"
    }
}
