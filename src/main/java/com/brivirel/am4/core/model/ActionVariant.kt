/*
 * Holds one optionally named variant of a group, with its integer probability and the actions it
 * runs.
 */
package com.brivirel.am4.core.model

import androidx.annotation.Keep

@Keep
class ActionVariant(
    val name: String?,
    val probability: Int,
    val actions: List<Action>
)
