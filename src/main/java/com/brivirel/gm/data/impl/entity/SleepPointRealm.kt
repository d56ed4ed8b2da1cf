package com.brivirel.gm.data.impl.entity

import io.realm.RealmObject

/**
 * One window of sensor data. alarmId holds the id of the sleep, a name kept from the old
 * "SleepPoint" class.
 */
open class SleepPointRealm : RealmObject() {

    var alarmId: Long = 0

    var startTime: Long = 0

    var endTime: Long = 0

    var maxData: Double = 0.0
}
