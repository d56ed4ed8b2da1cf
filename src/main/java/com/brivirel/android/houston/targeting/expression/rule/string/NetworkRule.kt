/*
 * Targets AnalyticsInfo.adjustNetwork, read on every isValid check, against the configured string
 * list; a null network makes the rule invalid.
 */
package com.brivirel.android.houston.targeting.expression.rule.string

import com.brivirel.android.houston.targeting.expression.rule.Operator
import com.brivirel.android.houston.targeting.expression.rule.Rule
import com.brivirel.device.info.AnalyticsInfo

internal class NetworkRule(value: Any, operator: Operator<String>) : Rule<String>(value, operator) {

    override fun resolveValue(): String? {
        return AnalyticsInfo.adjustNetwork
    }
}
