/*
 * Stores sleep–note links as SleepAndSleepNotesRelationRealm rows inside RxRealm transactions.
 * Each row holds a sleepId, a sleepNoteId and a generated id. The full link list comes from an
 * async Realm query, mapped to domain objects by the mapper. Adding a link does not look for an
 * existing pair, and removal deletes every row that matches the pair.
 */
package com.brivirel.gm.data.adapter.dao

import com.brivirel.gm.data.adapter.mapper.SleepAndSleepNoteRelationMapper
import com.brivirel.gm.data.domain.entity.SleepAndSleepNoteRelation
import com.brivirel.gm.data.impl.RxRealm
import com.brivirel.gm.data.impl.entity.SleepAndSleepNotesRelationRealm
import io.reactivex.Observable
import io.reactivex.Single

internal class SleepAndSleepNotesRelationDaoImpl(private val mapper: SleepAndSleepNoteRelationMapper) :
    SleepAndSleepNotesRelationDao {
    override fun addNoteToSleep(sleepId: Long, sleepNoteId: Long): Single<Long> {
        // The new id is the current maximum id plus one, or 1 when the table is empty. For
        // example, a maximum of 7 gives 8. It is computed in the same transaction block as the
        // insert.
        return RxRealm.transactionSingle { realm ->
            val updatedId =
                ((realm.where(SleepAndSleepNotesRelationRealm::class.java).max("id") ?: 0)
                    .toLong()) + 1L

            val realmObject = SleepAndSleepNotesRelationRealm()
            realmObject.id = updatedId
            realmObject.sleepId = sleepId
            realmObject.sleepNoteId = sleepNoteId

            realm.copyToRealm(realmObject)
            return@transactionSingle updatedId
        }
    }

    override fun getSleepAndSleepNotesRelation(): Observable<List<SleepAndSleepNoteRelation>> {
        // The first lambda builds the async query and the second turns each result snapshot into
        // domain objects.
        return RxRealm.queryList(
            { realm ->
                realm.where(SleepAndSleepNotesRelationRealm::class.java).findAllAsync()
            },
            { snapshot ->
                mapper.mapListFromDb(snapshot)
            }
        )
    }

    override fun getSleepNotesIds(sleepId: Long): Single<List<Long>> {
        // Returns the note ids in Realm result order, or an empty list when the sleep has no
        // links.
        return RxRealm.transactionSingle { realm ->
            val ids = mutableListOf<Long>()
            val realmRelation = realm.where(SleepAndSleepNotesRelationRealm::class.java)
                .equalTo("sleepId", sleepId)
                .findAll()

            realmRelation.forEach {
                ids.add(it.sleepNoteId)
            }
            return@transactionSingle ids
        }
    }

    override fun removeNoteFromSleep(sleepId: Long, sleepNoteId: Long): Single<Boolean> {
        // Emits the Boolean from deleteAllFromRealm, which is false when no row matched the pair.
        return RxRealm.transactionSingle { realm ->
            return@transactionSingle realm.where(SleepAndSleepNotesRelationRealm::class.java)
                .equalTo("sleepId", sleepId)
                .equalTo("sleepNoteId", sleepNoteId)
                .findAll()
                .deleteAllFromRealm()
        }
    }
}
