/*
 * Logs through Timber under the tag BigFoot; HTTP traffic goes under BigFoot-http at debug level.
 */
package com.brivirel.bigfoot.util

import timber.log.Timber

internal object BigFootLog {
    private const val TAG = "BigFoot"

    fun d(message: String) {
        Timber.tag(TAG).d(message)
    }

    fun e(message: String, error: Throwable? = null) {
        Timber.tag(TAG).e(error, message)
    }

    fun http(message: String) {
        Timber.tag("$TAG-http").d(message)
    }
}
