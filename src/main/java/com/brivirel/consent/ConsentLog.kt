/*
 * Sends consent log messages to Timber under the tag "Consent". There is one wrapper per log
 * level, and the args fill format placeholders in msg.
 */
package com.brivirel.consent

import timber.log.Timber

internal object ConsentLog {

    fun d(msg: String, vararg args: Any) = Timber.tag("Consent").d(msg, *args)

    fun i(msg: String, vararg args: Any) = Timber.tag("Consent").i(msg, *args)

    fun v(msg: String, vararg args: Any) = Timber.tag("Consent").v(msg, *args)

    fun w(msg: String, vararg args: Any) = Timber.tag("Consent").w(msg, *args)

    fun e(msg: String, vararg args: Any) = Timber.tag("Consent").e(msg, *args)

    /**
     * This overload passes the throwable first, in the order Timber's API expects.
     */
    fun e(msg: String, throwable: Throwable) = Timber.tag("Consent").e(throwable, msg)

    fun wtf(msg: String, vararg args: Any) = Timber.tag("Consent").wtf(msg, *args)

}
