package com.brivirel.android.houston.targeting.expression

/**
 * [Targeting] [Expression] [Condition] interface.
 */
internal interface Condition {

    /**
     * Decides whether the components together satisfy this condition.
     */
    fun isMet(components: List<ExpressionComponent>): Boolean
}
