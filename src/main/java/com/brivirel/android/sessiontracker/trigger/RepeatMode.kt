/*
 * Source-only annotation for the two repeat modes; the due-trigger query treats INFINITY as
 * unlimited and FINITE as capped by repeat_count.
 */
package com.brivirel.android.sessiontracker.trigger

import androidx.annotation.LongDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
@LongDef(RepeatMode.FINITE, RepeatMode.INFINITY)
annotation class RepeatMode {
    companion object {
        const val FINITE = 1L
        const val INFINITY = 2L
    }
}
