/*
 * Opens the action's url. The url goes first to the session's deep link listeners, and if they do
 * not handle it, to a system ACTION_VIEW intent started from an activity. That activity is the
 * host when hosted, otherwise the tracker's resumed activity. An impression is recorded only when
 * one of the two routes handled the url.
 */
package com.brivirel.am4.action.display

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.brivirel.am4.SessionManager
import com.brivirel.am4.action.ActionContext
import com.brivirel.am4.action.InAppActionActivity
import com.brivirel.am4.action.InAppActionProcessor
import com.brivirel.am4.action.createInfo
import com.brivirel.am4.core.model.OpenUrlAction
import com.brivirel.am4.util.Am4Log
import com.brivirel.android.sessiontracker.SessionTracker

class OpenUrlActionDisplay(
    override val action: OpenUrlAction,
    private val processor: InAppActionProcessor
) : ActionDisplay<OpenUrlAction>, SelfHostedActionDisplay {

    private fun createViewIntent(url: String, info: ActionContext) = Intent(Intent.ACTION_VIEW).apply {
        data = Uri.parse(url)
        info.attach(this)
    }

    private fun openUrl(activity: Activity) {
        val info = processor.context.createInfo()
        // The same info object goes to the listeners and is attached to the fallback intent.
        var handled = SessionManager.deepLinkManager.handle(action.url, info)
        if (!handled) {
            Am4Log.d(
                """Deep link ${action.url} did not handle by deep link listeners - 
                try to open this url by system""".trimIndent()
            )
            handled = try {
                activity.startActivity(createViewIntent(action.url, info))
                true
            } catch (e: Exception) {
                Am4Log.e("Unable to run url ${action.url}", e)
                false
            }
        }
        if (handled) {
            impression(processor.context)
        }
    }

    override fun show() {
        val resumedActivity = SessionTracker.getInstance().resumedActivity
        if (resumedActivity != null) {
            openUrl(resumedActivity)
        } else {
            Am4Log.d("No resumed activity found for openurl action")
        }
    }

    override fun show(host: InAppActionActivity) {
        openUrl(host)
        host.dismiss()
    }
}
