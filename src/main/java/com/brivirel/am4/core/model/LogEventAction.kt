/*
 * Describes an action that logs an event by name, with its parameters kept as an optional raw
 * string.
 */
package com.brivirel.am4.core.model

import androidx.annotation.Keep
import com.brivirel.am4.core.model.rule.Rule

@Keep
class LogEventAction(
    override val id: String,
    override val type: ActionType,
    override val rule: Rule,
    val name: String,
    val parameters: String?
) : Action()
