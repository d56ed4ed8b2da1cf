/*
 * Stores and reads snore records in Realm, with writes run as Completable transactions and reads
 * returned as Observable streams through RxRealm. Each method converts between the domain Snore
 * and SnoreRealm with the injected SnoreMapper. Reads map each emitted result, and writes map
 * before copying into the realm. add assigns snoreId itself from the table maximum.
 */
package com.brivirel.gm.data.adapter.dao

import com.brivirel.gm.data.adapter.mapper.SnoreMapper
import com.brivirel.gm.data.domain.entity.Snore
import com.brivirel.gm.data.impl.RxRealm
import com.brivirel.gm.data.impl.entity.SnoreRealm
import io.reactivex.Completable
import io.reactivex.Observable
import io.realm.Sort

internal class SnoreDaoImpl(private val mapper: SnoreMapper) : SnoreDao {

    override fun add(snore: Snore): Completable = RxRealm.transaction { realm ->
        // Next id is one above the current maximum, or 1 for an empty table
        val nextSnoreId = realm.where(SnoreRealm::class.java).max("snoreId")
            ?.toLong()
            ?.plus(1) ?: 1
        // apply sets snoreId after mapping, so any id on the incoming Snore is replaced; with ids
        // 3 and 7 stored, the new row gets 8.
        realm.copyToRealm(mapper.map(snore).apply { snoreId = nextSnoreId })
    }

    /**
     * Sorts on sleepId only, so this query sets no order among snores of the same sleep.
     */
    override fun getAll(): Observable<List<Snore>> = RxRealm.queryList(
        { realm ->
            realm.where(SnoreRealm::class.java)
                .sort(SnoreRealm::sleepId.name, Sort.ASCENDING)
                .findAllAsync()
        },
        { list ->
            list.map { mapper.map(it) }
        })

    /**
     * Filters on sleepId before each row is mapped through the mapper.
     */
    override fun queryBySleepId(sleepId: Long): Observable<List<Snore>> = RxRealm.queryList(
        { realm ->
            realm.where(SnoreRealm::class.java)
                .equalTo(SnoreRealm::sleepId.name, sleepId)
                .sort(SnoreRealm::sleepId.name, Sort.ASCENDING)
                .findAllAsync()
        },
        { list ->
            list.map { mapper.map(it) }
        })

    /**
     * Loaded asynchronously, so RxRealm.queryObject's change listener emits the row once it is
     * loaded; a snoreId with no row emits nothing.
     */
    override fun queryBySnoreId(snoreId: Long): Observable<Snore> = RxRealm.queryObject(
        { realm ->
            realm.where(SnoreRealm::class.java)
                .equalTo(SnoreRealm::snoreId.name, snoreId)
                .findFirstAsync()
        },
        { snoreRealm ->
            mapper.map(snoreRealm)
        })

    /**
     * findFirst gives null for an unknown snoreId, and the ?. call then deletes nothing instead of
     * throwing.
     */
    override fun remove(snoreId: Long): Completable = RxRealm.transaction { realm ->
        val snore = realm.where(SnoreRealm::class.java)
            .equalTo(SnoreRealm::snoreId.name, snoreId)
            .findFirst() as SnoreRealm?
        snore?.deleteFromRealm()
    }

    /**
     * Deletes every snore of the given sleep in one transaction; with no matches the table is left
     * unchanged.
     */
    override fun removeAllSnores(sleepId: Long): Completable = RxRealm.transaction { realm ->
        realm.where(SnoreRealm::class.java)
            .equalTo(SnoreRealm::sleepId.name, sleepId)
            .findAll()
            .deleteAllFromRealm()
    }

    /**
     * Deletes snores whose startTime is strictly below minTime; with minTime 1000, a row at 999
     * goes and a row at 1000 stays.
     */
    override fun removeSnores(minTime: Long): Completable = RxRealm.transaction { realm ->
        realm.where(SnoreRealm::class.java)
            .lessThan(SnoreRealm::startTime.name, minTime)
            .findAll()
            .deleteAllFromRealm()
    }
}
