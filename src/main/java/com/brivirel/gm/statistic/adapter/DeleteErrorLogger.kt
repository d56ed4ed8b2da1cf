/*
 * Forwards a throwable and its message to L.e for failed delete streams.
 */
package com.brivirel.gm.statistic.adapter

import com.brivirel.gm.util.log.L

internal object DeleteErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        L.e(e, e.message)
    }
}
