/*
 * Adds a contains that takes a predicate and is true once any element matches.
 */
package com.brivirel.android.houston.utils

internal inline fun <T> Iterable<T>.contains(predicate: (T) -> Boolean): Boolean {
    return firstOrNull(predicate) != null
}
