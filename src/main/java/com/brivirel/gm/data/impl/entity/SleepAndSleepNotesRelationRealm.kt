package com.brivirel.gm.data.impl.entity

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * This entity represents relation 'many-to-many' between sleep and sleep notes
 */
open class SleepAndSleepNotesRelationRealm : RealmObject() {

    /**
     * Each row links one sleepId to one sleepNoteId. Many rows together form the many-to-many
     * relation.
     */
    companion object {
        const val FIELD_ID = "id"
    }

    @PrimaryKey
    var id: Long = 0

    var sleepId: Long = 0

    var sleepNoteId: Long = 0
}
