/*
 * Builds version rules from parsed JSON; only OS_VERSION is recognized, and the operator name must
 * resolve before the rule name is checked.
 */
package com.brivirel.android.houston.targeting.expression.rule.version

import com.brivirel.android.houston.storage.disk.DiskHoustonStorage
import com.brivirel.android.houston.targeting.expression.ExpressionComponent
import com.brivirel.android.houston.targeting.expression.rule.RuleFactory
import com.brivirel.android.houston.utils.toNeutralUpperCase

internal object VersionStringRuleFactory : RuleFactory() {

    override fun createRule(
        name: String,
        operator: String,
        value: Any,
        diskHoustonStorage: DiskHoustonStorage
    ): ExpressionComponent? {
        // An unknown operator yields null, so RuleFactory.parse returns null for the whole entry.
        val comparatorOperator = VersionStringOperatorFactory.getByName(operator) ?: return null

        return when (name.toNeutralUpperCase()) {
            "OS_VERSION" -> OsVersionRule(value, comparatorOperator)
            else -> null
        }
    }
}
