package com.brivirel.gm.statistic.domain

import android.app.Application
import com.brivirel.gm.common.usecase.UseCase
import com.brivirel.gm.data.adapter.dao.SnoreDao
import com.brivirel.gm.data.domain.entity.Snore
import io.reactivex.Observable
import io.reactivex.Single
import java.io.File

class DeleteAllSleepSnoresUseCase(
    private val snoreDao: SnoreDao,
    private val context: Application
) : UseCase<Boolean, Long>() {

    override fun buildObservable(params: Long) = buildDeleteObservable(params)

    /**
     * Files are deleted before the rows, while the queried snores can still give their paths. The
     * first query result is deleted and emits true once its rows are removed.
     */
    protected fun buildDeleteObservable(sleepId: Long): Observable<Boolean> {
        return snoreDao.queryBySleepId(sleepId).take(1)
            .flatMapSingle { snores ->
                Single.fromCallable {
                    // delete snores files
                    snores.forEach { snore ->
                        val file = File(Snore.getSnoreFileUri(context, snore).path)
                        // The delete result is ignored, so a missing or undeletable file does not
                        // stop the rows being removed.
                        file.delete()
                    }
                    return@fromCallable snores
                }
            }
            .flatMapSingle { snoreDao.removeAllSnores(sleepId).toSingleDefault(true) } // remove snores from db
    }
}
