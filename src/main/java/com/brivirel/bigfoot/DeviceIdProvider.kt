package com.brivirel.bigfoot

import android.content.Context
import com.brivirel.android.AppContext
import java.util.UUID

/**
 * The id BigFoot and the other platform services know this install by: made once and kept.
 */
object DeviceIdProvider {
    private const val PREFS = "bigfoot_device"
    private const val KEY_DEVICE_ID = "device_id"

    @JvmStatic
    @Synchronized
    fun provide(): String {
        val prefs = AppContext.app.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        return prefs.getString(KEY_DEVICE_ID, null)
            ?: UUID.randomUUID().toString().also { prefs.edit().putString(KEY_DEVICE_ID, it).apply() }
    }
}
