/*
 * Lists the kinds of trends items, each tied to a string array resource. The last four reuse the
 * same array as NORMAL.
 */
package com.brivirel.gm.trends.impl

import com.brivirel.goodmornings.R

enum class TrendsType constructor(val stringArrayId: Int) {
    SLEEP_QUALITY(R.array.trends_sleep_quality),
    ASLEEP(R.array.trends_asleep),
    SLEEP_DEBT(R.array.trends_sleep_debt),
    WENT_TO_BED(R.array.trends_went_to_bed),
    WAKE_UP(R.array.trends_wake_up),
    SLEEP_STAGES(R.array.trends_sleep_stages),
    NORMAL(R.array.trends_normal),
    SLEEP_NOTES(R.array.trends_normal),
    SLEEP_NOTES_EMPTY(R.array.trends_normal),
    TRENDS_BANNER(R.array.trends_normal)
}
