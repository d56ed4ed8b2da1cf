/*
 * Picks the help page that matches the device, using the languages and variants bundled under
 * web/help in the app's assets. Instances come only from build, which scans that folder once and
 * records each language code and each premium/theme pair found in file names. Both path methods
 * then combine the system locale, the caller's premium flag and the night-mode setting, and each
 * choice falls back to what the assets contain. The same help_LANG_ACCESS_THEME name is used for
 * the bundled asset and for the downloadable zip. Languages and configurations are collected
 * separately, so a chosen combination is not checked against the actual file list.
 */
package com.brivirel.android.web.help

import android.app.Application
import com.brivirel.android.config.HelpWebConfig
import com.brivirel.android.web.utils.isNightMode
import java.io.File
import java.util.Locale

internal class HelpPathBuilder private constructor(
    private val application: Application,
    private val supportedLanguages: Set<String>,
    private val supportedConfigurations: Set<Configuration>
) {

    private enum class Theme {
        LIGHT, DARK
    }

    private data class Configuration(val premium: Boolean, val theme: Theme)

    /**
     * Maps the system locale to an upper-case asset language code, or to "EN" when no bundled file
     * uses that code. For example, zh_TW matches Locale.TRADITIONAL_CHINESE and becomes "ZH-HANT",
     * and de_AT becomes "DE".
     */
    private fun detectLanguage(): String {
        val locale = Locale.getDefault()
        log("system locale: $locale")
        val truncatedLocale = Locale(locale.language, locale.country)
        /**
         * Simplified Chinese matches either on language plus country or on the Hans script, so a
         * locale like zh-Hans-SG is still detected.
         */
        val isSimplifiedChinese = truncatedLocale == Locale.SIMPLIFIED_CHINESE
                || (locale.language == Locale.SIMPLIFIED_CHINESE.language && locale.script == "Hans")
        val isTraditionalChinese = truncatedLocale == Locale.TRADITIONAL_CHINESE
                || (locale.language == Locale.TRADITIONAL_CHINESE.language && locale.script == "Hant")
        log("truncated locale: $truncatedLocale")
        val language = when {
            isSimplifiedChinese -> "ZH-HANS"
            isTraditionalChinese -> "ZH-HANT"
            // Locales whose language equals that of Locale("in") map to "ID" rather than to their
            // upper-cased language code.
            locale.language == Locale("in").language -> "ID"
            else -> locale.language.uppercase()
        }
        log("detected language: $language")
        return if (language in supportedLanguages) language else "EN"
    }

    /**
     * The caller's flag is used only when both free and paid files exist. Otherwise the result
     * follows what is bundled: with only paid files, even a non-premium user gets "paid", and with
     * no help files at all the result is "free".
     */
    private fun getAccessType(isPremium: Boolean): String {
        val hasFreeConfiguration = supportedConfigurations.firstOrNull { it.premium.not() } != null
        val hasPremiumConfiguration = supportedConfigurations.firstOrNull { it.premium } != null
        val premium = if (hasFreeConfiguration && hasPremiumConfiguration) {
            isPremium
        } else {
            hasPremiumConfiguration
        }
        return if (premium) "paid" else "free"
    }

    /**
     * Night mode is used only when both themes exist; otherwise the single bundled theme wins, and
     * with no help files the result is "light".
     */
    private fun getThemeName(app: Application): String {
        val autoTheme = if (app.isNightMode) Theme.DARK else Theme.LIGHT
        val hasDarkTheme = supportedConfigurations.any { it.theme == Theme.DARK }
        val hasLightTheme = supportedConfigurations.any { it.theme == Theme.LIGHT }
        val theme = if (hasDarkTheme && hasLightTheme) {
            autoTheme
        } else {
            if (hasDarkTheme) Theme.DARK else Theme.LIGHT
        }
        return if (theme == Theme.LIGHT) "light" else "dark"
    }

    fun buildAssetsPath(isPremium: Boolean): String {
        val language = detectLanguage()
        val accessType = getAccessType(isPremium)
        val themeName = getThemeName(application)
        return "$ASSETS_PATH/help_${language}_${accessType}_$themeName.html"
    }

    fun buildWebUrl(helpWebConfig: HelpWebConfig, isPremium: Boolean): String {
        val language = detectLanguage()
        val accessType = getAccessType(isPremium)
        val themeName = getThemeName(application)
        return "${System.getProperty("brivirel.server.help") ?: "https://" + helpWebConfig.webContentHost}/containers/${helpWebConfig.appId}/${helpWebConfig.version}/optimized/android/src/separate/help_${language}_${accessType}_$themeName.zip"
    }

    companion object {

        const val ASSETS_PATH = "web/help"

        private fun log(msg: String) {
            HelpManager.log(msg)
        }

        /**
         * A null asset listing leaves both sets empty. The builder then returns "EN", "free" and
         * "light".
         */
        fun build(app: Application): HelpPathBuilder {
            val supportedConfigurations = mutableSetOf<Configuration>()
            val supportedLanguages = mutableSetOf<String>()
            app.assets.list(ASSETS_PATH)?.forEach {
                if (it.startsWith("help_")) {
                    // For help_EN_paid_dark.html, the parts are [help, EN, paid, dark]. Any access
                    // value other than "paid" counts as free, and any theme other than "dark"
                    // counts as light.
                    val fileName = it.split(".")[0]
                    val fileNameParams = fileName.split("_")
                    val premium = fileNameParams[2] == "paid"
                    val theme = if (fileNameParams[3] == "dark") Theme.DARK else Theme.LIGHT
                    supportedLanguages.add(fileNameParams[1])
                    supportedConfigurations.add(Configuration(premium, theme))
                }
            }
            val stringBuilder = StringBuilder()
            supportedConfigurations.forEach {
                stringBuilder.append(", {premium:${it.premium}, theme=${it.theme}}")
            }
            val languageBuilder = StringBuilder()
            supportedLanguages.forEach {
                languageBuilder.append(", $it")
            }
            log("supported configurations: ${stringBuilder.toString().replace(", ", "")}")
            log("supported languages: ${languageBuilder.toString().replace(", ", "")}")
            return HelpPathBuilder(app, supportedLanguages, supportedConfigurations)
        }

        fun isHelpFile(file: File): Boolean {
            // Only a regular file named exactly index.html counts; directories with that name do
            // not.
            return file.isFile && file.name == "index.html"
        }

    }


}
