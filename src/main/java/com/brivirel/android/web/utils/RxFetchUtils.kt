package com.brivirel.android.web.utils

import com.tonyodev.fetch2rx.b_2

import timber.log.Timber

internal fun b_2.deleteBlockingQuietly(id: Int) {
    // Failures are logged under the WebStorage tag, never rethrown.
    try {
        a(id).a().b()
    } catch (t: Throwable) {
        Timber.tag("WebStorage").e(t)
    }
}
