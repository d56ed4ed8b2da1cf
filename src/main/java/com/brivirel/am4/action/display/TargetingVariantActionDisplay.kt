/*
 * Reports the action's targeting variant as an event tied to the context's config and campaign
 * ids, then records an impression; when hosted, it also dismisses the host.
 */
package com.brivirel.am4.action.display

import com.brivirel.am4.SessionManager
import com.brivirel.am4.action.InAppActionActivity
import com.brivirel.am4.action.InAppActionProcessor
import com.brivirel.am4.core.model.TargetingVariantAction
import com.brivirel.am4.event.TargetingVariantEvent

class TargetingVariantActionDisplay(
    override val action: TargetingVariantAction,
    private val processor: InAppActionProcessor
) : ActionDisplay<TargetingVariantAction>,
    SelfHostedActionDisplay {
    override fun show() {
        // The event needs both ids, so a missing config or campaign drops it silently while the
        // impression is still recorded.
        processor.context.config?.let { config ->
            processor.context.campaign?.let { campaign ->
                SessionManager.event(
                    TargetingVariantEvent(action.variant, config.id, campaign.id)
                )
            }
        }
        impression(processor.context)
    }

    override fun show(host: InAppActionActivity) {
        show()
        host.dismiss()
    }
}
