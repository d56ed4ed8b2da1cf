/*
 * Routes URL strings to registered deep link callbacks. A URL is first offered to the primary
 * listener, but only if its scheme and host match the primary format, or only its scheme when that
 * format has no host. Otherwise a secondary listener is looked up by scheme plus host, then by
 * scheme alone. canOpen uses the same matching without calling any listener, and a listener
 * returning false means the link was not handled.
 */
package com.brivirel.am4.core

import android.net.Uri
import com.brivirel.am4.action.ActionContext
import com.brivirel.am4.util.Am4Log

class DeepLinkManager {

    // Only one primary listener can be set
    private var primaryListener: ((String, ActionContext) -> Boolean)? = null
    private var primaryFormat: LinkFormat? = null
    private val secondaryListeners = mutableMapOf<LinkFormat, (String, ActionContext) -> Boolean>()

    private fun matchesPrimaryFormat(uri: Uri): Boolean {
        val primaryLink = primaryFormat
        val schemeMatches = uri.scheme == primaryLink?.scheme
        val hostMatches = uri.host == primaryLink?.host
        return schemeMatches && hostMatches || (schemeMatches && primaryLink?.host == null)
    }

    fun canOpen(url: String): Boolean {
        val uri = Uri.parse(url)
        // A URL without a scheme can never be opened, even by the primary listener.
        val scheme = uri.scheme ?: return false
        val host = uri.host
        val isPrimaryFormat = matchesPrimaryFormat(uri)
        val linkWithHost = LinkFormat(scheme, host)
        val linkWithoutHost = LinkFormat(scheme, null)
        // The exact scheme and host entry wins over a scheme-only entry.
        val handler = secondaryListeners[linkWithHost]
            ?: secondaryListeners[linkWithoutHost]
        return isPrimaryFormat || handler != null
    }

    fun handle(url: String, info: ActionContext): Boolean {
        // The primary listener gets the first chance, and secondary listeners run only if it
        // declines or does not match.
        if (handlePrimary(url, info)) {
            return true
        }
        val uri = Uri.parse(url)
        val scheme = uri.scheme ?: return false
        val host = uri.host
        val linkWithHost = LinkFormat(scheme, host)
        val linkWithoutHost = LinkFormat(scheme, null)
        val listener = secondaryListeners[linkWithHost]
            ?: secondaryListeners[linkWithoutHost]
        if (listener != null) {
            // If an exact-host listener returns false, the scheme-only listener is not tried.
            return if (listener.invoke(url, info)) {
                Am4Log.d("Deep link $url handled by secondary listener")
                true
            } else {
                false
            }
        }
        return false
    }

    fun handlePrimary(url: String, info: ActionContext): Boolean {
        val uri = Uri.parse(url)
        val isPrimaryFormat = matchesPrimaryFormat(uri)

        // Primary listener
        val listener = primaryListener
        if (listener != null && isPrimaryFormat && listener.invoke(url, info)) {
            Am4Log.d("Deep link $url handled by primary listener")
            return true
        }
        return false
    }

    fun registerDeepLinkListener(format: LinkFormat, listener: (String, ActionContext) -> Boolean) {
        // LinkFormat compares by value, so registering the same scheme and host again replaces the
        // earlier listener.
        secondaryListeners[format] = listener
    }

    fun removeDeepLinkListener(format: LinkFormat) {
        secondaryListeners.remove(format)
    }

    fun setPrimaryDeepLinkListener(
        format: LinkFormat?,
        listener: (String, ActionContext) -> Boolean
    ) {
        // Replaces both the format and the listener, so only one primary listener exists at a
        // time.
        primaryFormat = format
        primaryListener = listener
    }

}
