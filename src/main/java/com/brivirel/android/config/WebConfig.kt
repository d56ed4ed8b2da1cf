/*
 * Holds the nullable help-screen fields that Gson fills from JSON and turns them into a
 * HelpWebConfig whose fields are non-null.
 */
package com.brivirel.android.config

import android.app.Application
import com.google.gson.annotations.SerializedName

/**
 * Web config for help screens. Used for Gson parsing
 */
class WebConfig {
    @SerializedName("help_version")
    var helpVersion: String? = null

    @SerializedName("app_id")
    var appId: String? = null

    @SerializedName("web_content_host")
    var webContentHost: String? = null

    /**
     * help_version is required and throws IllegalArgumentException when absent; app_id falls back
     * to the package name and web_content_host to a fixed host.
     */
    fun toHelpConfig(app: Application) = HelpWebConfig(
        helpVersion ?: throw IllegalArgumentException("'help_version' should be specified"),
        appId ?: app.packageName,
        webContentHost ?: "content.example"
    )
}
