/*
 * When hosted, this display logs an unknown action type and dismisses the host at once, recording
 * no impression.
 */
package com.brivirel.am4.action.display

import com.brivirel.am4.action.InAppActionActivity
import com.brivirel.am4.action.InAppActionProcessor
import com.brivirel.am4.core.model.Action
import com.brivirel.am4.util.Am4Log

class SimpleActionDisplay(
    override val action: Action,
    private val processor: InAppActionProcessor
) : ActionDisplay<Action> {

    override fun show(host: InAppActionActivity) {
        Am4Log.d("Unknown action type - empty display activated")
        host.dismiss()
    }
}
