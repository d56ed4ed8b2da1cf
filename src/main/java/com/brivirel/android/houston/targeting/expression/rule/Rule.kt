package com.brivirel.android.houston.targeting.expression.rule

import com.brivirel.android.houston.targeting.expression.ExpressionComponent

internal abstract class Rule<T>(private val value: Any, private val operator: Operator<T>) :
    ExpressionComponent {

    /**
     * Resolves used in expression value.
     *
     * @return value if resolved successfully, null - otherwise.
     */
    protected abstract fun resolveValue(): T?

    override val isValid: Boolean
        // A null resolved value makes the rule false without consulting the operator.
        get() = resolveValue()?.let { operator.check(value, it) } ?: false
}
