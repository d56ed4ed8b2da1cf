/*
 * True only when the list is non-empty and every component is valid; an empty list gives false.
 */
package com.brivirel.android.houston.targeting.expression

/**
 * [Expression] AND [Condition] implementation.
 */
internal class AndCondition : Condition {

    override fun isMet(components: List<ExpressionComponent>): Boolean {
        return components.asSequence().map { it.isValid }.reduceOrNull { acc, isValid ->
            acc && isValid
        } ?: false
    }
}
