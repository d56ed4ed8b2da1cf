package com.brivirel.gm.settings.domain

import android.app.Application
import android.content.Context
import com.brivirel.gm.common.usecase.UseCase
import com.brivirel.gm.data.adapter.dao.SnoreDao
import com.brivirel.gm.data.domain.entity.Snore
import io.reactivex.Observable
import io.reactivex.Single
import java.io.File

class RemoveSnoreFilesUseCase(
    private val snoreDao: SnoreDao,
    private val context: Application
) : UseCase<Void, Long>() {

    override fun buildObservable(threshold: Long): Observable<Void> = removeSnoresBefore(threshold)

    protected fun removeSnoresBefore(date: Long): Observable<Void> {
        return removeSnores(context, snoreDao, date)
    }

    companion object {

        private fun deleteFiles(snores: List<Snore>, context: Context): List<Snore> {
            snores.forEach { snore ->
                val snoreUri = Snore.getSnoreFileUri(context, snore)
                val file = File(snoreUri.path)
                // The result of delete() is ignored, so a missing or undeletable file does not
                // stop the later database removal.
                file.delete()
            }

            return snores
        }

        /**
         * Deletes the files of the snores that started before [date], taken once from the live query, then removes those snores from the database.
         *
         * @param date a threshold before which snores will be removed.
         */
        fun removeSnores(context: Context, snoreDao: SnoreDao, date: Long): Observable<Void> =
            snoreDao.getAll().take(1).map { snores ->
                snores.filter { it.startTime < date }
            }.flatMap {
                Single.fromCallable { deleteFiles(it, context) }.toObservable()
            }.flatMap {
                // Rows are removed only after the file step completes, using the same date
                // threshold as the filter above.
                snoreDao.removeSnores(date).toObservable<Void>()
            }
    }
}
