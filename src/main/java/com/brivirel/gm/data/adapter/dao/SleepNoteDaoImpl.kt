/*
 * Persists sleep notes as SleepNoteRealm rows through RxRealm, and the mapper converts them to and
 * from SleepNote. New notes get sequential ids. getAll orders notes by sortIndex, and
 * updateSleepNotesOrdering rewrites that index. Deleting a note also deletes its rows in the
 * sleep–note relation table, so relation lookups stop returning its id.
 */
package com.brivirel.gm.data.adapter.dao

import com.brivirel.gm.data.adapter.mapper.SleepNoteMapper
import com.brivirel.gm.data.domain.entity.SleepNote
import com.brivirel.gm.data.impl.RxRealm
import com.brivirel.gm.data.impl.entity.SleepAndSleepNotesRelationRealm
import com.brivirel.gm.data.impl.entity.SleepNoteRealm
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

internal class SleepNoteDaoImpl(private val mapper: SleepNoteMapper) : SleepNoteDao {
    override fun addSleepNote(sleepNoteName: String): Single<SleepNote> {
        // The id is the largest sleepNoteId plus one, so the first note gets 1. The method returns
        // the domain object built here, not the stored row.
        return RxRealm.transactionSingle { realm ->
            val updatedId =
                ((realm.where(SleepNoteRealm::class.java).max("sleepNoteId") ?: 0).toLong()) + 1L

            val sleepNote = SleepNote()
            sleepNote.sleepNoteId = updatedId
            sleepNote.customName = sleepNoteName

            val realmSleepNote =
                mapper.map(sleepNote)
            realm.copyToRealm(realmSleepNote)
            return@transactionSingle sleepNote
        }
    }

    override fun getAll(): Observable<List<SleepNote>> {
        return RxRealm.queryList(
            { realm -> realm.where(SleepNoteRealm::class.java).findAllAsync() },
            { snapshot ->
                val list = mapper.mapListFromDb(snapshot)
                // Sorts ascending by sortIndex. If mapListFromDb yields null, that null is emitted
                // unchanged.
                list?.sortedBy {
                    it.sortIndex
                }
            })
    }

    override fun getByIds(sleepNoteIds: List<Long>): Single<List<SleepNote>?> {
        return RxRealm.transactionSingle { realm ->
            if (sleepNoteIds.isNotEmpty()) {
                // `in` takes an array, so the list is copied into one. Results come in Realm order
                // rather than input order, and ids with no stored note are simply missing.
                val results = realm.where(SleepNoteRealm::class.java).`in`(
                    "sleepNoteId",
                    Array(sleepNoteIds.size) { i ->
                        sleepNoteIds[i]
                    }
                )
                    .findAll()
                return@transactionSingle mapper.mapListFromDb(results)
            } else {
                return@transactionSingle emptyList()
            }
        }
    }

    override fun removeSleepNote(sleepNoteId: Long): Completable {
        return RxRealm.transaction { realm ->
            realm.where(SleepNoteRealm::class.java)
                .equalTo("sleepNoteId", sleepNoteId)
                .findAll().deleteAllFromRealm()
            // This runs in the same transaction block as the note deletion, so no link keeps
            // pointing at the removed note id.
            realm.where(SleepAndSleepNotesRelationRealm::class.java)
                .equalTo("sleepNoteId", sleepNoteId)
                .findAll().deleteAllFromRealm()
        }
    }

    override fun updateSleepNotesOrdering(sleepNotes: MutableList<SleepNote>): Completable {
        return RxRealm.transaction { realm ->
            val updatedSleepNotesList =
                realm.where(SleepNoteRealm::class.java)
                    .findAll()

            // For each stored note, the input is searched linearly for the same id. Stored notes
            // that are absent from the input keep their old sortIndex. For example, input [{id 3,
            // sortIndex 0}] changes only row 3.
            updatedSleepNotesList.forEach {
                val updatedSleepNoteSortIndex =
                    sleepNotes.find { sleepNote -> sleepNote.sleepNoteId == it.sleepNoteId }
                if (updatedSleepNoteSortIndex != null) {
                    it.sortIndex = updatedSleepNoteSortIndex.sortIndex
                }
            }

            realm.copyToRealmOrUpdate(updatedSleepNotesList)
        }
    }
}
