/*
 * Holds one optionally named config variant, with its integer probability and the campaigns it
 * contains.
 */
package com.brivirel.am4.core.model

import androidx.annotation.Keep

@Keep
class GroupVariant(
    val name: String?,
    val probability: Int,
    val campaigns: List<Campaign>
)
