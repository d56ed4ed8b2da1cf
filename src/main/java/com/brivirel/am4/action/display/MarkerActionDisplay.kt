/*
 * Sends a MarkerEvent for the action's marker, if there is one, and then records an impression;
 * the hosted show reuses this and then dismisses the host.
 */
package com.brivirel.am4.action.display

import com.brivirel.am4.SessionManager
import com.brivirel.am4.action.InAppActionActivity
import com.brivirel.am4.action.InAppActionProcessor
import com.brivirel.am4.core.model.MarkerAction
import com.brivirel.am4.event.MarkerEvent

class MarkerActionDisplay(
    override val action: MarkerAction,
    private val processor: InAppActionProcessor
) : ActionDisplay<MarkerAction>, SelfHostedActionDisplay {

    override fun show() {
        // A null marker skips the event but not the impression.
        action.marker?.let {
            SessionManager.event(MarkerEvent(it))
        }
        impression(processor.context)
    }

    override fun show(host: InAppActionActivity) {
        show()
        host.dismiss()
    }
}
