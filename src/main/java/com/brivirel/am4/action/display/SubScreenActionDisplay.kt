/*
 * Opens the action's screen through the primary deep link handler, passing context info. An
 * impression is recorded only when the handler reports success. The hosted show then dismisses the
 * host.
 */
package com.brivirel.am4.action.display

import com.brivirel.am4.SessionManager
import com.brivirel.am4.action.InAppActionActivity
import com.brivirel.am4.action.InAppActionProcessor
import com.brivirel.am4.action.createInfo
import com.brivirel.am4.core.model.SubScreenAction
import com.brivirel.am4.util.Am4Log

class SubScreenActionDisplay(
    override val action: SubScreenAction,
    private val processor: InAppActionProcessor
) : ActionDisplay<SubScreenAction>, SelfHostedActionDisplay {
    override fun show() {
        val info = processor.context.createInfo()
        val result = SessionManager.deepLinkManager.handlePrimary(action.screen, info)
        Am4Log.d("Sub screen opening result: $result")
        if (result) {
            impression(processor.context)
        }
    }

    override fun show(host: InAppActionActivity) {
        // The host is dismissed even when the screen failed to open.
        show()
        host.dismiss()
    }
}
