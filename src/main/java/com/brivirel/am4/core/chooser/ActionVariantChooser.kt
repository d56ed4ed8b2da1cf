/*
 * Chooses one action variant from the action group that the next chooser returns, and keeps that
 * choice stable across calls. A variant named in the newest stored action-variant event for the
 * same config, campaign and action group is reused as it is. Otherwise one is drawn by weight and
 * an event is posted. The chosen variant is attached to the context, and an empty variant list
 * ends the call with null.
 */
package com.brivirel.am4.core.chooser

import com.brivirel.am4.core.local.data
import com.brivirel.am4.core.local.db.session.EventEntity
import com.brivirel.am4.core.model.ActionGroup
import com.brivirel.am4.core.model.ActionVariant
import com.brivirel.am4.core.model.rule.RuleContext
import com.brivirel.am4.event.ActionVariantEvent
import com.brivirel.am4.event.AmEventType
import com.brivirel.am4.util.Am4Log

internal class ActionVariantChooser : BaseChooser<ActionVariant, ActionGroup, RuleContext>() {

    /**
     * Needs config, campaign and action group already attached to the context; if any of them is
     * missing there is nothing to match, and null is returned.
     */
    private fun findPreviousVariantName(context: RuleContext): String? {
        val storage = context.storage
        val config = context.config ?: return null
        val campaign = context.campaign ?: return null
        val actionGroup = context.actionGroup ?: return null
        return storage
            .events(AmEventType.ACTION_VARIANT)
            .filter {
                with(it.data.data()) {
                    this["group_id"] == config.id && this["campaign_id"] == campaign.id && this["actions_group_id"] == actionGroup.id
                }
            }
            .maxByOrNull(EventEntity::date)
            ?.data
            ?.data()
            ?.get("variant")
    }

    private fun sendVariantEvent(variant: ActionVariant, context: RuleContext) {
        val config = context.config
        val campaign = context.campaign
        val actionGroup = context.actionGroup
        // An unnamed variant, or a context missing any of these parts, posts nothing. An unnamed
        // variant also never matches a stored name, so it is drawn again on the next call.
        if (variant.name != null && config != null && campaign != null && actionGroup != null) {
            postEvent(ActionVariantEvent(variant.name, config.id, campaign.id, actionGroup.id))
        }
    }

    private fun selectVariant(context: RuleContext, variants: List<ActionVariant>): ActionVariant? {
        findPreviousVariantName(context)
            ?.let { name -> variants.find { it.name == name } }
            ?.also {
                Am4Log.d("Previous action variant found: ${it.name ?: "\"\""}")
                return it
            }
        Am4Log.d("Action variant randomizing")
        // A single variant is taken directly without looking at its probability. The reuse path
        // above returns early and posts no new event.
        return (if (variants.size == 1) variants.single() else pickWeighted(variants) { probability })
            ?.also {
                sendVariantEvent(it, context)
            }
    }

    override fun choose(context: RuleContext): ActionVariant? {
        val actionGroup = getNext()?.choose(context)

        return if (actionGroup != null) {
            Am4Log.d("Action variant selecting")
            actionGroup.variants
                .also { if (it.isEmpty()) Am4Log.d("No action variant selected - empty variants list").also {
                    return null
                } }
                .let { variants ->
                    selectVariant(context, variants)?.also {
                        Am4Log.d("Action variant selected: name = ${it.name ?: "\"\""}")
                        context.attachActionVariant(it)
                    }
                }
        } else {
            Am4Log.d("No action group selected")
            null
        }
    }

}
