/*
 * Matches when the first configured string differs, ignoring case; an empty list returns false,
 * not true.
 */
package com.brivirel.android.houston.targeting.expression.rule.string

internal class NotEqualStringOperator : StringListOperator() {

    override fun matchesValues(values: List<String>, targetValue: String): Boolean =
        values.firstOrNull()?.equals(targetValue, ignoreCase = true)?.not() ?: false
}
