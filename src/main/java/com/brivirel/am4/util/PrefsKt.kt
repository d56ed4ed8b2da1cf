@file:JvmName("PrefsKt")

package com.brivirel.am4.util

import com.google.gson.Gson
import java.util.Locale

/**
 * Deserializes string to class instance
 */
inline fun <reified T> String.deserialize(): T? {
    return try {
        val gson = Gson()
        gson.fromJson(this, T::class.java)

    } catch (e: Exception) {
        null
    }
}

/**
 * @return lowercase enum value name
 */
fun <T : Enum<T>> Enum<T>.lowerCased(): String = name.lowercase(Locale.US)

/**
 * Serializes enum to string value
 */
inline fun <reified T : Enum<T>> T.serialize(): String {
    return try {
        val gson = Gson()
        gson.toJsonTree(this, T::class.java).asString

    } catch (e: Exception) {
        // GSON may be unable to serialize to string some values.
        // Better to handle this carefully
        lowerCased()
    }
}

/**
 * Serializes class instance to string
 */
inline fun <reified T> T.serialize(): String? {
    return try {
        val gson = Gson()
        gson.toJson(this, T::class.java)

    } catch (e: Exception) {
        null
    }
}
