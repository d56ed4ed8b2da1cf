/*
 * Converts sleep-to-sleep-note link records between the domain SleepAndSleepNoteRelation and
 * SleepAndSleepNotesRelationRealm, copying id, sleepId and sleepNoteId field by field. The list
 * helpers return null for null input. Otherwise they apply the single-item map to each element in
 * order, and the write direction collects the results into a RealmList.
 */
package com.brivirel.gm.data.adapter.mapper

import com.brivirel.gm.data.domain.entity.SleepAndSleepNoteRelation
import com.brivirel.gm.data.impl.entity.SleepAndSleepNotesRelationRealm
import io.realm.RealmList

internal class SleepAndSleepNoteRelationMapper {

    fun map(input: SleepAndSleepNotesRelationRealm): SleepAndSleepNoteRelation =
        SleepAndSleepNoteRelation().apply {
            id = input.id
            sleepId = input.sleepId
            sleepNoteId = input.sleepNoteId
        }

    fun mapListFromDb(input: List<SleepAndSleepNotesRelationRealm>?): List<SleepAndSleepNoteRelation>? =
        input?.map { map(it) }

    fun map(input: SleepAndSleepNoteRelation): SleepAndSleepNotesRelationRealm {
        val realm = SleepAndSleepNotesRelationRealm()
        // The input's fields are copied into the realm object
        realm.id = input.id
        realm.sleepId = input.sleepId
        realm.sleepNoteId = input.sleepNoteId
        return realm
    }

    fun mapListToDb(input: List<SleepAndSleepNoteRelation>?): RealmList<SleepAndSleepNotesRelationRealm>? {
        // A null list yields null, while an empty list yields an empty RealmList.
        if(input == null) return null

        return RealmList<SleepAndSleepNotesRelationRealm>().apply {
            input.forEach { add(map(it)) }
        }
    }
}
