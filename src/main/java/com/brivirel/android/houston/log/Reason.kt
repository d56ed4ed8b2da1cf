/*
 * Base type for reasons, whose subclasses each supply a fixed name string.
 */
package com.brivirel.android.houston.log

sealed class Reason {
    abstract val name: String
}
