/*
 * Sends log calls through Timber under one fixed tag, so messages from these helpers can be
 * filtered together. Each method forwards its format string and arguments at the matching
 * priority.
 */
package com.brivirel.billing.client

import timber.log.Timber

object BillingClientLog {

    private const val TAG = "BillingClient"

    fun v(msg: String, vararg args: Any) {
        Timber.tag(TAG).v(msg, *args)
    }

    fun i(msg: String, vararg args: Any) {
        Timber.tag(TAG).i(msg, *args)
    }

    /**
     * Only this level accepts null format arguments.
     */
    fun d(msg: String, vararg args: Any?) {
        Timber.tag(TAG).d(msg, *args)
    }

    fun w(msg: String, vararg args: Any) {
        Timber.tag(TAG).w(msg, *args)
    }

    fun e(msg: String, vararg args: Any) {
        Timber.tag(TAG).e(msg, *args)
    }

    /**
     * Timber takes the throwable before the message, so the argument order is swapped here.
     */
    fun e(msg: String, throwable: Throwable) {
        Timber.tag(TAG).e(throwable, msg)
    }

    fun wtf(msg: String, vararg args: Any) {
        Timber.tag(TAG).wtf(msg, *args)
    }
}
