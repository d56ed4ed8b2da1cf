/*
 * Adds key-set helpers and a recursive structural equality for org.json values: similar on objects
 * and arrays descends into nested objects and arrays, compares other values with !=, and returns
 * false at the first mismatch.
 */
package com.brivirel.android.houston.utils

import org.json.JSONArray
import org.json.JSONObject

internal fun JSONObject.keySet(): Set<String> {
    val result = mutableSetOf<String>()
    val keys = keys()
    while (keys.hasNext()) {
        result.add(keys.next())
    }
    return result
}

internal fun JSONObject.keyArray() = keySet().toTypedArray<String>()

internal fun JSONArray.similar(other: Any?): Boolean {
    if (other !is JSONArray) return false
    // Arrays must match in length and element order, so [1,2] and [2,1] differ.
    if (length() != other.length()) return false
    for (i in 0 until length()) {
        val eItem: Any = get(i)
        val aItem: Any? = other[i]
        when {
            eItem is JSONObject -> when {
                !eItem.similar(aItem) -> return false
            }
            eItem is JSONArray -> when {
                !eItem.similar(aItem) -> return false
            }
            // Leaf values use equals, so an Int 1 and a Long 1 count as different.
            eItem != aItem -> return false
        }
    }
    return true
}

internal fun JSONObject.similar(other: Any?): Boolean {
    if (other !is JSONObject) return false
    // Key sets are compared first, so an extra key on either side fails before any value is read.
    if (keySet() != other.keySet()) return false
    for (name in keySet()) {
        val eItem = get(name)
        val aItem = other[name]
        when {
            eItem is JSONObject -> when {
                !eItem.similar(aItem) -> return false
            }
            eItem is JSONArray -> when {
                !eItem.similar(aItem) -> return false
            }
            eItem != aItem -> {
                return false
            }
        }
    }
    return true
}
