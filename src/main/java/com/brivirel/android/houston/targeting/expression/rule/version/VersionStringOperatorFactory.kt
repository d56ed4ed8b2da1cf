package com.brivirel.android.houston.targeting.expression.rule.version

import com.brivirel.android.houston.targeting.expression.rule.Operator
import com.brivirel.android.houston.utils.toNeutralUpperCase

/**
 * Creates [Operator] for version string value by [name].
 */
internal object VersionStringOperatorFactory {

    /**
     * @param name Operator name.
     * @return operator or `null` if there is no operator for given [name].
     */
    fun getByName(name: String): Operator<String>? {
        // Names match case-insensitively. String-list names such as IN are not accepted here and
        // yield null.
        return when (name.toNeutralUpperCase()) {
            "LESS" -> VersionLessRule()
            "LESS_OR_EQUAL" -> VersionLessOrEqualRule()
            "EQUAL" -> VersionEqualRule()
            "GREATER" -> VersionGreaterRule()
            "GREATER_OR_EQUAL" -> VersionGreaterOrEqualRule()
            else -> null
        }
    }
}
