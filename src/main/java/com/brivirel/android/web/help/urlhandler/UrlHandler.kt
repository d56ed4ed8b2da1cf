/*
 * Navigation handler contract used by HelpWebViewClient: canHandle selects a URL, and handle acts
 * on it and may throw.
 */
package com.brivirel.android.web.help.urlhandler

import android.content.Context

interface UrlHandler {

    fun canHandle(
        context: Context,
        url: String
    ): Boolean

    @Throws(Exception::class)
    fun handle(
        context: Context,
        url: String
    );

}
