/*
 * Builder-style configuration for the sos module, where chained setters store a chooser factory,
 * URL scheme, chooser config and container theme. init hands the finished object to SosManager and
 * throws unless screenVariantChooser was called, even if the supplied lambda returns null.
 */
package com.brivirel.sos

import android.content.Context
import androidx.annotation.StyleRes

class ModuleConfig<T>(val context: Context) {

    /**
     * The default returns null but does not count as configured; the flag below records whether
     * the setter was called.
     */
    private var screenVariantChooser: suspend (T?) -> ScreenVariantChooser? = { null }
    private var screenVariantChooserSet = false
    private var urlScheme: String? = null
    private var chooserConfig: T? = null
    private var fragmentContainerTheme: Int? = null

    fun screenVariantChooser(
        screenScreenVariantChooser: suspend (T?) -> ScreenVariantChooser?
    ): ModuleConfig<T> = apply {
        screenVariantChooser = screenScreenVariantChooser
        screenVariantChooserSet = true
    }

    fun deepLinkUrlScheme(scheme: String): ModuleConfig<T> = apply {
        urlScheme = scheme
    }

    fun getUrlScheme() = urlScheme
    fun getChooserConfig() = chooserConfig
    fun getFragmentContainerTheme() = fragmentContainerTheme
    fun getScreenVariantChooser() = screenVariantChooser


    /**
     * Customize sos-manager.
     * @param theme Style resource to set as a fragment-container activity theme.
     */
    fun fragmentContainerTheme(@StyleRes theme: Int): ModuleConfig<T> = apply {
        fragmentContainerTheme = theme
    }

    fun init() {
        SosLog.w("Sos init called")
        if (!screenVariantChooserSet) {
            SosLog.e("screen variant chooser has not been configured")
            error("screen variant chooser has not been configured")
        }
        SosManager.init(this)
    }

    /**
     * Must be called from a coroutine; the argument is passed to the stored factory unchanged.
     */
    suspend fun prepareChooser(config: T?) = screenVariantChooser.invoke(config)

    /**
     * prepareChooser takes its config as a parameter and does not read this field.
     */
    fun withConfig(config: T): ModuleConfig<T> = apply {
        chooserConfig = config
    }
}
