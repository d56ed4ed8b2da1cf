package com.brivirel.android.support

/**
 * How the user got premium in-app; [InappUnlock.setMode] stores its [value] as the "inapp_unlock" property.
 */
enum class InappUnlockMode(val value: String)
