/*
 * Sends every message through Timber under the fixed tag SOS, forwarding format arguments
 * unchanged.
 */
package com.brivirel.sos

import timber.log.Timber

object SosLog {

    fun v(msg: String, vararg args: Any) {
        Timber.tag("SOS").v(msg, *args)
    }

    fun d(msg: String, vararg args: Any?) {
        Timber.tag("SOS").d(msg, *args)
    }

    fun i(msg: String, vararg args: Any) {
        Timber.tag("SOS").i(msg, *args)
    }


    fun w(msg: String, vararg args: Any) {
        Timber.tag("SOS").w(msg, *args)
    }

    fun e(msg: String, vararg args: Any) {
        Timber.tag("SOS").e(msg, *args)
    }

    /**
     * Timber takes the throwable before the message, so this overload reorders the arguments.
     */
    fun e(msg: String, throwable: Throwable) {
        Timber.tag("SOS").e(throwable, msg)
    }

    fun wtf(msg: String, vararg args: Any) {
        Timber.tag("SOS").wtf(msg, *args)
    }
}
