/*
 * Records which group variant was chosen and logs the impression, with no visible UI. The host
 * form does the same and then dismisses the host.
 */
package com.brivirel.am4.action.display

import com.brivirel.am4.SessionManager
import com.brivirel.am4.action.InAppActionActivity
import com.brivirel.am4.action.InAppActionProcessor
import com.brivirel.am4.core.model.GroupVariantAction
import com.brivirel.am4.event.GroupVariantEvent

class GroupVariantActionDisplay(
    override val action: GroupVariantAction,
    private val processor: InAppActionProcessor
) : ActionDisplay<GroupVariantAction>, SelfHostedActionDisplay {

    override fun show() {
        val config = processor.context.config

        // Only the config id is needed for this event, but impression still returns early if the
        // campaign or the action group is missing.
        if (config != null) {
            SessionManager.event(GroupVariantEvent(action.variant, config.id))
        }

        impression(processor.context)
    }

    override fun show(host: InAppActionActivity) {
        show()
        host.dismiss()
    }
}
