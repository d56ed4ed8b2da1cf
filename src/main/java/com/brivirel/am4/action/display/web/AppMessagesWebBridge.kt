/*
 * Exposes methods to JavaScript running in the web view that shows an in-app action. Page calls
 * either go back to the display (close, purchase, external links), run named inner actions through
 * the processor, or turn a JSON payload into an event. That event is logged together with
 * parameters taken from the processor's rule context.
 */
package com.brivirel.am4.action.display.web

import android.webkit.JavascriptInterface
import com.brivirel.am4.SessionManager
import com.brivirel.am4.action.InAppActionProcessor
import com.brivirel.am4.action.createInfo
import com.brivirel.am4.util.Am4Log
import com.brivirel.bigfoot.BigFoot
import com.brivirel.bigfoot.util.asJson
import com.brivirel.bigfoot.util.prepareMarketingContext
import com.brivirel.bigfoot.util.putSafe
import org.json.JSONException

internal class AppMessagesWebBridge(
    val actionDisplay: WebViewActionDisplay,
    val processor: InAppActionProcessor
) {

    @JavascriptInterface
    fun close() {
        actionDisplay.close()
    }

    @JavascriptInterface
    fun action(name: String) {
        // Looks up the named entry in the action's map and takes its action list. A missing map
        // and an unknown name both give null, which only gets logged.
        val actions = actionDisplay.action.actions?.let {
            it[name]?.actions
        }
        if (actions != null) {
            processor.processActions(actions)
        } else {
            Am4Log.d("No web inner action found for name $name")
        }
    }

    @Suppress("unused")
    @JavascriptInterface
    fun purchase(id: String, offer: String?, extras: String) {
        Am4Log.d("Purchasing product: $id, $offer")
        actionDisplay.purchase(id, offer, extras)
    }

    @Suppress("unused")
    @JavascriptInterface
    @Throws(JSONException::class)
    fun logEvent(name: String, json: String?) {
        // Each top-level JSON value is stored as its toString text, so 3 becomes "3". A null or
        // unparsed json string leaves only the context parameters, which are added afterwards
        // through putSafe.
        val params = mutableMapOf<String, String>()
        json?.asJson()?.let {
            it.keys().forEach { key ->
                params.putSafe(key, it.get(key).toString())
            }
        }
        processor.context.createInfo().toParams().forEach {
            params.putSafe(it.key, it.value)
        }
        SessionManager.event(
            WebPendingEvent(
                name,
                params
            )
        )
    }

    @Suppress("unused")
    @JavascriptInterface
    @Throws(JSONException::class)
    fun logAnalyticsEvent(name: String, json: String?) {
        val params = mutableMapOf<String, String>()
        json?.asJson()?.let {
            it.keys().forEach { key ->
                params.putSafe(key, it.get(key).toString())
            }
        }
        // Unlike logEvent, the context parameters pass through prepareMarketingContext first, and
        // the event goes to BigFoot rather than to the session.
        processor.context.createInfo().toParams().prepareMarketingContext().forEach {
            params.putSafe(it.key, it.value)
        }
        BigFoot.logEvent(
            WebAnalyticsEvent(
                name,
                params
            )
        )
    }

    @Suppress("unused")
    @JavascriptInterface
    fun openExternalUrl(url: String) {
        Am4Log.d("Opening external url: $url")
        actionDisplay.openExternalUrl(url)
    }
}
