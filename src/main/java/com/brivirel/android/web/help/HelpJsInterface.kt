/*
 * Exposes device details to page JavaScript through @JavascriptInterface methods and forwards
 * script errors to HelpManager.log. Resources and WindowManager are taken once from the
 * constructor context.
 */
package com.brivirel.android.web.help

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Point
import android.os.Build
import android.view.WindowManager
import android.webkit.JavascriptInterface

open class HelpJsInterface(
    context: Context,
    var name: String = DEFAULT_INTERFACE_NAME
) {
    private val resources: Resources = context.resources
    private val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    @JavascriptInterface
    open fun getManufacturer(): String = Build.MANUFACTURER

    @JavascriptInterface
    open fun getAdditional(): String {
        return "stub"
    }

    @JavascriptInterface
    open fun getOrientation(): String {
        // Any value other than landscape, including undefined, reports port.
        return if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            "land"
        } else {
            "port"
        }
    }

    @JavascriptInterface
    open fun getSize(): String {
        val display = windowManager.defaultDisplay
        val realSize = Point()
        display.getRealSize(realSize)
        // Uses the smaller real pixel dimension, so rotation keeps the bucket. For example,
        // 1080x2340 gives 1080 and so res3, while exactly 600 is still res2.
        val minSize = minOf(realSize.x, realSize.y)
        return when {
            minSize <= 300 -> "res1"
            minSize <= 600 -> "res2"
            else -> "res3"
        }
    }

    @JavascriptInterface
    open fun logException(message: String) {
        HelpManager.log("Error in JS: $message")
    }

    companion object {
        const val DEFAULT_INTERFACE_NAME = "AndroidFunction"
    }
}
