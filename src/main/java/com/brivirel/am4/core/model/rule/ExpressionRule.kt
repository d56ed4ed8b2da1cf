/*
 * Combines child rules with AND, OR or NOT, where NOT passes only if no child is correct.
 * Evaluation stops early at the first child that decides the result, and an empty list gives true
 * for AND and NOT and false for OR.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep

@Keep
internal class ExpressionRule(
    override val type: RuleType,
    val condition: Condition,
    val rules: List<Rule>
) : Rule() {

    override fun isValid(context: RuleContext): Boolean {
        logRule(type, "Expression started: actual: $type, condition: $condition", context.campaign?.id)
        val result: Boolean = when (condition) {
            Condition.AND -> rules.all { it.isCorrect(context) }
            Condition.OR -> rules.any { it.isCorrect(context) }
            Condition.NOT -> rules.none { it.isCorrect(context) }
        }
        logRule(type, "Expression finished. Actual: $type, condition: $condition, result:$result", context.campaign?.id)
        return result
    }
}
