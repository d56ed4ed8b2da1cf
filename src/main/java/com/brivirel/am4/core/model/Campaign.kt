/*
 * Models a campaign: an id, an optional name, importance entries, targeting entries and the action
 * groups it offers, read from snake_case keys.
 */
package com.brivirel.am4.core.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class Campaign(
    val id: String,
    @SerializedName("campaign_name")
    val campaignName: String?,

    val importance: List<Importance>,
    val targeting: List<Targeting>,
    @SerializedName("action_groups")
    val actionGroups: List<ActionGroup>
)
