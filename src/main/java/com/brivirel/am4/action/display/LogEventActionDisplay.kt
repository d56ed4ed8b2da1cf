/*
 * Logs a custom event named by the action, with optional Base64-encoded parameters decoded to
 * UTF-8 text, and records an impression that carries the same name and parameters. preprocess must
 * run before show, or the parameters are left out.
 */
package com.brivirel.am4.action.display

import android.util.Base64
import com.brivirel.am4.SessionManager
import com.brivirel.am4.action.InAppActionActivity
import com.brivirel.am4.action.InAppActionProcessor
import com.brivirel.am4.core.model.LogEventAction
import com.brivirel.am4.core.model.rule.RuleContext
import com.brivirel.am4.event.CustomEvent
import com.brivirel.am4.event.PendingEvent
import java.util.LinkedHashMap

class LogEventActionDisplay(
    override val action: LogEventAction,
    private val processor: InAppActionProcessor
) : ActionDisplay<LogEventAction>, SelfHostedActionDisplay {

    /**
     * Null when the action has no parameters, when decoding failed, or before preprocess has run.
     */
    private var decodedParameters: String? = null

    override suspend fun preprocess(context: RuleContext) {
        decodedParameters = action.parameters?.let { decodeParameters(it) }
    }

    override fun show() {
        val eventName = action.name
        val event = NamedCustomEvent(eventName)

        decodedParameters?.let {
            event.attach("parameters", it)
        }

        SessionManager.event(event)
        // LinkedHashMap keeps name ahead of parameters, so impression attaches them in that order.
        impression(processor.context, LinkedHashMap<String, String>().also {
            it["name"] = eventName
            decodedParameters?.let { p ->
                it["parameters"] = p
            }
        })
    }

    override fun show(host: InAppActionActivity) {
        show()
        host.dismiss()
    }

    /**
     * Any decode error, such as malformed Base64 input, yields null instead of throwing, and the
     * event is then sent without parameters.
     */
    private fun decodeParameters(parameters: String) =
        try {
            String(Base64.decode(parameters, Base64.DEFAULT), Charsets.UTF_8)
        } catch (e: Exception) {
            null
        }

    companion object

    private class NamedCustomEvent(eventData: String) : CustomEvent(eventData), PendingEvent
}
