package com.brivirel.gm.trends.domain

import com.brivirel.gm.common.usecase.UseCase
import com.brivirel.gm.data.adapter.dao.SleepDao
import io.reactivex.Observable

/**
 * GetCompletedSleepsCountUseCase - use case that allows to detect overall amount of completed sleeps
 */
class GetCompletedSleepsCountUseCase(
        private val sleepDao: SleepDao
) : UseCase<Int, Void?>() {
    override fun buildObservable(params: Void?): Observable<Int> {
        // Emits the size of each list the query emits, so no completed sleeps gives 0.
        return sleepDao.queryCompleted()
                .map { it.size }
    }
}
