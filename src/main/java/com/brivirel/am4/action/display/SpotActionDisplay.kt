/*
 * Activates the action's spot as pending in the context's session and records an impression; when
 * hosted, it then dismisses the host.
 */
package com.brivirel.am4.action.display

import com.brivirel.am4.action.InAppActionActivity
import com.brivirel.am4.action.InAppActionProcessor
import com.brivirel.am4.core.model.SpotAction

class SpotActionDisplay(
    override val action: SpotAction,
    private val processor: InAppActionProcessor
) : ActionDisplay<SpotAction>, SelfHostedActionDisplay {
    override fun show() {
        action.spot?.let {
            // A null spot or session skips activation, but not the impression.
            processor.context.session?.activatePending(it)
        }
        impression(processor.context)
    }

    override fun show(host: InAppActionActivity) {
        show()
        host.dismiss()
    }

}
