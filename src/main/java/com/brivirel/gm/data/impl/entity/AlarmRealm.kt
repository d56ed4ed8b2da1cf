package com.brivirel.gm.data.impl.entity

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * One alarm, with the fields the v3 migration created. pickerTime is minutes since midnight and
 * rawWeekDays the WeekDays bits.
 */
open class AlarmRealm : RealmObject() {

    @PrimaryKey
    var alarmId: Long = 0

    var createdAt: Long = 0

    var editedAt: Long = 0

    var snoozedAt: Long = 0

    var nextRingTime: Long = 0

    var lastRingTime: Long = 0

    var pickerTime: Int = 0

    var isActive: Boolean = false

    var isFadeInEnabled: Boolean = false

    var isVibrationEnabled: Boolean = false

    var snoozeLength: Int = 0

    var soundTitle: String? = null

    var isBuiltInSound: Boolean = false

    var soundId: Long = 0

    var soundPath: String? = null

    var volume: Int = 0

    var note: String? = null

    var rawWeekDays: Int = 0
}
