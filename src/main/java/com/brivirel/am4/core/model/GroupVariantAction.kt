/*
 * Describes an action that carries a group variant name as a plain string, next to the shared id,
 * type and rule.
 */
package com.brivirel.am4.core.model

import androidx.annotation.Keep
import com.brivirel.am4.core.model.rule.Rule

@Keep
class GroupVariantAction(
    override val id: String,
    override val type: ActionType,
    override val rule: Rule,
    val variant: String
) : Action()
