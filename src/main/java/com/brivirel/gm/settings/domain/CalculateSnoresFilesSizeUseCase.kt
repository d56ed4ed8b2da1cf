/*
 * Totals the on-disk size in bytes of the file behind each snore, turning every list the DAO emits
 * into a new sum. File.length gives 0 for a missing file, so absent recordings add nothing.
 */
package com.brivirel.gm.settings.domain

import android.app.Application
import com.brivirel.gm.common.usecase.UseCase
import com.brivirel.gm.data.adapter.dao.SnoreDao
import com.brivirel.gm.data.domain.entity.Snore
import io.reactivex.Observable
import java.io.File

class CalculateSnoresFilesSizeUseCase(
    private val snoreDao: SnoreDao,
    private val context: Application
) : UseCase<Long, Void>() {
    override fun buildObservable(params: Void?): Observable<Long> {
        return snoreDao.getAll().map { snores ->
            snores.fold(0L) { acc, snore ->
                val snoreUri = Snore.getSnoreFileUri(context, snore)
                val file = File(snoreUri.path)
                acc + file.length()
            }
        }
    }
}
