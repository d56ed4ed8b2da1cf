/*
 * Keeps the default locale in a field: initialize reads it and registers a receiver that reads it
 * again on each locale change broadcast.
 */
package com.brivirel.device.info

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.brivirel.android.AppContext
import java.util.Locale

/**
 * Keeps the current locale, refreshed when the user changes it.
 */
object LocaleInfo {

    /**
     * Null until initialize runs; volatile because the receiver writes it while other threads read
     * it.
     */
    @Volatile
    var locale: Locale? = null
        private set

    fun initialize() {
        locale = Locale.getDefault()
        AppContext.app.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                locale = Locale.getDefault()
            }
        }, IntentFilter(Intent.ACTION_LOCALE_CHANGED))
    }
}
