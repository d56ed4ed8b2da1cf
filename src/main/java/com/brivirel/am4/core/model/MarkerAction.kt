/*
 * Describes an action that carries an optional marker string next to the shared id, type and rule.
 */
package com.brivirel.am4.core.model

import androidx.annotation.Keep
import com.brivirel.am4.core.model.rule.Rule

@Keep
class MarkerAction(
    override val id: String,
    override val type: ActionType,
    override val rule: Rule,
    val marker: String?
) : Action()
