/*
 * Stores SleepPoint records as SleepPointRealm rows tagged with an alarmId. The mapper converts in
 * both directions, writes run in RxRealm transactions, and reads are async queries.
 */
package com.brivirel.gm.data.adapter.dao

import com.brivirel.gm.data.adapter.mapper.SleepPointMapper
import com.brivirel.gm.data.domain.entity.SleepPoint
import com.brivirel.gm.data.impl.RxRealm
import com.brivirel.gm.data.impl.entity.SleepPointRealm
import io.reactivex.Completable
import io.reactivex.Observable
import io.realm.Sort

class SleepPointDaoImpl(private val mapper: SleepPointMapper) : SleepPointDao {

    override fun add(point: SleepPoint): Completable = RxRealm.transaction {
        val realmObject: SleepPointRealm = mapper.map(point)
        it.copyToRealm(realmObject)
    }

    /**
     * Points are sorted by ascending startTime, so the earliest point comes first.
     */
    override fun query(alarmId: Long): Observable<List<SleepPoint>> = RxRealm.queryList(
        {
            it.where(SleepPointRealm::class.java)
                .equalTo("alarmId", alarmId)
                .sort("startTime", Sort.ASCENDING)
                .findAllAsync()
        },
        {
            mapper.mapListFromDb(it)
        }
    )

    /**
     * Deletes only this alarm's points, and an alarm with no points deletes nothing.
     */
    override fun remove(alarmId: Long): Completable = RxRealm.transaction {
        it.where(SleepPointRealm::class.java)
            .equalTo("alarmId", alarmId)
            .findAll()
            .deleteAllFromRealm()
    }

    /**
     * Clears the whole table, whatever the alarm.
     */
    override fun removeAll(): Completable = RxRealm.transaction {
        it.delete(SleepPointRealm::class.java)
    }
}
