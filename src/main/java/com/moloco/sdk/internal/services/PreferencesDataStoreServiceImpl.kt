/*
 * Stores, reads and deletes single typed values in a Preferences DataStore by string key. set
 * picks a typed key from the runtime type of the value and writes it in one edit transaction. Each
 * getX reads the current snapshot of the data flow once and looks up the key of that type. Each
 * removeX deletes its key in its own edit.
 */
package com.moloco.sdk.internal.services

import android.content.ContentValues
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

import com.moloco.sdk.internal.MolocoLogger

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Concrete implementation of [DataStoreService] utilizing Preferences DataStore.
 */
class PreferencesDataStoreServiceImpl(
    private val dataStore: DataStore<Preferences>,
) : DataStoreService {

    /**
     * Wraps one key write in dataStore.edit, which suspends until the change is committed, so a
     * get that runs after set returns sees the new value.
     */
    private suspend inline fun <T> typeSet(key: Preferences.Key<T>, value: T) {
        dataStore.edit { settings ->
            settings[key] = value
        }
    }

    /**
     * Dispatches on the runtime type, so set("count", 3) stores under intPreferencesKey("count")
     * and set("count", 3L) under the Long key; null, Short, Byte or any other type matches no
     * branch, is only logged as a warning, and nothing is written.
     */
    override suspend fun <T> set(key: String, newValue: T) {
        when (newValue) {
            is Int -> typeSet(intPreferencesKey(key), newValue)
            is String -> typeSet(stringPreferencesKey(key), newValue)
            is Float -> typeSet(floatPreferencesKey(key), newValue)
            is Double -> typeSet(doublePreferencesKey(key), newValue)
            is Long -> typeSet(longPreferencesKey(key), newValue)
            is Boolean -> typeSet(booleanPreferencesKey(key), newValue)
            else -> MolocoLogger.warn(ContentValues.TAG, "Unexpected value type: $newValue for key: $key")
        }
    }

    /**
     * Takes only the first emission, so this returns the current value once instead of following
     * later changes; it returns null when the key was never set or has been removed.
     */
    override suspend fun getInt(key: String): Int? =
        dataStore.data
            .map { preferences ->
                preferences[intPreferencesKey(key)]
            }.first()

    override suspend fun getString(key: String): String? =
        dataStore.data
            .map { preferences ->
                preferences[stringPreferencesKey(key)]
            }.first()

    override suspend fun getFloat(key: String): Float? =
        dataStore.data
            .map { preferences ->
                preferences[floatPreferencesKey(key)]
            }.first()

    override suspend fun getDouble(key: String): Double? =
        dataStore.data
            .map { preferences ->
                preferences[doublePreferencesKey(key)]
            }.first()

    override suspend fun getLong(key: String): Long? =
        dataStore.data
            .map { preferences ->
                preferences[longPreferencesKey(key)]
            }.first()

    override suspend fun getBoolean(key: String): Boolean? =
        dataStore.data
            .map { preferences ->
                preferences[booleanPreferencesKey(key)]
            }.first()

    /**
     * Each remove runs a separate edit, so clearing several keys means several committed writes.
     */
    override suspend fun removeInt(key: String) {
        dataStore.edit { preferences ->
            preferences.remove(intPreferencesKey(key))
        }
    }

    override suspend fun removeString(key: String) {
        dataStore.edit { preferences ->
            preferences.remove(stringPreferencesKey(key))
        }
    }

    override suspend fun removeFloat(key: String) {
        dataStore.edit { preferences ->
            preferences.remove(floatPreferencesKey(key))
        }
    }

    override suspend fun removeDouble(key: String) {
        dataStore.edit { preferences ->
            preferences.remove(doublePreferencesKey(key))
        }
    }

    override suspend fun removeLong(key: String) {
        dataStore.edit { preferences ->
            preferences.remove(longPreferencesKey(key))
        }
    }

    /**
     * Once this edit completes, getBoolean on the same key returns null.
     */
    override suspend fun removeBoolean(key: String) {
        dataStore.edit { preferences ->
            preferences.remove(booleanPreferencesKey(key))
        }
    }
}
