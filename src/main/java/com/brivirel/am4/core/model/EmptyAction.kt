/*
 * Supplies the placeholder action that the deserializer returns when an action's type is
 * unrecognized.
 */
package com.brivirel.am4.core.model

import androidx.annotation.Keep
import com.brivirel.am4.core.model.rule.Rule
import com.brivirel.am4.core.model.rule.fallbackRule
import java.util.UUID

@Keep
class EmptyAction internal constructor(
    override val id: String,
    override val type: ActionType,
    override val rule: Rule
) : Action() {
    companion object {
        /**
         * Each call yields a new action with a random UUID id, type EMPTY and the fallback rule.
         */
        fun fallback() = EmptyAction(
            id = UUID.randomUUID().toString(),
            type = ActionType.EMPTY,
            rule = fallbackRule()
        )
    }
}
