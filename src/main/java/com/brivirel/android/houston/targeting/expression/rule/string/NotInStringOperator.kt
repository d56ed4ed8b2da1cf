/*
 * Matches when no configured string equals the device value, ignoring case; an empty list matches.
 */
package com.brivirel.android.houston.targeting.expression.rule.string

internal class NotInStringOperator : StringListOperator() {

    override fun matchesValues(values: List<String>, targetValue: String): Boolean {
        return values.none { it.equals(targetValue, ignoreCase = true) }
    }
}
