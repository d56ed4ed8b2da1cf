/*
 * Decides whether a timeout condition holds by measuring the whole seconds elapsed since a
 * reference moment chosen by relation, then comparing them with value. isValid asks
 * getComparationTarget for that moment, which reads fixed dates from context.storage or, for
 * trigger relations, takes the newest matching stored event through lastDate. Missing history
 * makes the rule fail. A missing campaign, a missing group config or an unsupported relation
 * throws instead.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep
import com.brivirel.am4.core.local.data
import com.brivirel.am4.core.local.db.session.EventEntity
import com.brivirel.am4.core.local.db.session.filterEqual
import com.brivirel.am4.event.AmEventType
import com.brivirel.am4.util.Am4Log
import com.google.gson.annotations.SerializedName
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Time since [relation] trigger.
 */
@Keep
class TimeoutRule(
    override val type: RuleType,
    val comparation: Comparation,
    val relation: Relation,
    val action: String,
    val value: Long,
    @SerializedName("spot_name") val spotName: String?
) : Rule() {

    /**
     * Picks the reference moment for relation. GLOBAL and SESSION require firstVersion and
     * currentSession to be set, because the !! turns null into a NullPointerException rather than
     * a failed rule.
     */
    private fun getComparationTarget(context: RuleContext): Date? {
        return when (relation) {
            Relation.GLOBAL -> context.storage.firstVersion!!.date
            Relation.VERSION -> context.storage.versionStartTime
            Relation.SESSION -> context.storage.currentSession!!.startDate
            Relation.GROUP_TRIGGER -> lastGroupTrigger(context)
            Relation.CAMPAIGN_TRIGGER -> lastCampaignTrigger(context)
            Relation.ACTION_TRIGGER -> lastActionTrigger(context)
            Relation.SPOT -> lastSpotTrigger(context)
            else -> {
                val message =
                    "Unexpected relation value: $relation for rule ${TimeoutRule::class.java.canonicalName}"
                Am4Log.d(message)
                throw IllegalArgumentException(message)
            }
        }
    }

    /**
     * Returns the newest ACTION event whose action_type equals this rule's action, or null when
     * none was recorded.
     */
    private fun lastActionTrigger(context: RuleContext): Date? {
        val actionTriggers = context.storage.events(AmEventType.ACTION)
        return actionTriggers.lastDate("action_type", action)
    }

    /**
     * Returns the newest CAMPAIGN event recorded for both the current campaign and the current
     * group config. If either is absent from the context, it throws IllegalStateException instead
     * of returning null.
     */
    private fun lastCampaignTrigger(context: RuleContext): Date? {
        val campaign = context.campaign
        if (campaign != null) {
            val config = context.config
            if (config != null) {
                val campaignTriggers = context.storage.events(AmEventType.CAMPAIGN)
                    .filter {
                        val eventData = it.data.data()
                        eventData["campaign_id"] == campaign.id &&
                                eventData["group_id"] == config.id
                    }
                return campaignTriggers.maxByOrNull { it.date }?.date
            } else {
                Am4Log.d("No group defined - no session config initialized: $relation for rule ${TimeoutRule::class.java.canonicalName}")
                throw IllegalStateException("No group defined: $relation for rule ${TimeoutRule::class.java.canonicalName}")
            }
        } else {
            Am4Log.d("No campaign defined - current campaign should be attached to rule context: $relation for rule ${TimeoutRule::class.java.canonicalName}")
            throw IllegalStateException("No campaign defined: $relation for rule ${TimeoutRule::class.java.canonicalName}")
        }
    }

    /**
     * Keeps the events that filterEqual accepts for the key/value pair and returns their latest
     * date, or null if none are kept.
     */
    private fun List<EventEntity>.lastDate(key: String, value: String) =
        filterEqual(key, value).maxByOrNull { it.date }?.date

    /**
     * Unlike lastCampaignTrigger, this matches CAMPAIGN events by group_id alone, so a trigger of
     * any campaign in the group counts.
     */
    private fun lastGroupTrigger(context: RuleContext): Date? {
        val config = context.config
        if (config != null) {
            val groupTriggers = context.storage.events(AmEventType.CAMPAIGN)
            return groupTriggers.lastDate("group_id", config.id)
        } else {
            Am4Log.d("No group defined - no session config initialized: $relation for rule ${TimeoutRule::class.java.canonicalName}")
            throw IllegalStateException("No group defined: $relation for rule ${TimeoutRule::class.java.canonicalName}")
        }
    }

    /**
     * The rule's own spotName takes precedence over the context's spot. Both SPOT and CUSTOM
     * events with that name count.
     */
    private fun lastSpotTrigger(context: RuleContext): Date? {
        val builtInTriggers = context.storage.events(AmEventType.SPOT)
        val builtInLastDate =
            builtInTriggers.lastDate("name", spotName ?: context.spot.name)
        val customTriggers = context.storage.events(AmEventType.CUSTOM)
        val customLastDate =
            customTriggers.lastDate("name", spotName ?: context.spot.name)

        // Returns the later of whichever dates exist. A SPOT match at 10:00 and a CUSTOM match at
        // 10:05 give 10:05. The result is null only when neither kind matched.
        return if (builtInLastDate != null || customLastDate != null) {
            if (customLastDate == null) builtInLastDate
            else if (builtInLastDate == null) customLastDate
            else maxOf(builtInLastDate, customLastDate)
        } else {
            null
        }
    }

    override fun isValid(context: RuleContext): Boolean {
        val now = Date()
        val comparationTarget = getComparationTarget(context)
        // With no reference moment the rule is invalid for every comparation, including NOT_EQUAL.
        if (comparationTarget == null) {
            val details =
                "actual: null, required: $value, comparation: $comparation, relation: $relation"
            logRule(type, details, context.campaign?.id)
            return false
        }
        // toSeconds truncates, so 90,999 ms counts as 90 seconds. With value 90, EQUAL and
        // GREATER_OR_EQUAL pass while GREATER fails.
        val actual = TimeUnit.MILLISECONDS.toSeconds(now.time - comparationTarget.time)
        val details = "actual: $actual, required: $value, comparation: $comparation, relation: $relation"
        logRule(type, details, context.campaign?.id)
        val result = actual.compareTo(value)
        return when (comparation) {
            Comparation.EQUAL -> result == 0
            Comparation.NOT_EQUAL -> result != 0
            Comparation.GREATER -> result > 0
            Comparation.LESS -> result < 0
            Comparation.GREATER_OR_EQUAL -> result >= 0
            Comparation.LESS_OR_EQUAL -> result <= 0
        }
    }
}
