/*
 * Bundles help mail texts and an optional JavaScript interface, defaulting to empty strings and
 * null.
 */
package com.brivirel.android.web.help

data class HelpConfig(
    val mailDialogTitle: String = "",
    val mailSubject: String = "",
    val mailText: String = "",
    val helpScriptInterface: HelpJsInterface? = null
)
