/*
 * Converts between billing periods: countInOtherPeriod picks a lookup table by the receiver and
 * reads the argument's entry from it, so WEEK.countInOtherPeriod(YEAR) returns 52.
 */
package com.brivirel.billing.client.data

import androidx.annotation.Keep

@Keep
enum class Period {

	WEEK,
	MONTH,
	YEAR;

	private fun monthsCountInPeriod(period: Period): Int =
		when (period) {
			// A week holds no whole month, so the count rounds down to zero; the zeros in the
			// years table below follow the same rule.
			WEEK -> 0
			MONTH -> 1
			YEAR -> 12
		}

	private fun weeksCountInPeriod(period: Period): Int =
		when (period) {
			WEEK -> 1
			MONTH -> 4
			YEAR -> 52
		}

	private fun yearsCountInPeriod(period: Period): Int =
		when (period) {
			WEEK -> 0
			MONTH -> 0
			YEAR -> 1
		}

	// Number of whole units of this period contained in [other].
	fun countInOtherPeriod(other: Period): Int =
		when (this) {
			WEEK -> weeksCountInPeriod(other)
			MONTH -> monthsCountInPeriod(other)
			YEAR -> yearsCountInPeriod(other)
		}

}
