/*
 * Persists settings for the houston component in one private SharedPreferences file: configuration
 * JSON under a current and a legacy key, attribution JSON, track ids, a set of sub track ids, and
 * a region. Each suspend accessor moves its read or write onto the IO dispatcher, while the region
 * property reads on the caller's thread. Writes use apply(), so later reads through the same
 * instance see the new value at once while the disk write finishes in the background.
 */
package com.brivirel.android.houston.storage.disk

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HoustonSettings(context: Context) {

    companion object {
        private const val SP_NAME = "houston"
        private const val KEY_CFG_V1 = "config_v1"
        /**
         * Only read, through getLegacyConfigJson; no method here writes this key, unlike
         * KEY_CFG_V1.
         */
        private const val KEY_CFG = "config"
        private const val KEY_ATTR = "attr"
        private const val KEY_LD_TRACK_ID = "ldtrackid"
        private const val KEY_SUB_LD_TRACK_ID = "subldtrackid"
        private const val KEY_SUB_LD_TRACK_IDS = "subldtrackids"
        private const val KEY_REGION = "region"
    }

    /**
     * Opened only on first access, so constructing the class does no disk I/O.
     */
    private val sharedPreferences by lazy { context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE) }

    suspend fun getConfigJson(): String? = withContext(Dispatchers.IO) { preferences.getString(KEY_CFG_V1, null) }
    suspend fun getAttributionJson(): String? = withContext(Dispatchers.IO) { preferences.getString(KEY_ATTR, null) }
    suspend fun getLegacyConfigJson(): String? = withContext(Dispatchers.IO) { preferences.getString(KEY_CFG, null) }
    suspend fun getLdTrackId(): String? = withContext(Dispatchers.IO) { preferences.getString(KEY_LD_TRACK_ID, null) }
    suspend fun getSubLdTrackId(): String? = withContext(Dispatchers.IO) { preferences.getString(KEY_SUB_LD_TRACK_ID, null) }
    suspend fun getSubLdTrackIds(): Set<String>? = withContext(Dispatchers.IO) { preferences.getStringSet(KEY_SUB_LD_TRACK_IDS, null) }
    val region: String?
        get() = preferences.getString(KEY_REGION, null)

    /**
     * Passing null removes the key, so getConfigJson then returns null.
     */
    suspend fun setConfigJson(configJson: String?) {
        withContext(Dispatchers.IO) {
            preferences.edit().putString(KEY_CFG_V1, configJson).apply()
        }
    }

    suspend fun setLdTrackId(trackId: String?) {
        withContext(Dispatchers.IO) {
            preferences.edit().putString(KEY_LD_TRACK_ID, trackId).apply()
        }
    }

    suspend fun setSubLdTrackId(trackId: String?) {
        withContext(Dispatchers.IO) {
            preferences.edit().putString(KEY_SUB_LD_TRACK_ID, trackId).apply()
        }
    }

    suspend fun setRegion(region: String?) {
        withContext(Dispatchers.IO) {
            preferences.edit().putString(KEY_REGION, region).apply()
        }
    }

    /**
     * Copies the stored set before adding, since the set returned by getStringSet must not be
     * modified in place; adding an id already present leaves the set unchanged.
     */
    suspend fun addSubLdTrackId(trackId: String) {
        withContext(Dispatchers.IO) {
            val ids = (getSubLdTrackIds() ?: emptySet()).toMutableSet()
            ids.add(trackId)
            preferences.edit().putStringSet(KEY_SUB_LD_TRACK_IDS, ids).apply()
        }
    }

    private val preferences: SharedPreferences
        get() = sharedPreferences
}
