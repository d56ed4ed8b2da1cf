/*
 * Sets a user property from the action's key and value through the session manager, then records
 * an impression; the hosted show also dismisses the host.
 */
package com.brivirel.am4.action.display

import com.brivirel.am4.SessionManager
import com.brivirel.am4.action.InAppActionActivity
import com.brivirel.am4.action.InAppActionProcessor
import com.brivirel.am4.core.model.UserPropertyAction

class UserPropertyActionDisplay(
    override val action: UserPropertyAction,
    private val processor: InAppActionProcessor
) : ActionDisplay<UserPropertyAction>, SelfHostedActionDisplay {
    override fun show() {
        val key = action.key
        val value = action.value
        // Both must be non-null; otherwise nothing is set, yet the impression is still recorded.
        if (key != null && value != null) {
            SessionManager.setUserProperty(key, value)
        }
        impression(processor.context)
    }

    override fun show(host: InAppActionActivity) {
        show()
        host.dismiss()
    }

}
