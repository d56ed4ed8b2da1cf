/*
 * Pairs an importance value string with the rule that gates it.
 */
package com.brivirel.am4.core.model

import androidx.annotation.Keep
import com.brivirel.am4.core.model.rule.Rule

@Keep
class Importance(
    val value: String,
    val rule: Rule
)
