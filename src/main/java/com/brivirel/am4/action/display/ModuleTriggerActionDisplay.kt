/*
 * Fires an internal trigger for the action's url, with parameters built from the processor's
 * context, and then records an impression; the hosted show also dismisses the host afterwards.
 */
package com.brivirel.am4.action.display

import com.brivirel.am4.action.InAppActionActivity
import com.brivirel.am4.action.InAppActionProcessor
import com.brivirel.am4.action.createInfo
import com.brivirel.am4.core.model.ModuleTriggerAction
import com.brivirel.android.trigger.InternalTriggerManager

class ModuleTriggerActionDisplay(
    override val action: ModuleTriggerAction,
    private val processor: InAppActionProcessor
) : ActionDisplay<ModuleTriggerAction>, SelfHostedActionDisplay {

    private fun triggerModule() {
        // No result is checked, so the impression is recorded whenever trigger returns without
        // throwing.
        InternalTriggerManager.trigger(action.url, processor.context.createInfo().toParams())
        impression(processor.context)
    }

    override fun show() {
        triggerModule()
    }

    override fun show(host: InAppActionActivity) {
        triggerModule()
        host.dismiss()
    }
}
