/*
 * Builds a UserPropertyRule from a JSON object by reading the comparation, relation, key, value
 * and optional value_type fields through the Gson context. A null element, or any failure while
 * reading the fields, yields NoRule(RuleType.NO), so a malformed rule degrades to NoRule rather
 * than aborting parsing.
 */
package com.brivirel.am4.core.model.rule

import com.brivirel.am4.util.Am4Log
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class UserPropertyRuleDeserializer : JsonDeserializer<Rule> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext,
    ): Rule {
        // Only a null element short-circuits here. asJsonObject runs outside runCatching.
        val jsonObject =
            json?.asJsonObject
                ?: return run {
                    NoRule(RuleType.NO)
                }

        return runCatching {
                val comparation: Comparation = context.deserialize(
                    jsonObject.get(KEY_COMPARATION),
                    Comparation::class.java,
                )
                // A missing field deserializes to null, and the non-null local types make that
                // throw, which runCatching turns into NoRule.
                val relation: Relation = context.deserialize(jsonObject.get(KEY_RELATION), Relation::class.java)
                val key: String = context.deserialize(jsonObject.get(KEY_VALUE_KEY), String::class.java)
                val value: String = context.deserialize(jsonObject.get(KEY_VALUE), String::class.java)
                // An absent or JSON-null value_type falls back to STRING.
                val valueType =
                    jsonObject.get(KEY_VALUE_TYPE)?.let {
                        context.deserialize<ValueType>(it, ValueType::class.java)
                    } ?: ValueType.STRING

                // The type is always USER_PROPERTY, whatever the JSON holds.
                UserPropertyRule(RuleType.USER_PROPERTY, comparation, relation, key, value, valueType)
            }.onFailure {
                Am4Log.e("Error during parsing UserProperty rule. Fallback on NoRule")
            }.getOrNull() ?: NoRule(RuleType.NO)
    }

    companion object {
        private const val KEY_COMPARATION = "comparation"
        private const val KEY_RELATION = "relation"
        private const val KEY_VALUE_KEY = "key"
        private const val KEY_VALUE = "value"
        private const val KEY_VALUE_TYPE = "value_type"
    }
}
