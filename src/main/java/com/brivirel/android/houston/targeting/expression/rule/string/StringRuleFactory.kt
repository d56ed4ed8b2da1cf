/*
 * Builds string rules: the operator name is looked up first, then the rule name picks which device
 * value is compared.
 */
package com.brivirel.android.houston.targeting.expression.rule.string

import com.brivirel.android.houston.storage.disk.DiskHoustonStorage
import com.brivirel.android.houston.targeting.expression.ExpressionComponent
import com.brivirel.android.houston.targeting.expression.rule.RuleFactory
import com.brivirel.android.houston.utils.toNeutralUpperCase

internal object StringRuleFactory : RuleFactory() {

    override fun createRule(
        name: String,
        operator: String,
        value: Any,
        diskHoustonStorage: DiskHoustonStorage
    ): ExpressionComponent? {
        // An unknown operator returns null before the name is checked, so a valid name alone is
        // not enough.
        val comparatorOperator = StringOperatorFactory.getByName(operator) ?: return null

        // Only REGION reads storage, and it reads it once here.
        return when (name.toNeutralUpperCase()) {
            "REGION" -> RegionRule(region = diskHoustonStorage.getRegion(), value, comparatorOperator)
            "LANGUAGE" -> LanguageRule(value, comparatorOperator)
            "COUNTRY" -> CountryRule(value, comparatorOperator)
            "NETWORK" -> NetworkRule(value, comparatorOperator)
            else -> null
        }
    }
}
