/*
 * Compares the current time with a configured date, parsing the date on each evaluation and
 * throwing when it cannot be parsed.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep
import com.brivirel.am4.util.Am4Log
import com.brivirel.am4.util.simpleFormat
import com.brivirel.am4.util.simpleParse
import java.util.Date

@Keep
internal class DateRule(
    override val type: RuleType,
    override val comparation: Comparation,
    val date: String
) : ComparationRule() {

    override fun compare(context: RuleContext): Int {
        val dateValue: Date = date.simpleParse()
            ?: run {
                Am4Log.d("Invalid date format: $date. Rules processing interrupted")
                throw IllegalArgumentException("Invalid date format: $date. Rules processing interrupted")
            }
        val currentValue: Date = current()
        logRule(
            type,
            "actual: ${currentValue.simpleFormat()}, required: $date, comparation: $comparation",
            context.campaign?.id
        )
        // Positive when now is after the date, so GREATER makes the rule pass only once the date
        // has passed and LESS only before it.
        return currentValue.time.compareTo(dateValue.time)
    }

    private fun current(): Date = Date()
}
