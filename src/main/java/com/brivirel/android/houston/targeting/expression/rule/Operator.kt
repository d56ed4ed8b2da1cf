package com.brivirel.android.houston.targeting.expression.rule

/**
 * value is the raw JSON rule value; targetValue is the value resolved on the device.
 */
internal interface Operator<T> {
    /**
     * Checks that [value] satisfies the condition.
     *
     * @param value Value to check.
     * @param targetValue Value to satisfy the condition.
     * @return whether the condition is satisfied.
     */
    fun check(value: Any, targetValue: T): Boolean
}
