/*
 * Sends URLs with a fixed set of schemes to other apps through an ACTION_VIEW intent, covering
 * web, phone and app-store links.
 */
package com.brivirel.android.web.help.urlhandler

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.safedk.android.utils.Logger

internal class ActionViewUrlHandler : UrlHandler {

    /**
     * Matching is an exact, case-sensitive comparison of the parsed scheme. A URL without a scheme
     * parses to null and is never accepted.
     */
    private val schemes = setOf("amzn", "http", "https", "tel", "market", "samsungapps")

    override fun canHandle(
        context: Context,
        url: String
    ): Boolean {
        val scheme = Uri.parse(url).scheme
        return schemes.contains(scheme)
    }

    override fun handle(context: Context, url: String) {
        startActivityLogged(context, Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    private companion object {

        // Logs the call for SafeDK, then starts the activity if there is an intent
        @JvmStatic
        fun startActivityLogged(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }

}
