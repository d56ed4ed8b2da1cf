package com.brivirel.android.transaction.manager.util

import android.content.Context
import com.brivirel.android.transaction.manager.data.event.PurchaseEvent
import com.google.gson.Gson

/**
 * The transaction manager's own preferences; the purchase event is kept as JSON.
 */
internal class Prefs(context: Context) {

    private val prefs = context.getSharedPreferences("transaction_manager_prefs", Context.MODE_PRIVATE)
    private val gson = Gson()

    var ldTrackId: String?
        get() = prefs.getString(KEY_LD_TRACK_ID, null)
        set(value) = prefs.edit().putString(KEY_LD_TRACK_ID, value).apply()

    val integrations: String?
        get() = prefs.getString(KEY_INTEGRATIONS, null)

    val consent: String?
        get() = prefs.getString(KEY_CONSENT, null)

    /**
     * The last purchase made through an offer whose verification has not been tracked yet.
     */
    var nonTrackedPurchaseEvent: PurchaseEvent?
        get() = prefs.getString(KEY_NON_TRACKED_PURCHASE, null)?.let { gson.fromJson(it, PurchaseEvent::class.java) }
        set(value) = prefs.edit().putString(KEY_NON_TRACKED_PURCHASE, value?.let { gson.toJson(it) }).apply()

    private companion object {
        const val KEY_LD_TRACK_ID = "ld_track_id"
        const val KEY_INTEGRATIONS = "integrations"
        const val KEY_CONSENT = "consent"
        const val KEY_NON_TRACKED_PURCHASE = "non_tracked_purchase_event"
    }
}

/**
 * Whether purchases were verified at least once on this install.
 */
internal class SyncState(context: Context) {

    private val prefs = context.getSharedPreferences("transaction_manager_prefs", Context.MODE_PRIVATE)

    fun isSynced(): Boolean = prefs.getBoolean(KEY_SYNCED, false)

    fun setSynced(synced: Boolean) = prefs.edit().putBoolean(KEY_SYNCED, synced).apply()

    private companion object {
        const val KEY_SYNCED = "synced"
    }
}

/**
 * Properties the app adds to each verification request; a null value removes one.
 */
internal class CustomProperties {

    private val properties = mutableMapOf<String, String>()

    @Synchronized
    fun set(key: String, value: String?) {
        if (value == null) properties.remove(key) else properties[key] = value
    }

    @Synchronized
    fun get(): Map<String, String> = properties.toMap()
}
