package com.brivirel.gm.data.adapter.dao

import com.brivirel.gm.data.adapter.mapper.SnoreMapper
import com.brivirel.gm.data.domain.entity.Snore
import com.brivirel.gm.data.impl.RxRealm
import com.brivirel.gm.data.impl.entity.SnoreRealm
import io.reactivex.b_2
import io.reactivex.o_2
import io.realm.Sort

/**
 * Writes run inside RxRealm.transaction; reads map each SnoreRealm back to a Snore through the
 * mapper.
 */
internal class SnoreDaoImpl(private val mapper: SnoreMapper) : SnoreDao {

    override fun add(snore: Snore): b_2 = RxRealm.transaction { realm ->
        // Next id is one above the current maximum, or 1 for an empty table
        val nextSnoreId = realm.Q0(SnoreRealm::class.java).t("snoreId")
            ?.toLong()
            ?.plus(1) ?: 1
        // The id is set on the new mapped SnoreRealm, so the caller's Snore keeps its own snoreId
        // and that value is never stored. With stored ids 3 and 7, the new row gets 8.
        realm.g0(mapper.map(snore).apply { snoreId = nextSnoreId })
    }

    override fun getAll(): o_2<List<Snore>> = RxRealm.queryList(
        { realm ->
            realm.Q0(SnoreRealm::class.java)
                .w(SnoreRealm::sleepId.name, Sort.ASCENDING)
                .k()
        },
        { list ->
            list.map { mapper.map(it) }
        })

    override fun queryBySleepId(sleepId: Long): o_2<List<Snore>> = RxRealm.queryList(
        { realm ->
            realm.Q0(SnoreRealm::class.java)
                .g(SnoreRealm::sleepId.name, sleepId)
                .w(SnoreRealm::sleepId.name, Sort.ASCENDING)
                .k()
        },
        { list ->
            list.map { mapper.map(it) }
        })

    /**
     * The cast allows null, so a snoreId with no row reaches RxRealm.queryObject as null.
     */
    override fun queryBySnoreId(snoreId: Long): o_2<Snore> = RxRealm.queryObject(
        { realm ->
            realm.Q0(SnoreRealm::class.java)
                .g(SnoreRealm::snoreId.name, snoreId)
                .l() as SnoreRealm?
        },
        { snoreRealm ->
            mapper.map(snoreRealm)
        })

    /**
     * An unknown snoreId changes nothing, because the ?. call skips the delete.
     */
    override fun remove(snoreId: Long): b_2 = RxRealm.transaction { realm ->
        val snore = realm.Q0(SnoreRealm::class.java)
            .g(SnoreRealm::snoreId.name, snoreId)
            .l() as SnoreRealm?
        snore?.deleteFromRealm()
    }

    override fun removeAllSnores(sleepId: Long): b_2 = RxRealm.transaction { realm ->
        realm.Q0(SnoreRealm::class.java)
            .g(SnoreRealm::sleepId.name, sleepId)
            .j()
            .e()
    }

    override fun removeSnores(minTime: Long): b_2 = RxRealm.transaction { realm ->
        realm.Q0(SnoreRealm::class.java)
            .s(SnoreRealm::startTime.name, minTime)
            .j()
            .e()
    }
}
