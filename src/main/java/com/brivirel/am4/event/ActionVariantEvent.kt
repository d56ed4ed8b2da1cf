/*
 * Builds an ACTION_VARIANT event that stores a variant string together with the group, campaign
 * and actions-group ids, each under its companion key.
 */
package com.brivirel.am4.event

/**
 * Special event description for Action Manager.
 */
internal class ActionVariantEvent(
    variant: String,
    groupId: String,
    campaign: String,
    actionGroup: String,
) : AmEvent("ACTION_VARIANT") {

    override val type = AmEventType.ACTION_VARIANT

    init {
        putNullableString(KEY_VARIANT, variant)
        putNullableString(KEY_GROUP, groupId)
        putNullableString(KEY_CAMPAIGN, campaign)
        putNullableString(KEY_ACTION_GROUP, actionGroup)
    }

    companion object {
        /**
         * These keys match ActionEvent's, so the same id sits under the same data key in both
         * event kinds.
         */
        const val KEY_GROUP = "group_id"
        const val KEY_CAMPAIGN = "campaign_id"
        const val KEY_ACTION_GROUP = "actions_group_id"
        const val KEY_VARIANT = "variant"
    }
}
