/*
 * Realm model for a user or default sleep note, keyed by sleepNoteId. Its companion constants are
 * the class and field names that the V6 migration passes to the dynamic schema.
 */
package com.brivirel.gm.data.impl.entity

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class SleepNoteRealm() : RealmObject() {

    companion object {
        const val SLEEP_NOTES_REALM = "SleepNoteRealm"

        const val FIELD_SLEEP_NOTE_ID = "sleepNoteId"
        const val FIELD_RESOURCE_ID_NAME = "resourceIdName"
        const val FIELD_SORT_INDEX = "sortIndex"

        const val DEFAULT_SORT = -1
    }

    @PrimaryKey
    var sleepNoteId: Long = 0

    //e.g. "com.package.example:string/sleep_note_alcohol"
    var resourceIdName: String? = null

    var customName: String? = null

    var sortIndex: Int = 0

    /**
     * The no-argument constructor, which Realm uses, sets sortIndex to DEFAULT_SORT. The secondary
     * constructor then overwrites it with its argument.
     */
    init {
        sortIndex = DEFAULT_SORT
    }

    constructor(
            sleepNoteId: Long,
            resourceIdName: String?,
            customName: String?,
            sortIndex: Int
    ) : this() {
        this.sleepNoteId = sleepNoteId
        this.resourceIdName = resourceIdName
        this.customName = customName
        this.sortIndex = sortIndex
    }
}
