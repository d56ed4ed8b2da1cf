/*
 * Holds an action group: its id, the rule that gates it, and its weighted variants.
 */
package com.brivirel.am4.core.model

import androidx.annotation.Keep
import com.brivirel.am4.core.model.rule.Rule

@Keep
class ActionGroup(
    val id: String,
    val rule: Rule,
    val variants: List<ActionVariant>
)
