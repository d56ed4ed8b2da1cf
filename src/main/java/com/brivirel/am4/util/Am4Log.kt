/*
 * Sends log calls through Timber under fixed tags. General messages share one tag, while http logs
 * at info level under its own tag so HTTP traffic can be filtered apart.
 */
package com.brivirel.am4.util

import timber.log.Timber

object Am4Log {
    fun d(msg: String, vararg args: Any) {
        Timber.tag("AppMessages4G").d(msg, *args)
    }

    fun i(msg: String, vararg args: Any) {
        Timber.tag("AppMessages4G").i(msg, *args)
    }

    fun v(msg: String, vararg args: Any) {
        Timber.tag("AppMessages4G").v(msg, *args)
    }

    fun w(msg: String, vararg args: Any) {
        Timber.tag("AppMessages4G").w(msg, *args)
    }

    fun e(msg: String, vararg args: Any) {
        Timber.tag("AppMessages4G").e(msg, *args)
    }

    /**
     * The throwable is passed first so Timber logs its stack trace along with the message.
     */
    fun e(msg: String, throwable: Throwable) {
        Timber.tag("AppMessages4G").e(throwable, msg)
    }

    fun http(msg: String) {
        Timber.tag("HttpAm4").i(msg)
    }

    fun wtf(msg: String, vararg args: Any) {
        Timber.tag("AppMessages4G").wtf(msg, *args)
    }
}
