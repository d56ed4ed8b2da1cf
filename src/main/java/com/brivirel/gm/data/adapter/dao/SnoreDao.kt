/*
 * Declares the reactive contract for stored snores. Writes and deletions return Completable, and
 * reads return Observable for all snores, a single snore by id, or the snores of one sleep.
 */
package com.brivirel.gm.data.adapter.dao

import com.brivirel.gm.data.domain.entity.Snore
import io.reactivex.Completable
import io.reactivex.Observable

interface SnoreDao {
    fun add(snore : Snore): Completable

    fun getAll(): Observable<List<Snore>>

    fun queryBySnoreId(snoreId: Long): Observable<Snore>

    fun queryBySleepId(sleepId: Long): Observable<List<Snore>>

    fun remove(snoreId: Long): Completable

    fun removeAllSnores(sleepId: Long): Completable

    fun removeSnores(minTime: Long): Completable
}
