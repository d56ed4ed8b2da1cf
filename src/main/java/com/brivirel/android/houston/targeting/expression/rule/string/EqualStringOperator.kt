/*
 * Compares only the first configured string, case-insensitively; an empty list never matches.
 */
package com.brivirel.android.houston.targeting.expression.rule.string

internal class EqualStringOperator : StringListOperator() {

    override fun matchesValues(values: List<String>, targetValue: String): Boolean =
        values.firstOrNull()?.equals(targetValue, ignoreCase = true) ?: false
}
