/*
 * Deletes a download by id and blocks until the first result, logging any failure instead of
 * throwing it.
 */
package com.brivirel.android.web.utils

import com.tonyodev.fetch2rx.RxFetch

import timber.log.Timber

internal fun RxFetch.deleteBlockingQuietly(id: Int) {
    try {
        delete(id).flowable.blockingFirst()
    } catch (t: Throwable) {
        Timber.tag("WebStorage").e(t)
    }
}
