/*
 * Picks an action group from the campaign that the next chooser returns. The first group in list
 * order whose rule holds for the context wins, and it is attached to the context before being
 * returned.
 */
package com.brivirel.am4.core.chooser

import com.brivirel.am4.core.model.ActionGroup
import com.brivirel.am4.core.model.Campaign
import com.brivirel.am4.core.model.rule.RuleContext
import com.brivirel.am4.util.Am4Log

internal class ActionGroupChooser : Chooser<ActionGroup, Campaign, RuleContext>() {

    override fun choose(context: RuleContext): ActionGroup? {
        val campaign = getNext()?.choose(context)

        return if (campaign != null) {
            Am4Log.d("Action group selecting")
            // Every group's rule is evaluated, even after a match, because the filter runs before
            // firstOrNull.
            campaign.actionGroups.filter {
                it.rule.isCorrect(context)
            }.also {
                Am4Log.d("Filtered action groups: selected ${it.size}")
            }.firstOrNull()?.also {
                Am4Log.d("Action group selected: id = ${it.id}")
                context.attachActionGroup(it)
            }
        } else {
            Am4Log.d("No campaign selected")
            null
        }
    }
}
