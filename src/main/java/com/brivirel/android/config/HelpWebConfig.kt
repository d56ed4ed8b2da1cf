package com.brivirel.android.config

/**
 * Web config for help screens
 */
data class HelpWebConfig(val version: String, val appId: String, val webContentHost: String)
