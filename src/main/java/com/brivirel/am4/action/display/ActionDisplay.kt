package com.brivirel.am4.action.display

import com.brivirel.am4.SessionManager
import com.brivirel.am4.action.InAppActionActivity
import com.brivirel.am4.action.createInfo
import com.brivirel.am4.bigfoot.BigFootAnalytics
import com.brivirel.am4.core.model.Action
import com.brivirel.am4.core.model.rule.RuleContext
import com.brivirel.am4.event.ActionEvent
import com.brivirel.am4.util.Am4Log
import java.util.Locale

/**
 * Common interface for action display.
 */
interface ActionDisplay<T : Action> {

    /** Action to show */
    val action: T

    /**
     * Allows display to do some work before it is [show]n
     * such as load additional data.
     */
    suspend fun preprocess(context: RuleContext) {
    }

    /**
     * Show the Action without a host activity.
     */
    fun show() {}

    /** Show the Action on the passed [InAppActionActivity]. */
    fun show(host: InAppActionActivity)

    /**
     * Send an impression event with [RuleContext] config, campaign, action group, spot and [params].
     */
    fun impression(context: RuleContext, params: Map<String, String> = emptyMap()) {
        // The impression is logged only when config, campaign and action group are all set; a
        // missing one skips both the session event and the analytics call.
        val config = context.config
        val campaign = context.campaign
        val actionGroup = context.actionGroup

        if (config == null || campaign == null || actionGroup == null) {
            Am4Log.d("Unable to log impression - invalid context")
            return
        }

        val event = ActionEvent(action, config.id, campaign.id, actionGroup.id, context.spot.name)
        params.entries.forEach { (key, value) ->
            event.attach(key, value)
        }
        SessionManager.event(event)

        // Locale.ENGLISH keeps the lowercased type name the same on every device locale, for
        // example with a Turkish locale.
        BigFootAnalytics.action(action.type.name.lowercase(Locale.ENGLISH), context.createInfo().toParams())
    }
}
