/*
 * A WebViewClient for help pages. It logs WebView events through HelpManager and tells a
 * PageLoadListener when a page finishes or when a local file fails to load. It answers plain-http
 * subrequests with an empty response. Each navigation is offered to the UrlHandlers in list order.
 */
package com.brivirel.android.web.help

import android.content.Context
import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.brivirel.android.web.help.urlhandler.UrlHandler

open class HelpWebViewClient(
    private val context: Context,
    private val pageListener: PageLoadListener,
    private val urlHandlers: List<UrlHandler>
) : WebViewClient() {

    interface PageLoadListener {

        fun onPageLoaded(url: String)

        fun onAssetsPageLoadError(url: String)

        fun onCachedPageLoadError(url: String)

    }

    private fun log(text: String) {
        HelpManager.log(text)
    }

    override fun onPageFinished(view: WebView?, url: String) {
        super.onPageFinished(view, url)
        log("onPageFinished: $url")
        pageListener.onPageLoaded(url)
    }

    override fun onPageStarted(view: WebView?, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        log("onPageStarted. url: $url")
    }

    override fun onReceivedError(
        view: WebView?,
        errorCode: Int,
        description: String,
        failingUrl: String
    ) {
        log("onReceivedError: $errorCode\n description:$description\n failingUrl: $failingUrl")
        when (errorCode) {
            ERROR_FILE_NOT_FOUND, ERROR_UNKNOWN -> {
                when {
                    failingUrl.startsWith("file:///android_asset") -> {
                        pageListener.onAssetsPageLoadError(failingUrl)
                    }
                    failingUrl.startsWith("file:///") -> {
                        pageListener.onCachedPageLoadError(failingUrl)
                    }
                }

            }
        }
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest
    ): WebResourceResponse? {
        log("shouldInterceptRequest: ${request.url}")
        // A response with null MIME type, encoding and data gives the WebView no content for http
        // URLs. Every other scheme gets the default handling.
        return if (request.url.scheme == "http") {
            log("requested scheme is http: ${request.url}")
            WebResourceResponse(null, null, null)
        } else {
            super.shouldInterceptRequest(view, request)
        }
    }

    /**
     * The first handler whose canHandle returns true decides the result. If its handle throws,
     * false is returned so the WebView loads the URL itself, and the same happens when no handler
     * matches.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
        log("shouldOverrideUrlLoading")
        for (handler in urlHandlers) {
            if (handler.canHandle(context, url!!)) {
                try {
                    handler.handle(context, url)
                } catch (e: Exception) {
                    return false
                }
                return true
            }
        }
        return false
    }

    companion object

}
