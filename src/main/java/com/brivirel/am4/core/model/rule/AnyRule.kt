/*
 * Rule that passes unconditionally, only logging its type against the current campaign id.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep

@Keep
internal class AnyRule(override val type: RuleType) : Rule() {

    override fun isValid(context: RuleContext): Boolean {
        logRule(type, "actual: $type, always valid", context.campaign?.id)
        return true
    }
}
