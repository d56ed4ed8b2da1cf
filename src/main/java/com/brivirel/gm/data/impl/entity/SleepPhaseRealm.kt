package com.brivirel.gm.data.impl.entity

import io.realm.RealmObject

/**
 * One sleep phase. alarmId holds the id of the sleep, a name kept from the old "SleepEvent" class.
 */
open class SleepPhaseRealm : RealmObject() {

    var alarmId: Long = 0

    var startTime: Long = 0

    var endTime: Long = 0

    var typeName: String? = null

    var version: Int = 0

    var height: Double = 0.0
}
