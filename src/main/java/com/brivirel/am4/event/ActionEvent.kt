/*
 * Builds an ACTION event whose data holds the action's id, its enum type name in lower case, and
 * the group, campaign, actions-group and spot strings, each under its companion key.
 */
package com.brivirel.am4.event

import com.brivirel.am4.core.model.Action
import java.util.Locale

/**
 * Special event description for Action Manager.
 */
internal class ActionEvent(
    action: Action,
    groupId: String,
    campaign: String,
    actionGroup: String,
    spot: String
) : AmEvent("ACTION") {

    override val type = AmEventType.ACTION

    init {
        putNullableString(KEY_ACTION, action.id)
        // Locale.US keeps the lowercasing the same on devices whose default locale changes letter
        // casing, so an entry name like SOME_TYPE always becomes some_type.
        putNullableString(KEY_ACTION_TYPE, action.type.name.lowercase(Locale.US))
        putNullableString(KEY_GROUP, groupId)
        putNullableString(KEY_CAMPAIGN, campaign)
        putNullableString(KEY_ACTION_GROUP, actionGroup)
        putNullableString(KEY_SPOT, spot)
    }

    companion object {
        const val KEY_ACTION = "action_id"
        const val KEY_ACTION_TYPE = "action_type"
        const val KEY_GROUP = "group_id"
        const val KEY_CAMPAIGN = "campaign_id"
        const val KEY_ACTION_GROUP = "actions_group_id"
        const val KEY_SPOT = "spot"
    }
}
