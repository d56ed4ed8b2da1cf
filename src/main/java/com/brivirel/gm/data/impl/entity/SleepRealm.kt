package com.brivirel.gm.data.impl.entity

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * One tracked sleep. The v3 migration made this class from the old "Alarm" class; stateName and
 * qualityName hold SleepState and SleepQuality names.
 */
open class SleepRealm : RealmObject() {

    @PrimaryKey
    var sleepId: Long = 0

    var startTime: Long = 0

    var endTime: Long = 0

    var alarmTime: Long = 0

    var alarmId: Long = 0

    var sleepGoal: Int = 0

    var startTimezoneOffset: Int = 0

    var endTimezoneOffset: Int = 0

    var startTimezone: String? = null

    var endTimezone: String? = null

    var stateName: String? = null

    var sleepTime: Int = 0

    var sleepDebt: Int = 0

    var qualityName: String? = null

    var awakeDuration: Int = 0

    var liteDuration: Int = 0

    var deepDuration: Int = 0

    var remDuration: Int = 0

    var noDataDuration: Int = 0
}
