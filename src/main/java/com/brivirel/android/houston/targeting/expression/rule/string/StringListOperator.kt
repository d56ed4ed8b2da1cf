/*
 * Turns a JSON array rule value into strings and hands them to a subclass check; any other value
 * type fails.
 */
package com.brivirel.android.houston.targeting.expression.rule.string

import com.brivirel.android.houston.targeting.expression.rule.Operator
import org.json.JSONArray

internal abstract class StringListOperator : Operator<String> {

    protected abstract fun matchesValues(values: List<String>, targetValue: String): Boolean

    fun matches(value: Any, targetValue: String): Boolean {
        // For example, value ["US","ca"] with device "CA" yields the list [US, ca] for
        // matchesValues, while a plain string "US" returns false.
        if (value is JSONArray) {
            val valuesList = ArrayList<String>(value.length())
            for (i in 0 until value.length()) {
                valuesList.add(value.optString(i))
            }
            return matchesValues(valuesList, targetValue)
        }
        return false
    }

    override fun check(value: Any, targetValue: String): Boolean = matches(value, targetValue)
}
