/*
 * Checks a region fixed at construction, so later storage changes are not seen by this instance; a
 * null region fails.
 */
package com.brivirel.android.houston.targeting.expression.rule.string

import com.brivirel.android.houston.targeting.expression.rule.Operator
import com.brivirel.android.houston.targeting.expression.rule.Rule

internal class RegionRule(private val region: String?, value: Any, operator: Operator<String>) :
    Rule<String>(value, operator) {

    override fun resolveValue(): String? {
        return region
    }
}
