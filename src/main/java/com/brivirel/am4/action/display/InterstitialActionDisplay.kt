/*
 * Shows an interstitial through the session's InterstitialApi and logs the impression once the
 * interstitial is dismissed. Both show paths end in showInterstitial, which turns SessionManager
 * off until the listener reports dismissal or failure. The hostless path runs on the main
 * dispatcher and needs a resumed activity. The hosted path closes the host first.
 */
package com.brivirel.am4.action.display

import com.brivirel.am4.SessionManager
import com.brivirel.am4.action.InAppActionActivity
import com.brivirel.am4.action.InAppActionProcessor
import com.brivirel.am4.action.createInfo
import com.brivirel.am4.core.model.InterstitialAction
import com.brivirel.am4.core.model.InterstitialType
import com.brivirel.am4.util.Am4Log
import com.brivirel.android.interstitial.InterstitialApi
import com.brivirel.android.interstitial.InterstitialListener
import com.brivirel.android.sessiontracker.SessionTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class InterstitialActionDisplay(
    override val action: InterstitialAction,
    private val processor: InAppActionProcessor
) : ActionDisplay<InterstitialAction>, SelfHostedActionDisplay {

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later show calls can
     * still run.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    override fun show() {
        scope.launch {
            // assure we have resumed activity
            SessionTracker.getInstance().resumedActivity ?: return@launch
            val api = SessionManager.interstitialApi
            if (api == null) {
                Am4Log.e(
                    "Trying to process interstitial action without InterstitialApi",
                    IllegalStateException("No interstitial api available")
                )
                return@launch
            }
            showInterstitial(api)
        }
    }

    override fun show(host: InAppActionActivity) {
        val api = SessionManager.interstitialApi
        if (api == null) {
            Am4Log.e(
                "Trying to process interstitial action without InterstitialApi",
                IllegalStateException("No interstitial api available")
            )
            host.dismiss()
            return
        }
        // The host is dismissed here and also on the missing-api path, so both hosted outcomes
        // close it.
        host.dismiss()
        showInterstitial(api)
    }

    private fun showInterstitial(api: InterstitialApi) {
        // SessionManager is disabled before the type check. The else branch turns it back on,
        // because no listener is registered for an unhandled type.
        SessionManager.enabled = false
        val info = processor.context.createInfo().toParams()
        when (action.interstitialType) {
            InterstitialType.CACHED -> api.showCached(info, InterstitialStateListener(this))
            InterstitialType.INSTANT -> api.loadAndShow(info, InterstitialStateListener(this))
            else -> SessionManager.enabled = true
        }
    }

    /**
     * Keeps a reference to the display so the listener can reach its private processor and log the
     * impression.
     */
    class InterstitialStateListener(
        private val display: InterstitialActionDisplay
    ) : InterstitialListener {

        override fun onInterstitialClicked() {
            Am4Log.d("Interstitial clicked")
        }

        override fun onInterstitialDismissed() {
            Am4Log.d("Interstitial shown")
            SessionManager.enabled = true
            // The impression is logged only on dismissal. A failed interstitial re-enables the
            // session but logs no impression.
            display.impression(display.processor.context)
        }

        override fun onInterstitialFailed(cause: Throwable) {
            Am4Log.e("Interstitial failed", cause)
            SessionManager.enabled = true
        }

        override fun onInterstitialLoaded() {
            Am4Log.d("Interstitial loaded")
        }

        override fun onInterstitialShown() {
            Am4Log.d("Interstitial shown")
        }
    }
}
