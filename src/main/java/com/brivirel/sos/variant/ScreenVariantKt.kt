/*
 * Puts the series under "series_id", returning the same bundle for chaining.
 */
@file:JvmName("ScreenVariantKt")

package com.brivirel.sos.variant

import android.os.Bundle

fun Bundle.putSeries(series: String): Bundle {
    putString("series_id", series)
    return this
}
