package com.brivirel.am4.util

import android.content.Context
import android.content.SharedPreferences
import com.brivirel.android.AppContext

/**
 * Shared preferences implementation.
 */
internal class Prefs(name: String) {

    // Creates the SharedPreferences instance on first access
    private val lazyPrefs = lazy { AppContext.app.getSharedPreferences(name, Context.MODE_PRIVATE) }
    private val prefs: SharedPreferences
        get() = lazyPrefs.value

    /**
     * Retrieves all values from the preferences.
     *
     * @return Map containing a list of the preferences.
     */
    fun all(): Map<String, String> {
        val result: MutableMap<String, String> = mutableMapOf()
        for ((key, value) in prefs.all) {
            result[key] = value.toString()
        }
        return result
    }

    /**
     * Retrieves value of specified key
     *
     * @param key       the name of the preference to retrieve.
     * @param default  value to return if this preference does not exist.
     * @return Returns the preference value if it exists, or defValue.
     * Throws ClassCastException if there is a preference with this name that is not a string.
     */
    operator fun get(key: String, default: String? = null): String? =
        prefs.getString(key, default)

    /**
     * Puts value in preferences by key
     */
    operator fun set(key: String, value: String) {
        prefs.edit().putString(key, value).apply()
    }

    /**
     * Sets multiple values to storage
     */
    fun setAll(properties: Map<String, String>) {
        properties.apply {
            prefs.edit()
                .apply { for (property in properties) putString(property.key, property.value).apply() }
                .apply()
        }
    }

    /**
     * Processes passed code with preferences Editor instance, then applies result
     */
    fun process(action: SharedPreferences.Editor.() -> Unit) {
        with(prefs.edit()) {
            action(this)
            apply()
        }
    }
}
