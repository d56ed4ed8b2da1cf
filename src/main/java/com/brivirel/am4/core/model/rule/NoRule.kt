/*
 * A rule that never passes: it logs its type and always returns false.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep

@Keep
class
NoRule(
    override val type: RuleType
) : Rule() {

    override fun isValid(context: RuleContext): Boolean {
        val message = "actual: $type, always invalid"
        logRule(type, message, context.campaign?.id)
        return false
    }
}
