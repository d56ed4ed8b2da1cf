/*
 * Combines child components under one condition; validity is recomputed from the children on every
 * isValid read.
 */
package com.brivirel.android.houston.targeting.expression

/**
 * A [Targeting] [Expression] implementation.
 */

internal class Expression(
    private val components: List<ExpressionComponent>,
    private val condition: Condition
) : ExpressionComponent {

    override val isValid: Boolean
        get() = condition.isMet(components)
}
