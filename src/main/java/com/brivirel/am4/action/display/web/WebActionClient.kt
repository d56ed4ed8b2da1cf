/*
 * Relays web view load results to the two callbacks it is built with: onFinish after every
 * finished page and onError after every reported load error.
 */
package com.brivirel.am4.action.display.web

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import com.brivirel.am4.util.Am4Log

internal class WebActionClient(
    private val onFinish: () -> Unit,
    private val onError: () -> Unit
) : WebViewClient() {

    /**
     * Becomes true on a load error, and nothing in this class resets it.
     */
    var errorOccurred: Boolean = false

    override fun onPageFinished(view: WebView?, url: String) {
        super.onPageFinished(view, url)
        Am4Log.d("WebAction onPageFinished: $url")

        onFinish()
    }

    override fun onPageStarted(view: WebView?, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        Am4Log.d("WebAction onPageStarted. url: $url")
    }

    override fun onReceivedError(
        view: WebView?,
        errorCode: Int,
        description: String,
        failingUrl: String
    ) {
        Am4Log.e("WebAction onReceivedError: $errorCode\n description:$description\n failingUrl: $failingUrl")
        // The flag is set before onError runs, so the callback can already read it.
        errorOccurred = true
        onError()
        super.onReceivedError(view, errorCode, description, failingUrl)
    }
}
