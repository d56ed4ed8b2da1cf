package com.brivirel.gm.settings.domain

import android.app.Application
import android.content.Context
import com.brivirel.gm.common.usecase.UseCase
import com.brivirel.gm.data.adapter.dao.SnoreDao
import com.brivirel.gm.data.domain.entity.Snore
import io.reactivex.o_2
import io.reactivex.u
import java.io.File

class RemoveSnoreFilesUseCase(
    private val snoreDao: SnoreDao,
    private val context: Application
) : UseCase<Void, Long>() {

    override fun buildObservable(threshold: Long): o_2<Void> = removeSnoresBefore(threshold)

    protected fun removeSnoresBefore(date: Long): o_2<Void> {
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
         * Deletes the files of the snores that started before [date], then removes those snores from the database.
         *
         * @param date a threshold before which snores will be removed.
         */
        fun removeSnores(context: Context, snoreDao: SnoreDao, date: Long): o_2<Void> =
            snoreDao.all.L { snores ->
                snores.filter { it.startTime < date }
            }.v {
                u.i { deleteFiles(it, context) }.s()
            }.v {
                // Rows are removed only after the file step completes, using the same date
                // threshold as the filter above.
                snoreDao.removeSnores(date).r()
            }
    }
}
