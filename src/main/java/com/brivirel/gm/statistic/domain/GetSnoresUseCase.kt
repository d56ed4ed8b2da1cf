/*
 * Returns the snores recorded for one sleep id by delegating straight to the snore DAO's query,
 * without filtering or mapping the emitted lists.
 */
package com.brivirel.gm.statistic.domain

import com.brivirel.gm.common.usecase.UseCase
import com.brivirel.gm.data.adapter.dao.SnoreDao
import com.brivirel.gm.data.domain.entity.Snore

import io.reactivex.Observable

class GetSnoresUseCase(private val snoreDao: SnoreDao) : UseCase<List<Snore>, Long>() {
    override fun buildObservable(sleepId: Long): Observable<List<Snore>> {
        return getSnoresBySleepId(sleepId)
    }

    protected fun getSnoresBySleepId(sleepId: Long): Observable<List<Snore>> {
        return snoreDao.queryBySleepId(sleepId)
    }
}
