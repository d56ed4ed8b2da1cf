/*
 * Builds a GROUP_VARIANT event holding a variant string and a group id, under the same variant and
 * group_id keys as ActionVariantEvent.
 */
package com.brivirel.am4.event

/**
 * Special event description for Action Manager.
 */
internal class GroupVariantEvent(
    variant: String,
    groupId: String,
) : AmEvent("GROUP_VARIANT") {

    override val type = AmEventType.GROUP_VARIANT

    init {
        putNullableString(KEY_VARIANT, variant)
        putNullableString(KEY_GROUP, groupId)
    }

    companion object {
        const val KEY_GROUP = "group_id"
        const val KEY_VARIANT = "variant"
    }
}
