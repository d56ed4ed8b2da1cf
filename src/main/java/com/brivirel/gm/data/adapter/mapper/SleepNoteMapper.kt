/*
 * Converts sleep notes between the domain SleepNote and SleepNoteRealm, carrying sleepNoteId,
 * resourceIdName, customName and sortIndex each way. The list helpers return null for null input
 * and map each element otherwise.
 */
package com.brivirel.gm.data.adapter.mapper

import com.brivirel.gm.data.domain.entity.SleepNote
import com.brivirel.gm.data.impl.entity.SleepNoteRealm
import io.realm.RealmList

internal class SleepNoteMapper {

    fun map(input: SleepNoteRealm): SleepNote =
        SleepNote().apply {
            sleepNoteId = input.sleepNoteId
            resourceIdName = input.resourceIdName
            customName = input.customName
            sortIndex = input.sortIndex
        }

    fun mapListFromDb(input: List<SleepNoteRealm>?): List<SleepNote>? = input?.map { map(it) }

    /**
     * Passes the four fields by position, so their order must match SleepNoteRealm's constructor
     * parameters.
     */
    fun map(input: SleepNote): SleepNoteRealm =
        SleepNoteRealm(input.sleepNoteId, input.resourceIdName, input.customName, input.sortIndex)

    fun mapListToDb(input: List<SleepNote>?): RealmList<SleepNoteRealm>? {
        if(input == null) return null

        return RealmList<SleepNoteRealm>().apply {
            input.forEach { add(map(it)) }
        }
    }
}
