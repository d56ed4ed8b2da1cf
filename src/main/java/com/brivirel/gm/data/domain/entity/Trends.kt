/*
 * Builds, on creation, seven empty Trend entries whose start dates fall on consecutive local day
 * boundaries ending today.
 */
package com.brivirel.gm.data.domain.entity

import android.app.AlarmManager
import com.brivirel.gm.alarm.impl.TimeProvider

class Trends(timeProvider: TimeProvider) {
    var trendsList: MutableList<Trend> = ArrayList()

    init {
        // One trend per day for the last seven local days, oldest first
        val time = timeProvider.currentTimeMillis()
        val localTime = time + timeProvider.timezone().getOffset(time)
        // Rounds local time down to the start of its day, so 1.5 days in millis becomes exactly
        // one day.
        val startDayTime = localTime - localTime % AlarmManager.INTERVAL_DAY
        var i = 6
        var j = 0
        while (i > -1) {
            val trend =  Trend()
            trend.startDate = startDayTime - i * AlarmManager.INTERVAL_DAY
            // Because j rises as i falls, each add appends, and the i = 6 entry lands at index 0.
            trendsList.add(j, trend)
            i--
            j++
        }
    }
}
