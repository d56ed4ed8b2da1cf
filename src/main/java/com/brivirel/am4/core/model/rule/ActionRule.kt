/*
 * Checks how many recorded action events match a configured action type against a required count.
 * compare picks the event list by relation and keeps events whose action_type equals the
 * serialized action. It then narrows them by the action context to all events, the current group
 * or the current campaign, and returns the count minus value. ComparationRule.isValid then turns
 * that difference into a pass or fail.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep
import com.brivirel.am4.core.local.db.session.EventEntity
import com.brivirel.am4.core.local.db.session.filterEqual
import com.brivirel.am4.core.model.ActionType
import com.brivirel.am4.event.AmEventType
import com.brivirel.am4.util.Am4Log
import com.brivirel.am4.util.lowerCased
import com.google.gson.Gson

@Keep
@Suppress("UnstableApiUsage")
internal class ActionRule(
    override val type: RuleType,
    override val comparation: Comparation,
    val value: Int,
    val relation: Relation,
    val context: ActionContext,
    val action: ActionType
) : ComparationRule() {

    override fun compare(context: RuleContext): Int {
        val comparationTarget: Int = getComparationTarget(context)
        logRule(
            type,
            "actual: $comparationTarget, required: $value, comparation: $comparation, relation: $relation",
            context.campaign?.id
        )
        // Returns actual minus required, so 5 matching events against value 3 gives 2, which
        // passes GREATER and fails LESS_OR_EQUAL.
        return comparationTarget - value
    }

    private fun getComparationTarget(context: RuleContext): Int {
        val events: List<EventEntity> = when (relation) {
            Relation.SESSION -> context.storage.eventsInSession(AmEventType.ACTION)
            Relation.VERSION -> context.storage.eventsInVersion(AmEventType.ACTION)
            Relation.GLOBAL -> context.storage.events(AmEventType.ACTION)
            else -> {
                // Relations outside the three handled ones abort evaluation with an exception
                // rather than counting zero.
                Am4Log.d(
                    "Unexpected relation value: $relation for rule ${
                        ActionRule::class.java
                            .canonicalName
                    }"
                )
                throw IllegalArgumentException(
                    "Unexpected relation value: $relation for rule ${
                        ActionRule::class.java
                            .canonicalName
                    }"
                )
            }
        }
        @Suppress("DEPRECATION")
        val actionValue =
            try {
                // The action is matched by its Gson serialized form; if serialization or asString
                // throws, lowerCased() of the action is used instead.
                Gson().toJsonTree(action, ActionType::class.java).asString
            } catch (e: Exception) {
                action.lowerCased()
            }
        return events
            .filterEqual("action_type", actionValue)
            .filterContext(context)
    }

    // Counts the events that belong to the scope selected by this rule's action context
    private fun List<EventEntity>.filterContext(context: RuleContext): Int =
        when (this@ActionRule.context) {
            ActionContext.GLOBAL -> size
            // GROUP needs the session config from the context, and its id is matched against
            // group_id; a missing config throws instead of counting.
            ActionContext.GROUP -> context.config?.let {
                filterEqual("group_id", it.id).size
            } ?: run {
                Am4Log.d("No group defined - no session config initialized: $relation for rule ${javaClass.canonicalName}")
                throw IllegalStateException("No group defined: $relation for rule ${javaClass.canonicalName}")
            }

            // CAMPAIGN likewise requires the campaign attached to the context and throws when it
            // is absent.
            ActionContext.CAMPAIGN -> context.campaign?.let {
                filterEqual("campaign_id", it.id).size
            } ?: run {
                Am4Log.d("No campaign defined - current campaign should be attached to rule context: $relation for rule ${javaClass.canonicalName}")
                throw IllegalStateException("No campaign defined: $relation for rule ${javaClass.canonicalName}")
            }
        }
}
