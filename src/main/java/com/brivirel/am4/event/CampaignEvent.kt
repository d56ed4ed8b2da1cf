/*
 * Builds a CAMPAIGN event that stores the spot, group id and campaign id under the spot, group_id
 * and campaign_id keys, the same keys ActionEvent uses.
 */
package com.brivirel.am4.event

/**
 * Special event description for Action Manager.
 */
internal class CampaignEvent(
    spot: String,
    groupId: String,
    campaign: String
) : AmEvent("CAMPAIGN") {

    override val type = AmEventType.CAMPAIGN

    init {
        putNullableString(KEY_SPOT, spot)
        putNullableString(KEY_GROUP, groupId)
        putNullableString(KEY_CAMPAIGN, campaign)
    }

    companion object {
        const val KEY_SPOT = "spot"
        const val KEY_GROUP = "group_id"
        const val KEY_CAMPAIGN = "campaign_id"
    }
}
