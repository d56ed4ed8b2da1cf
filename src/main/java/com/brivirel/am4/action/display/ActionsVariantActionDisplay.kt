/*
 * Records a variant assignment for an action that has no visible UI, then logs the impression.
 * When it is given a host activity, it does the same work and closes the host right away.
 */
package com.brivirel.am4.action.display

import com.brivirel.am4.SessionManager
import com.brivirel.am4.action.InAppActionActivity
import com.brivirel.am4.action.InAppActionProcessor
import com.brivirel.am4.core.model.VariantAction
import com.brivirel.am4.event.ActionVariantEvent

class ActionsVariantActionDisplay(
    override val action: VariantAction,
    private val processor: InAppActionProcessor
) : ActionDisplay<VariantAction>, SelfHostedActionDisplay {

    override fun show() {
        val config = processor.context.config
        val campaign = processor.context.campaign
        val actionGroup = processor.context.actionGroup

        // The variant event needs all three ids, so it is skipped if any one is missing;
        // impression then also returns without logging.
        if (config != null && actionGroup != null && campaign != null) {
            SessionManager.event(ActionVariantEvent(action.variant, config.id, campaign.id, actionGroup.id))
        }

        impression(processor.context)
    }

    override fun show(host: InAppActionActivity) {
        show()
        host.dismiss()
    }
}
