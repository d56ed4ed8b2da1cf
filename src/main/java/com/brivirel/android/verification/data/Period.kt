package com.brivirel.android.verification.data

import android.content.Context
import com.brivirel.android.base.R
import com.brivirel.android.verification.data.Period.Duration.Companion.MONTH_DURATION
import com.brivirel.android.verification.data.Period.Duration.Companion.WEEK_DURATION
import com.brivirel.android.verification.data.Period.Duration.Companion.YEAR_DURATION
import java.time.Period as JavaTimePeriod

/**
 * A representation of a period parsed from an ISO-8601 string.
 *
 * The current implementation supports only basic durations: years, months, days, and weeks.
 */
class Period(val string: String?) {

    /**
     * Null or blank input skips parsing and yields a zero-day period.
     */
    private val period = if (string.isNullOrBlank()) JavaTimePeriod.ZERO else JavaTimePeriod.parse(string)
    /**
     * All fields below derive from this one day count, so years and months are approximations.
     */
    private val days: Int = period.totalDays()
    private val empty = days == 0

    /**
     * Example: 435 days splits into 1 year, 2 months (70 / 30), 1 week and 3 days. 360 to 364 days
     * give 12 months, never a year.
     */
    private val years = days / YEAR_DURATION
    private val months = (days % YEAR_DURATION) / MONTH_DURATION
    private val weeks = (days - years * YEAR_DURATION - months * MONTH_DURATION) / WEEK_DURATION
    private val remainingDays = (days - years * YEAR_DURATION - months * MONTH_DURATION) % WEEK_DURATION

    /**
     * Whether the duration is zero.
     */
    val isEmpty: Boolean
        get() = empty

    val year = Duration.Year(years)
    val month = Duration.Month(months)
    val week = Duration.Week(weeks)
    val day = Duration.Day(remainingDays)

    /**
     * Each total converts the whole day count to a single unit and truncates: 435 days is 14
     * months or 62 weeks.
     */
    val totalYears = Duration.Year(days / YEAR_DURATION)
    val totalMonths = Duration.Month(days / MONTH_DURATION)
    val totalWeeks = Duration.Week(days / WEEK_DURATION)
    val totalDays = Duration.Day(days)

    /**
     * Generates a matching string representation of the duration: [Duration.Year] > [Duration.Month] > [Duration.Week] > [Duration.Day].
     * @param context A Context to fetch resources from.
     * @param timeUnitSeparator A string to use as a separator between different duration units. Default: `, `.
     * @param formatter A [PeriodFormatter] to use for formatting particular duration units. Default: [SimplePeriodFormatter].
     */
    fun format(
        context: Context,
        timeUnitSeparator: String = ", ",
        formatter: PeriodFormatter = SimplePeriodFormatter(),
    ): String {
        // Zero units are dropped, so an empty period formats to an empty string.
        return listOf(year, month, week, day)
            .filter { it.duration > 0 }
            .joinToString(timeUnitSeparator) { duration -> duration.format(context, formatter) }
    }

    sealed class Duration(val duration: Int) {

        /**
         * Generates a string representation of this [Duration].
         * @param context A Context to fetch resources from.
         * @param formatter A [PeriodFormatter] to use for formatting.
         */
        fun format(context: Context, formatter: PeriodFormatter = SimplePeriodFormatter()): String =
            formatter.format(context, this)

        abstract val pluralsResId: Int

        abstract val unitResId: Int

        class Day(duration: Int) : Duration(duration) {
            override val pluralsResId: Int = R.plurals.day_plurals
            override val unitResId: Int = R.string.day
        }

        class Week(duration: Int) : Duration(duration) {
            override val pluralsResId: Int = R.plurals.week_plurals
            override val unitResId: Int = R.string.week
        }

        class Month(duration: Int) : Duration(duration) {
            override val pluralsResId: Int = R.plurals.month_plurals
            override val unitResId: Int = R.string.month
        }

        class Year(duration: Int) : Duration(duration) {
            override val pluralsResId: Int = R.plurals.year_plurals
            override val unitResId: Int = R.string.year
        }

        companion object {
            /**
             * These are fixed lengths, so twelve months (360 days) fall short of a year.
             */
            const val YEAR_DURATION = 365
            const val MONTH_DURATION = 30
            const val WEEK_DURATION = 7
        }
    }

    companion object {

        fun empty(): Period = Period("")
    }

    /**
     * Equality uses the source string, not the day count, so Period("") and Period(null) differ
     * even though both are empty.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as Period
        if (string != other.string) return false

        return true
    }

    override fun hashCode(): Int {
        // A null string hashes to 0, which keeps the hash consistent with equals.
        return string?.hashCode() ?: 0
    }
}

/**
 * Months count as 30 days and years as 365, matching the Duration constants.
 */
fun JavaTimePeriod.totalDays(): Int = years * 365 + (months * 30) + days
