/*
 * SpotRule decides whether a rule passes by counting stored custom and spot events for the
 * configured spot names and parameters, then comparing that count with value using comparation.
 * isValid reads spotsWithParams first and falls back to spots; when shouldCheckContext is set, the
 * current spot in the context must also be listed, or the rule fails before any counting.
 * calculateCount picks the event source from relation. Version, session, global and since
 * relations count matching custom events plus direct spot events, while the trigger relations
 * count only events newer than the latest matching campaign event. The counting helpers share the
 * parameter maps built in calculateCount, and spot() adds a "type" key to them, so the order of
 * the calls matters.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep
import com.brivirel.am4.core.local.LocalSessionManager
import com.brivirel.am4.core.local.data
import com.brivirel.am4.core.local.db.session.EventEntity
import com.brivirel.am4.event.AmEventType
import com.brivirel.am4.event.SpotType
import com.brivirel.am4.util.Am4Log
import com.brivirel.am4.util.simpleParse
import com.google.gson.annotations.SerializedName
import java.util.Date

@Keep
class SpotRule(
    override val type: RuleType,
    val comparation: Comparation,
    @SerializedName("should_check_context") val shouldCheckContext: Boolean,
    val spots: List<String>?,
    val value: Int,
    val relation: Relation,
    val parameters: Map<String, String>? = null,
    val since: String? = null,
    @SerializedName("spots_with_params")
    val spotsWithParams: List<SpotWithParams>? = null
) : Rule() {

    override fun isValid(context: RuleContext): Boolean {
        if (spotsWithParams != null) {
            // The context matches when some entry has the current spot's name and either has no
            // parameter sets, or has a set that is empty or whose pairs all equal the current
            // spot's params. A false shouldCheckContext skips this check entirely.
            val defined = spotsWithParams.find { spot ->
                spot.name == context.spot.name &&
                    spot.parameters.run {
                        isEmpty() || any { params ->
                            params.isEmpty() || params.all { context.spot.params[it.key] == it.value }
                        }
                    }
            } != null || !shouldCheckContext
            return if (defined) {
                // An empty parameter list becomes one empty map, so calculateCount still builds a
                // {"name": name} filter. If the empty list were passed on, anyIfNotEmpty would
                // accept every event regardless of name. For example, an entry ("home", []) counts
                // only events whose data has name "home".
                val count = spotsWithParams.map { it.name to it.parameters.ifEmpty { listOf(emptyMap()) } }
                    .sumOf { calculateCount(context, it.first, it.second) }
                logRule(
                    type,
                    "spotsWithParams:$spotsWithParams, " +
                        "check context: $shouldCheckContext, " +
                        "actual: $count, " +
                        "required: $value, " +
                        "comparation: $comparation, " +
                        "relation: $relation, " +
                        "since: $since",
                    context.campaign?.id
                )
                // The comparison works on count minus value. For example, count 3 with value 2
                // under GREATER gives 1 > 0, which is true, while LESS_OR_EQUAL gives false.
                when (comparation) {
                    Comparation.EQUAL -> count - value == 0
                    Comparation.NOT_EQUAL -> count - value != 0
                    Comparation.GREATER -> count - value > 0
                    Comparation.GREATER_OR_EQUAL -> count - value >= 0
                    Comparation.LESS -> count - value < 0
                    Comparation.LESS_OR_EQUAL -> count - value <= 0
                }
            } else {
                logRule(
                    type,
                    "spotsWithParams:$spotsWithParams, " +
                        "check context: $shouldCheckContext, " +
                        "current spot: ${context.spot.name}",
                    context.campaign?.id
                )
                false
            }
        }
        if (spots != null) {
            val defined = !shouldCheckContext || spots.contains(context.spot.name)
            return if (defined) {
                // Required parameters are checked against the current spot only when context
                // checking is on. Without it, they only narrow which stored events are counted.
                if (shouldCheckContext && !parameters.isNullOrEmpty()) {
                    val params = context.spot.params
                    if (!parameters.all { params[it.key] == it.value }) {
                        logRule(type, "Invalid spot params: required = $parameters, actual = $params", context.campaign?.id)
                        return false
                    }
                }
                // Non-null parameters become one filter map per spot name. When they are null,
                // calculateCount falls back to a filter on the name alone.
                val count = spots.sumOf { calculateCount(context, it, parameters?.let { listOf(it) }) }
                logRule(
                    type,
                    "spots:$spots, " +
                        "check context: $shouldCheckContext, " +
                        "actual: $count, " +
                        "required: $value, " +
                        "comparation: $comparation, " +
                        "relation: $relation, " +
                        "parameters: $parameters, " +
                        "since: $since",
                    context.campaign?.id
                )
                when (comparation) {
                    Comparation.EQUAL -> count - value == 0
                    Comparation.NOT_EQUAL -> count - value != 0
                    Comparation.GREATER -> count - value > 0
                    Comparation.GREATER_OR_EQUAL -> count - value >= 0
                    Comparation.LESS -> count - value < 0
                    Comparation.LESS_OR_EQUAL -> count - value <= 0
                }
            } else {
                logRule(
                    type,
                    "spots:$spots, " +
                        "check context: $shouldCheckContext, " +
                        "current spot: ${context.spot.name}",
                    context.campaign?.id
                )
                false
            }
        }
        // When both spots and spotsWithParams are null, the rule always fails.
        logRule(type, "Either spots or spotsWithParams should be not null", context.campaign?.id)
        return false
    }

    // True for an empty collection, otherwise whether any element matches
    private inline fun <T> Iterable<T>.anyIfNotEmpty(predicate: (T) -> Boolean): Boolean =
        if (this is Collection && isEmpty()) true else any(predicate)

    private fun calculateCount(context: RuleContext, name: String, parameters: List<Map<String, String>>?): Int {
        // Each parameter map is copied into a new mutable map with "name" added. This means
        // matched events must carry this spot name in their data, and spot() can later add "type"
        // without touching the rule's own maps.
        val params = parameters?.map { it.toMutableMap().apply { put("name", name) } } ?: mutableListOf(mutableMapOf("name" to name))
        // Both the config and the campaign are required before the relation is looked at. A
        // missing one throws IllegalStateException even for relations that never use it.
        val group = context.config ?: run {
            Am4Log.d("No group defined - no session config initialized: $relation for rule ${SpotRule::class.java.canonicalName}")
            error("No group defined: $relation for rule ${SpotRule::class.java.canonicalName}")
        }
        val campaign = context.campaign ?: run {
            Am4Log.d("No campaign defined - current campaign should be attached to rule context: $relation for rule ${SpotRule::class.java.canonicalName}")
            error("No campaign defined: $relation for rule ${SpotRule::class.java.canonicalName}")
        }
        return when (relation) {
            // custom is evaluated before spot because spot writes "type" into the same maps.
            // Swapping the two calls would make the custom count also require the direct spot
            // type.
            Relation.VERSION -> {
                custom(context.storage.eventsInVersion(AmEventType.CUSTOM), params) +
                    spot(context.storage.eventsInVersion(AmEventType.SPOT), params)
            }

            Relation.SESSION -> {
                custom(context.storage.eventsInSession(AmEventType.CUSTOM), params) +
                    spot(context.storage.eventsInSession(AmEventType.SPOT), params)
            }

            Relation.GLOBAL -> {
                custom(context.storage.events(AmEventType.CUSTOM), params) +
                    spot(context.storage.events(AmEventType.SPOT), params)
            }

            // The latest campaign event for this spot, group id and campaign id marks the starting
            // point. Only custom and direct spot events strictly after it are counted, and the
            // result is 0 when there is no such campaign event.
            Relation.GLOBAL_TRIGGER -> {
                context.storage.events(AmEventType.CAMPAIGN)
                    .filterProperties(mapOf("spot" to name, "group_id" to group.id, "campaign_id" to campaign.id))
                    .spotsAfterLastEvent(context.storage, params)
            }

            Relation.SESSION_TRIGGER -> {
                context.storage.eventsInSession(AmEventType.CAMPAIGN)
                    .filterProperties(mapOf("spot" to name, "group_id" to group.id, "campaign_id" to campaign.id))
                    .spotsAfterLastEvent(context.storage, params)
            }

            Relation.VERSION_TRIGGER -> {
                context.storage.eventsInVersion(AmEventType.CAMPAIGN)
                    .filterProperties(mapOf("spot" to name, "group_id" to group.id, "campaign_id" to campaign.id))
                    .spotsAfterLastEvent(context.storage, params)
            }

            Relation.SINCE -> {
                // since is parsed with simpleParse, and the result limits both event queries
                // below.
                val date = convertSinceDate()
                context.storage.events(AmEventType.CUSTOM, date).run {
                    custom(this, params)
                } + context.storage.events(AmEventType.SPOT, date).run {
                    spot(this, params)
                }
            }

            else -> {
                // Any relation not handled above stops rule processing with
                // IllegalArgumentException.
                Am4Log.d("Unexpected comparation type: $comparation. Rules processing interrupted.")
                throw IllegalArgumentException("Unexpected comparation type: $comparation")
            }
        }
    }

    private fun convertSinceDate() = since?.simpleParse()

    private fun List<EventEntity>.filterProperties(properties: Map<String, String>) =
        filterData { data -> properties.all { data[it.key] == it.value } }

    /**
     * Returns the event with the greatest date, or null for an empty sequence.
     */
    private fun Sequence<EventEntity>.last() = maxByOrNull { it.date }

    /**
     * Filters lazily on each event's decoded data map.
     */
    private fun List<EventEntity>.filterData(predicate: (data: Map<String, String?>) -> Boolean) =
        asSequence().filter { predicate(it.data.data()) }

    private fun custom(events: List<EventEntity>, parameters: List<Map<String, String?>>) =
        events.filterData { data ->
            parameters.anyIfNotEmpty { param -> param.all { data[it.key] == it.value } }
        }.count()

    /**
     * This mutates the caller's maps: every filter map gets "type" set to the direct spot type, so
     * only direct spot events match.
     */
    private fun spot(events: List<EventEntity>, parameters: List<MutableMap<String, String>>): Int {
        parameters.forEach {
            it["type"] = SpotType.DIRECT.type
        }
        return events.filterData { data ->
            parameters.anyIfNotEmpty { param -> param.all { data[it.key] == it.value } }
        }.count()
    }

    private fun Sequence<EventEntity>.spotsAfterLastEvent(
        localSession: LocalSessionManager,
        parameters: List<Map<String, String?>>
    ): Int {
        // The newer events are read from all stored events rather than from the session or version
        // scope, and the comparison is strictly later than the anchor date.
        return last()?.date?.let { date ->
            val spots =
                localSession.events(AmEventType.SPOT)
                    .filter { checkParams(it, parameters) && it.data.data()["type"] == SpotType.DIRECT.type && it.date > date }
            val custom =
                localSession.events(AmEventType.CUSTOM)
                    .filter { checkParams(it, parameters) && it.date > date }
            custom.count() + spots.count()
        } ?: 0
    }

    /**
     * An empty parameter list accepts every event. Otherwise, one map whose pairs all match is
     * enough, which is the same rule as anyIfNotEmpty.
     */
    private fun checkParams(event: EventEntity, params: List<Map<String, String?>>): Boolean {
        val data = event.data.data()
        if (params.isEmpty()) {
            return true
        }
        for (param in params) {
            if (param.all { data[it.key] == it.value }) {
                return true
            }
        }
        return false
    }
}
