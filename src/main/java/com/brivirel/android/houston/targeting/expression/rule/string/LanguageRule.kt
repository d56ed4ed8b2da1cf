/*
 * Targets the device language from UserInfo, read again on every isValid check; a null language
 * makes the rule invalid.
 */
package com.brivirel.android.houston.targeting.expression.rule.string

import com.brivirel.android.houston.targeting.expression.rule.Operator
import com.brivirel.android.houston.targeting.expression.rule.Rule
import com.brivirel.device.info.UserInfo

internal class LanguageRule(value: Any, operator: Operator<String>) : Rule<String>(value, operator) {

    override fun resolveValue(): String? {
        return UserInfo.language
    }
}
