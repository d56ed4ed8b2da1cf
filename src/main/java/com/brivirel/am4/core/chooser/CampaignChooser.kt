/*
 * Picks one campaign, with its targeting, from the group variant that the next chooser returns.
 * For each campaign a targeting is chosen: the one named in the newest stored targeting-variant
 * event for the same config and campaign is reused, or else one is drawn by weight and an event is
 * posted. Campaigns whose chosen targeting fails its rule are dropped. Among the rest, the
 * campaign with the highest applicable importance wins, a campaign event is posted, and both its
 * targeting and the campaign are attached to the context.
 */
package com.brivirel.am4.core.chooser

import com.brivirel.am4.core.local.data
import com.brivirel.am4.core.local.db.session.EventEntity
import com.brivirel.am4.core.model.Campaign
import com.brivirel.am4.core.model.GroupVariant
import com.brivirel.am4.core.model.Targeting
import com.brivirel.am4.core.model.rule.RuleContext
import com.brivirel.am4.event.AmEventType
import com.brivirel.am4.event.CampaignEvent
import com.brivirel.am4.event.TargetingVariantEvent
import com.brivirel.am4.util.Am4Log

internal class CampaignChooser : BaseChooser<Campaign, GroupVariant, RuleContext>() {

    class CampaignTarget(val campaign: Campaign, val targeting: Targeting)

    // Picks the target whose campaign has the highest importance among the ones with a correct rule
    private fun selectTarget(targets: List<CampaignTarget>, context: RuleContext): CampaignTarget? {
        /**
         * A single target is returned without evaluating any importance rule, so it wins even when
         * none of its importance entries is correct.
         */
        return if (targets.size == 1) {
            targets.single()
        } else {
            // A campaign with no correct importance rule is dropped. Null is returned if
            // every campaign is dropped. On equal importance, maxByOrNull keeps the first target.
            targets.mapNotNull { target ->
                target
                    .campaign
                    .importance
                    .firstOrNull {
                        it.rule.isCorrect(context)
                    }?.let {
                        target to it.value.toDouble()
                    } ?: Am4Log.d("No correct importance found for ${target.campaign.id}").run {
                    null
                }
            }.maxByOrNull {
                // Importance values are compared as Double; for example, values 3 and 5 on two
                // targets make the second target win.
                it.second
            }?.first
        }
    }

    private fun selectTargeting(campaign: Campaign, context: RuleContext): Targeting? {
        if (campaign.targeting.isEmpty()) {
            return null
        }
        // The campaign is attached before the lookup and the rule check, so the context holds this
        // campaign while its targeting rule is evaluated. Each campaign in turn overwrites it.
        context.attachCampaign(campaign)
        return campaign.let {
            val targeting: Targeting = findPreviousTargetingName(it, context)
                ?.let { name ->
                    campaign.targeting.find { targeting ->
                        targeting.name == name
                    }?.also { targeting ->
                        Am4Log.d("Previous targeting found: ${targeting.name ?: "\"\""}")
                    }
                } ?:
            Am4Log.d("Targeting randomizing").run {
                (if (campaign.targeting.size == 1) campaign.targeting.single() else pickWeighted(campaign.targeting) { probability })
                    .apply {
                        // The event is posted only for a named targeting when a config is present.
                        // The lookup matches by name, so an unnamed targeting is never reused and
                        // is drawn again on each call.
                        val targetingName = name
                        val config = context.config
                        if (targetingName != null && config != null) {
                            postEvent(TargetingVariantEvent(targetingName, config.id, campaign.id))
                        }
                    }
            }
            // The rule is checked after the pick, and the event above has already been posted by
            // then. A failing targeting drops the whole campaign instead of trying its other
            // targetings.
            if (targeting.rule.isCorrect(context)) {
                Am4Log.d("Targeting selected: ${targeting.name ?: "\"\""}")
                targeting
            } else {
                null
            }
        }
    }

    private fun findPreviousTargetingName(campaign: Campaign, context: RuleContext): String? {
        val storage = context.storage
        // Without a config there is no group id to match, so nothing is reused and the targeting
        // is drawn again.
        val config = context.config ?: return null
        return storage
            .events(AmEventType.TARGETING_VARIANT)
            .filter {
                with(it.data.data()) {
                    this["group_id"] == config.id && this["campaign_id"] == campaign.id
                }
            }
            .maxByOrNull(EventEntity::date)
            ?.data
            ?.data()
            ?.get("variant")
    }

    override fun choose(context: RuleContext): Campaign? {
        val groupVariant = getNext()?.choose(context)

        return if (groupVariant != null) {
            Am4Log.d("Targeting selecting")
            groupVariant
                .campaigns
                .map { campaign ->
                    selectTargeting(campaign, context)?.let { targeting ->
                        CampaignTarget(campaign, targeting)
                    }
                }
                .mapNotNull { it }
                .also {
                    if (it.isEmpty()) Am4Log.d("No valid target found").run {
                        return null
                    }
                    Am4Log.d("Targeting processed, size = ${it.size}")
                }
                .let { targets ->
                    Am4Log.d("Campaign selecting")
                    selectTarget(targets, context)
                }
                .also { target ->
                    if (target == null) {
                        // Returning from choose here skips the campaign event and the updates to
                        // the context.
                        return null
                    }
                    Am4Log.d("Campaign selected: id = ${target.campaign.id}, targeting name = ${target.targeting.name ?: "\"\""}")
                    postEvent(
                        CampaignEvent(
                            context.spot.name,
                            context.config!!.id,
                            target.campaign.id
                        )
                    )
                    // The winner must be attached again because selectTargeting left the last
                    // campaign processed in the context, and that campaign is not necessarily the
                    // chosen one.
                    context.attachTarget(target.targeting).attachCampaign(target.campaign)
                }?.campaign
        } else {
            Am4Log.d("No group variant selected")
            null
        }
    }
}
