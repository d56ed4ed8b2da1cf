/*
 * Compares OSInfo.osVersion, read on every check, with a version operator; the non-null return
 * means only the operator decides validity.
 */
package com.brivirel.android.houston.targeting.expression.rule.version

import com.brivirel.android.houston.targeting.expression.rule.Operator
import com.brivirel.android.houston.targeting.expression.rule.Rule
import com.brivirel.device.info.OSInfo

/**
 * Rule for OS version.
 */
internal class OsVersionRule(value: Any, operator: Operator<String>) : Rule<String>(value, operator) {

    override fun resolveValue(): String {
        return OSInfo.osVersion
    }
}
