/*
 * Counts stored CAMPAIGN events for the current campaign within a scope chosen by relation, and
 * reports how far that count lies from value. compare first computes the period start date and
 * passes it to getComparationTarget. That method dispatches to campaignTriggers, groupTriggers or
 * spotTriggers, and compare then logs the count and returns actual minus value. Every path needs a
 * campaign in the context, and the group path also needs a config. A missing campaign or config,
 * or an unsupported relation, throws.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep
import com.brivirel.am4.core.local.data
import com.brivirel.am4.core.local.db.session.EventEntity
import com.brivirel.am4.core.local.db.session.filterEqual
import com.brivirel.am4.core.model.Campaign
import com.brivirel.am4.event.AmEventType
import com.brivirel.am4.util.Am4Log
import com.brivirel.am4.util.simpleFormat
import com.brivirel.am4.util.simpleParse
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Trigger events count compare with [value].
 */
@Keep
class TriggerRule(
    override val type: RuleType,
    override val comparation: Comparation,
    val value: Int,
    val relation: Relation,
    val period: Period? = null,
    val since: String? = null
) : ComparationRule() {

    /**
     * Selects the stored CAMPAIGN events for the scope, then counts those whose campaign_id
     * matches. PERIOD and SINCE pass sinceDate to the storage query; the other scopes ignore it.
     */
    private fun campaignTriggers(
        context: RuleContext,
        campaign: Campaign,
        relation: Relation,
        sinceDate: Date? = null
    ): Int {
        val triggers = when (relation) {
            Relation.GLOBAL -> context.storage.events(AmEventType.CAMPAIGN)
            Relation.VERSION -> context.storage.eventsInVersion(AmEventType.CAMPAIGN)
            Relation.SESSION -> context.storage.eventsInSession(AmEventType.CAMPAIGN)
            Relation.PERIOD -> context.storage.events(AmEventType.CAMPAIGN, sinceDate)
            Relation.SINCE -> context.storage.events(AmEventType.CAMPAIGN, sinceDate)
            else -> {
                val message =
                    "Unexpected relation value: $relation for rule ${TriggerRule::class.java.canonicalName}"
                Am4Log.d(message)
                throw IllegalArgumentException(message)
            }
        }
        return triggers.filterCount("campaign_id", campaign.id)
    }

    /**
     * Builds the start of the current period from local midnight today, or returns null when no
     * period is set.
     */
    private fun convertPeriodDate(): Date? {
        val period = period
        if (period != null) {
            val calendar = Calendar.getInstance(Locale.getDefault())
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            // For example, on a Wednesday in a locale whose week starts on Sunday, WEEK moves the
            // date back to Sunday 00:00. MONTH gives the first of this month and YEAR gives
            // January 1, both at 00:00.
            when (period) {
                Period.WEEK -> calendar.set(
                    Calendar.DAY_OF_WEEK,
                    calendar.firstDayOfWeek
                )
                Period.MONTH -> calendar.set(Calendar.DAY_OF_MONTH, 1)
                Period.YEAR -> calendar.set(Calendar.DAY_OF_YEAR, 1)
                else -> {
                    // other periods start at midnight today
                }
            }

            return calendar.time
        }

        return null
    }

    /**
     * Parses since with simpleParse each time the date is needed, and returns null when no since
     * is configured.
     */
    private fun convertSinceDate(): Date? {
        since?.let {
            return since.simpleParse()
        }
        return null
    }

    private fun List<EventEntity>.filterCount(key: String, value: String) =
        filterEqual(key, value).size

    /**
     * periodDate is used only for PERIOD, while SINCE derives its own start date from since.
     * Without a campaign in the context, every relation throws IllegalStateException.
     */
    private fun getComparationTarget(context: RuleContext, periodDate: Date?): Int {
        val campaign = context.campaign
        if (campaign != null) {
            return when (relation) {
                Relation.GLOBAL -> campaignTriggers(context, campaign, relation)
                Relation.VERSION -> campaignTriggers(context, campaign, relation)
                Relation.SESSION -> campaignTriggers(context, campaign, relation)
                Relation.GROUP -> groupTriggers(context, campaign)
                Relation.SPOT -> spotTriggers(context, campaign)
                Relation.PERIOD -> campaignTriggers(context, campaign, relation, periodDate)
                Relation.SINCE -> {
                    val sinceDate = convertSinceDate()
                    campaignTriggers(context, campaign, relation, sinceDate)
                }
                else -> {
                    val message =
                        "Unexpected relation value: $relation for rule ${TriggerRule::class.java.canonicalName}"
                    Am4Log.d(message)
                    throw IllegalArgumentException(message)
                }
            }
        } else {
            Am4Log.d("No campaign defined - current campaign should be attached to rule context: $relation for rule ${TriggerRule::class.java.canonicalName}")
            throw IllegalStateException("No campaign defined: $relation for rule ${TriggerRule::class.java.canonicalName}")
        }
    }

    /**
     * Counts CAMPAIGN events that match both the current campaign and the group config. Without a
     * config it throws IllegalStateException rather than returning zero.
     */
    private fun groupTriggers(context: RuleContext, campaign: Campaign): Int {
        val config = context.config
        if (config != null) {
            return context.storage.events(AmEventType.CAMPAIGN)
                .filter {
                    val eventData = it.data.data()
                    eventData["campaign_id"] == campaign.id &&
                            eventData["group_id"] == config.id
                }
                .size
        } else {
            Am4Log.d("No group defined - no session config initialized: $relation for rule ${TriggerRule::class.java.canonicalName}")
            throw IllegalStateException("No group defined: $relation for rule ${TriggerRule::class.java.canonicalName}")
        }
    }

    /**
     * Always uses the context's spot name and matches it against the spot key stored on CAMPAIGN
     * events, together with campaign_id.
     */
    private fun spotTriggers(context: RuleContext, campaign: Campaign): Int {
        val spotName = context.spot.name
        return context.storage.events(AmEventType.CAMPAIGN)
            .filter {
                val eventData = it.data.data()
                eventData["campaign_id"] == campaign.id &&
                        eventData["spot"] == spotName
            }
            .size
    }

    override fun compare(context: RuleContext): Int {
        // The period start is computed even when relation is not PERIOD, so it can still appear in
        // the log details.
        val periodDate = convertPeriodDate()
        val actual = getComparationTarget(context, periodDate)
        val periodStartDate = periodDate?.let { periodDate.simpleFormat() }
        val details =
            "actual: $actual, required: $value, comparation: $comparation, relation: $relation, period: $period, periodStartDate: $periodStartDate, since: $since"
        logRule(type, details, context.campaign?.id)
        // Returns the signed difference: 3 matching triggers against a value of 5 give -2, and 5
        // triggers give 0.
        return actual - value
    }
}
