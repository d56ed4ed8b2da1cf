/*
 * Realm model for a timed span with start and end times, a file name and amplitudes stored as
 * JSON, linked to a sleep by sleepId.
 */
package com.brivirel.gm.data.impl.entity

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class SnoreRealm() : RealmObject() {

    companion object {
        const val FIELD_SNORE_ID = "snoreId"
        /**
         * FIELD_ID is an alias for "snoreId", so the V4 migration's addField(FIELD_ID) and
         * addPrimaryKey(FIELD_SNORE_ID) refer to one field.
         */
        const val FIELD_ID = FIELD_SNORE_ID
        const val FIELD_SLEEP_ID = "sleepId"
        const val FIELD_START_TIME = "startTime"
    }

    @PrimaryKey
    var snoreId: Long = 0

    var sleepId: Long = 0

    var startTime: Long = 0

    var endTime: Long = 0

    var fileName: String = ""

    var amplitudesJson: String = ""

    constructor(
            snoreId: Long,
            sleepId: Long,
            startTime: Long,
            endTime: Long,
            fileName: String,
            amplitudesJson: String
    ) : this() {
        this.snoreId = snoreId
        this.sleepId = sleepId
        this.startTime = startTime
        this.endTime = endTime
        this.fileName = fileName
        this.amplitudesJson = amplitudesJson
    }
}
