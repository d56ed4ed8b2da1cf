/*
 * Deletes a sleep in order: first its snore files and snore rows through
 * DeleteAllSleepSnoresUseCase, then its sleep cycles, then the sleep row itself, emitting true
 * once all three steps finish.
 */
package com.brivirel.gm.statistic.domain

import com.brivirel.gm.common.usecase.UseCase
import com.brivirel.gm.data.adapter.dao.SleepCycleDao
import com.brivirel.gm.data.adapter.dao.SleepDao
import io.reactivex.Observable

class DeleteSleepUseCase(
    private val sleepDao: SleepDao,
    private val sleepCycleDao: SleepCycleDao,
    private val deleteAllSleepSnoresUseCase: DeleteAllSleepSnoresUseCase
) : UseCase<Boolean, Long>() {

    override fun buildObservable(params: Long) = buildDeleteObservable(params)

    protected fun buildDeleteObservable(sleepId: Long): Observable<Boolean> {
        return deleteAllSleepSnoresUseCase.execute(sleepId)
            .flatMapSingle {
                // andThen runs the sleep row delete only after the cycle removal completes.
                sleepCycleDao.remove(sleepId)
                    .andThen(sleepDao.delete(sleepId))
                    .toSingleDefault(true)
            }
    }
}
