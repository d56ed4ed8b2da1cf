/*
 * Totals the days of every given week; an empty list gives 0.
 */
package com.brivirel.gm.trends.adapter

import com.brivirel.gm.data.domain.entity.Week

internal object DaysCounter : (List<Week>) -> Int {

    override fun invoke(weeks: List<Week>): Int = weeks.sumOf { it.days.size }
}
