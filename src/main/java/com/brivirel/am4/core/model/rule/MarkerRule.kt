/*
 * Counts MARKER events whose name matches the listed markers, within the scope chosen by relation,
 * and returns the total minus the required value for ComparationRule to judge against comparation.
 * calculateCount picks the event list from storage and processEvents counts the matches in it,
 * once per listed marker.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep
import com.brivirel.am4.core.local.data
import com.brivirel.am4.core.local.db.session.EventEntity
import com.brivirel.am4.event.AmEventType
import com.brivirel.am4.util.Am4Log

@Keep
class MarkerRule(
    override val type: RuleType,
    override val comparation: Comparation,
    val markers: List<String>,
    val value: Int,
    val relation: Relation
) : ComparationRule() {

    override fun compare(context: RuleContext): Int {
        // Each listed marker is counted separately and the counts are summed, so a duplicate entry
        // in markers counts the same events twice.
        val actual = markers.map { calculateCount(context, it) }.sum()

        val message =
            "markers:$markers, actual: $actual, required: $value, comparation: $comparation, relation: $relation"
        logRule(
            type, message,
            context.campaign?.id
        )
        // Example: markers [a, b] with 2 and 3 matching events and value 4 give 5 - 4 = 1; zero
        // means the total equals value.
        return actual - value
    }

    /**
     * Count amount of performed markers
     * @param context - rule context
     * @param marker - comparable marker
     * @return number from actual amount
     */
    private fun calculateCount(context: RuleContext, marker: String): Int {
        val events: List<EventEntity>
        when (relation) {
            Relation.GLOBAL -> events = context.storage.events(AmEventType.MARKER)
            Relation.SESSION -> events = context.storage.eventsInSession(AmEventType.MARKER)
            Relation.VERSION -> events = context.storage.eventsInVersion(AmEventType.MARKER)
            else -> {
                val className = MarkerRule::class.java.canonicalName
                Am4Log.d("Unexpected comparation type: " + comparation + " for " + className)
                throw IllegalArgumentException("Unexpected comparation type: $comparation")
            }
        }
        return processEvents(events, marker)
    }

    /**
     * Filter events by marker name
     * @param events - input events
     * @param marker - comparable markers
     * @return number from actual amount
     */
    private fun processEvents(events: List<EventEntity>, marker: String): Int {
        val markerEvents = ArrayList<EventEntity>()
        for (event in events) {
            val data = event.data.data()
            // Events whose data has no name entry never match.
            if (data["name"] == marker) {
                markerEvents.add(event)
            }
        }
        return markerEvents.size
    }
}
