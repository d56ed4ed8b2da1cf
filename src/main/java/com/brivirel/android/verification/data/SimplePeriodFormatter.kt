/*
 * Formats each duration through its plurals resource.
 */
package com.brivirel.android.verification.data

import android.content.Context

class SimplePeriodFormatter : PeriodFormatter {

    /**
     * The count is passed twice: once to pick the plural form, and once as the format argument.
     */
    override fun format(context: Context, duration: Period.Duration): String =
        context.resources.getQuantityString(
            duration.pluralsResId,
            duration.duration,
            duration.duration
        )
}
