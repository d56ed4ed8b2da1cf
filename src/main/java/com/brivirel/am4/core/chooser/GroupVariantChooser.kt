/*
 * Does not consult a next chooser; it picks a group variant straight from the session config and
 * throws if no config is attached. A variant named in the newest stored group-variant event for
 * this config is reused. Otherwise one is drawn by weight, and an event is posted if the pick has
 * a name. The result is attached to the context.
 */
package com.brivirel.am4.core.chooser

import com.brivirel.am4.core.local.data
import com.brivirel.am4.core.local.db.session.EventEntity
import com.brivirel.am4.core.model.Config
import com.brivirel.am4.core.model.GroupVariant
import com.brivirel.am4.core.model.rule.RuleContext
import com.brivirel.am4.event.AmEventType
import com.brivirel.am4.event.GroupVariantEvent
import com.brivirel.am4.util.Am4Log

internal class GroupVariantChooser : BaseChooser<GroupVariant, Unit, RuleContext>() {

    private fun selectGroupVariant(context: RuleContext, groupVariants: List<GroupVariant>, config: Config): GroupVariant? {
        // The lookup is keyed only by config id, so a remembered name that no longer matches any
        // variant falls through to a fresh draw.
        findPreviousGroupVariantName(context, config)
            ?.let { variantName ->
                groupVariants.find { it.name == variantName }
            }?.also {
                Am4Log.d("Previous group variant found: ${it.name}")
                return it
            }

        Am4Log.d("Group variant randomizing")
        // Only this fresh-draw path posts an event; a reused variant posts nothing new.
        return (if (groupVariants.size == 1) groupVariants.single() else pickWeighted(groupVariants) { probability })?.also {
            val variantName = it.name
            if (variantName != null) {
                postEvent(GroupVariantEvent(variantName, config.id))
            }
        }
    }

    private fun findPreviousGroupVariantName(context: RuleContext, config: Config): String? {
        return context.storage.events(AmEventType.GROUP_VARIANT).filter { event ->
            event.data.data()["group_id"] == config.id
        }.maxByOrNull(EventEntity::date)
            ?.data
            ?.data()
            ?.get("variant")
    }

    override fun choose(context: RuleContext): GroupVariant? {
        val config = context.config ?: run {
            Am4Log.d("Invalid session")
            throw IllegalStateException("Session config is not initialized yet")
        }

        Am4Log.d("Variant selecting")
        return config.variants.let { variants ->
            if (variants.isNullOrEmpty()) {
                Am4Log.d("No variant selected - empty variants")
                null
            } else {
                selectGroupVariant(context, variants, config)?.also {
                    Am4Log.d("Variant selected: name = ${it.name}")
                    context.attachGroup(it)
                }
            }
        }
    }
}
