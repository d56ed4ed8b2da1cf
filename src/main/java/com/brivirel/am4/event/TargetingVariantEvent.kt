/*
 * Builds a TARGETING_VARIANT event that carries a variant, a group id and a campaign id under the
 * keys variant, group_id and campaign_id.
 */
package com.brivirel.am4.event

internal class TargetingVariantEvent(variant: String, groupId: String, campaign: String) :
    AmEvent("TARGETING_VARIANT") {

    override val type = AmEventType.TARGETING_VARIANT

    init {
        putNullableString(KEY_VARIANT, variant)
        putNullableString(KEY_GROUP, groupId)
        putNullableString(KEY_CAMPAIGN, campaign)
    }

    companion object {
        const val KEY_VARIANT = "variant"
        const val KEY_GROUP = "group_id"
        const val KEY_CAMPAIGN = "campaign_id"
    }

}
