package com.brivirel.android

import com.brivirel.android.config.Config

/**
 * Hears when the platforms config for the app's distribution and premium configuration is known.
 */
fun interface OnConfigAvailableListener {
    fun onConfigAvailable(config: Config)
}
