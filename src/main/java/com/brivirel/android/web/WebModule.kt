/*
 * Turns on web features only when the assets contain web/web_config.json. initModule sets up
 * WebStorage and parses that JSON with Gson into a WebConfig. When the config names a help
 * version, it initializes HelpManager and gives it a default HelpConfig. restart later refreshes
 * help under the same condition.
 */
package com.brivirel.android.web

import android.app.Application
import androidx.annotation.Keep
import com.brivirel.android.config.Config
import com.brivirel.android.config.WebConfig
import com.brivirel.android.ext.WebModuleApi
import com.brivirel.android.module.ModuleInitializer
import com.brivirel.android.web.help.HelpConfig
import com.brivirel.android.web.help.HelpManager
import com.google.gson.Gson
import timber.log.Timber

@Keep
class WebModule : ModuleInitializer, WebModuleApi {

    private lateinit var webConfig: WebConfig

    private fun isModuleSupported(app: Application) = app.assets.list(WEB_CONFIG_DIRECTORY)?.contains(WEB_CONFIG_FILE) ?: false

    private fun loadWebConfig(app: Application): WebConfig {
        return Gson().fromJson(app.assets.open(WEB_CONFIG_ASSETS_PATH).bufferedReader().use { it.readText() }, WebConfig::class.java)
    }

    override fun initModule(app: Application, config: Config) {
        if (!isModuleSupported(app)) return

        // A WebStorage failure is logged, and the config still loads after it.
        runCatching {
            WebStorage.init(app)
        }.getOrElse {
            Timber.tag("WebModule").e(it)
        }

        // Exceptions from opening or parsing the asset are not caught here, and webConfig then
        // stays uninitialized.
        webConfig = loadWebConfig(app)
        if (webConfig.helpVersion != null) {
            HelpManager.init(app, webConfig.toHelpConfig(app))
            // The help screen needs a configuration before it opens; nothing else gives one, so the
            // defaults (the device details as mail text, no script interface) are set here.
            HelpManager.updateConfiguration(HelpConfig())
        }
    }

    override fun restart(application: Application) {
        // The isInitialized check covers a restart before initModule, after an unsupported asset
        // set, or after a failed load.
        if (::webConfig.isInitialized && webConfig.helpVersion != null) HelpManager.updateHelp()
    }

    companion object {
        const val WEB_CONFIG_DIRECTORY = "web"
        const val WEB_CONFIG_FILE = "web_config.json"
        const val WEB_CONFIG_ASSETS_PATH = "$WEB_CONFIG_DIRECTORY/$WEB_CONFIG_FILE"
    }
}
