package com.brivirel.android.verification.data

import android.content.Context

/**
 * Formats one unit; Period.format skips zero units and joins the rest.
 */
interface PeriodFormatter {

    /**
     * Generates a string representation of the duration.
     *
     * @param context A Context to fetch resources from.
     * @param duration A [Period.Duration] to format.
     */
    fun format(context: Context, duration: Period.Duration): String
}
