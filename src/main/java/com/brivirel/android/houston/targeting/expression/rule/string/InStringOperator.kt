/*
 * Matches when any configured string equals the device value, ignoring case; empty lists fail.
 */
package com.brivirel.android.houston.targeting.expression.rule.string

internal class InStringOperator : StringListOperator() {

    override fun matchesValues(values: List<String>, targetValue: String): Boolean {
        return values.any { it.equals(targetValue, ignoreCase = true) }
    }
}
