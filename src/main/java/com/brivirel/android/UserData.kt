/*
 * Reads, observes, writes and removes values in the app's preferences DataStore. Each value is
 * addressed by the typed key that a UserDataType carries.
 */
package com.brivirel.android

import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

object UserData {

    private val userDataStore = AppContext.app.userDataStore

    /**
     * Takes one snapshot through first(). The default stands in only for a missing key, so null
     * comes back when both are absent.
     */
    suspend fun <T> get(type: UserDataType<T>, default: T? = null): T? {
        return userDataStore.data
            .map { data -> data[type.key] ?: default }
            .first()
    }

    fun <T> observe(type: UserDataType<T>): Flow<T?> {
        return userDataStore.data.map { data -> data[type.key] }
    }

    suspend fun <T> remove(type: UserDataType<T>) {
        userDataStore.edit { data -> data.remove(type.key) }
    }

    suspend fun <T> set(type: UserDataType<T>, value: T) {
        userDataStore.edit { data -> data[type.key] = value }
    }
}
