/*
 * Counts custom events with a given name whose stored data matches every configured parameter,
 * within a session, version or all-time window, and compares that count with a required value. The
 * name is merged into the parameter map so that one filter checks both. isValid applies the same
 * sign test as ComparationRule directly to count minus value.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep
import com.brivirel.am4.core.local.data
import com.brivirel.am4.core.local.db.session.EventEntity
import com.brivirel.am4.event.AmEventType
import com.brivirel.am4.util.Am4Log

@Keep
internal class EventParamsRule(
    override val type: RuleType,
    val comparation: Comparation,
    val name: String,
    val parameters: Map<String, String>,
    val value: Int,
    val relation: Relation
) : Rule() {

    override fun isValid(context: RuleContext): Boolean {
        val actualValue: Int = getEventsCount(context, name, parameters)
        logRule(
            type, "event:$name, count: $actualValue, required: $value,, parameters: $parameters, comparation: $comparation, relation: $relation",
            context.campaign?.id
        )
        val comparationResult = actualValue - value
        return when (comparation) {
            Comparation.EQUAL -> comparationResult == 0
            Comparation.GREATER_OR_EQUAL -> comparationResult >= 0
            Comparation.GREATER -> comparationResult > 0
            Comparation.NOT_EQUAL -> comparationResult != 0
            Comparation.LESS -> comparationResult < 0
            Comparation.LESS_OR_EQUAL -> comparationResult <= 0
        }
    }

    private fun getEventsCount(context: RuleContext, name: String, parameters: Map<String, String>): Int {
        val properties = parameters.toMutableMap()
        // Added after copying the parameters, so a parameter key called name is overwritten; with
        // no parameters, only the name must match.
        properties["name"] = name
        return when (relation) {
            Relation.SESSION -> context.storage.eventsInSession(AmEventType.CUSTOM).filterProperties(properties).size
            Relation.VERSION -> context.storage.eventsInVersion(AmEventType.CUSTOM).filterProperties(properties).size
            Relation.GLOBAL -> context.storage.events(AmEventType.CUSTOM).filterProperties(properties).size
            else -> {
                // Any other relation aborts rule processing with an exception.
                Am4Log.d("Unexpected relation type: $comparation. Rules processing interrupted.")
                throw IllegalArgumentException("Unexpected relation type: $comparation")
            }
        }
    }

    private fun List<EventEntity>.filterProperties(properties: Map<String, String>): List<EventEntity> =
        filterData { data ->
            properties.all {
                // A key absent from the event data yields null, which never equals a String value,
                // so such events are dropped.
                data[it.key] == it.value
            }
        }

    private fun List<EventEntity>.filterData(block: (Map<String, String>) -> Boolean): List<EventEntity> =
        filter { event -> block(event.data.data()) }
}
