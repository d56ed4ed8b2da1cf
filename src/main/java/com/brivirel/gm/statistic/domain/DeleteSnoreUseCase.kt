/*
 * Deletes one recorded snore: the snore is read once to build its file path, the file is deleted,
 * and only then is the database row removed.
 */
package com.brivirel.gm.statistic.domain

import android.app.Application
import com.brivirel.gm.common.usecase.UseCase
import com.brivirel.gm.data.adapter.dao.SnoreDao
import com.brivirel.gm.data.domain.entity.Snore
import io.reactivex.Completable
import io.reactivex.Observable
import java.io.File

class DeleteSnoreUseCase(
    private val snoreDao: SnoreDao,
    private val context: Application
) : UseCase<Void, Long>() {

    override fun buildObservable(params: Long) = buildDeleteObservable(params)

    protected fun buildDeleteObservable(snoreId: Long): Observable<Void> {
        // take(1) keeps only the first result, so later emissions of the query do not repeat the
        // delete.
        return snoreDao.queryBySnoreId(snoreId).take(1) // get snore info
            .flatMap {
                Completable.fromCallable {
                    // and delete file
                    val file = File(Snore.getSnoreFileUri(context, it).path)
                    // The result of delete is not checked, so removing the row goes ahead either
                    // way.
                    file.delete()
                }.andThen(snoreDao.remove(snoreId)) // then remove from DB
                    .toObservable<Void>()
            }
    }
}
