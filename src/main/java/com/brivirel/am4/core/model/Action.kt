/*
 * Defines the sealed base that every configured action extends: an id, a type, a gating rule, and
 * a check that subclasses may narrow.
 */
package com.brivirel.am4.core.model

import androidx.annotation.Keep
import com.brivirel.am4.core.model.rule.Rule
import com.brivirel.am4.core.model.rule.RuleContext

/**
 * List of possible actions to execute.
 */
@Keep
sealed class Action {
    abstract val id: String
    abstract val type: ActionType
    abstract val rule: Rule

    /**
     * Returns true by default, so an action is refused only when a subclass overrides this check
     * for the given context.
     */
    open fun canBeExecuted(context: RuleContext): Boolean {
        return true
    }
}
