package com.brivirel.android.houston.targeting.expression.rule.string

import com.brivirel.android.houston.targeting.expression.rule.Operator
import com.brivirel.android.houston.utils.toNeutralUpperCase

/**
 * Creates [Operator] for [String] value by [name].
 */
internal object StringOperatorFactory {

    /**
     * @param name Operator name.
     * @return operator or `null` if there is no operator for given [name].
     */
    fun getByName(name: String): Operator<String>? {
        // Names match case-insensitively, and each call returns a new operator. Unknown names
        // yield null, so the rule is not created.
        return when (name.toNeutralUpperCase()) {
            "EQUAL" -> EqualStringOperator()
            "NOT_EQUAL" -> NotEqualStringOperator()
            "IN" -> InStringOperator()
            "NOT_IN" -> NotInStringOperator()
            else -> null
        }
    }
}
