/*
 * Stores, per group name, a last-known granted flag and an incrementing counter in the private
 * preferences file "sdk_perm". The file is opened lazily on first use.
 */
package com.brivirel.bigfoot.permission

import android.content.Context
import android.content.SharedPreferences

class PermissionSettings(context: Context) {

    private val preferencesLazy: Lazy<SharedPreferences> = lazy {
        context.getSharedPreferences("sdk_perm", Context.MODE_PRIVATE)
    }

    private val preferences: SharedPreferences
        get() = preferencesLazy.value

    fun getPermissionGroupState(group: String, defaultValue: Boolean): Boolean? {
        // Returns null when no flag has been stored, so callers can tell "never recorded" apart
        // from false.
        return if (!preferences.contains(PREFIX_PERMISSION_GROUP + group)) null else preferences.getBoolean(
            PREFIX_PERMISSION_GROUP + group, defaultValue
        )
    }

    fun setPermissionGroupState(group: String, value: Boolean) {
        preferences.edit().putBoolean(PREFIX_PERMISSION_GROUP + group, value).apply()
    }

    /**
     * A missing counter reads as 0, so the first call stores and returns 1.
     */
    fun incPermissionGroupCount(group: String): Int {
        val count = getPermissionCount(group)
        preferences.edit().putInt(PREFIX_PERMISSION_GROUP_COUNT + group, count + 1).apply()
        return count + 1
    }

    private fun getPermissionCount(group: String): Int {
        return preferences.getInt(PREFIX_PERMISSION_GROUP_COUNT + group, 0)
    }

    companion object {

        private const val PREFIX_PERMISSION_GROUP = "pg:"

        /**
         * Counter keys share the "pg:" start, but the extra "counter:" segment keeps them apart
         * from flag keys.
         */
        private const val PREFIX_PERMISSION_GROUP_COUNT = "pg:counter:"
    }
}
