/*
 * Exposes the playlist DAO's removeTemporaryFiles call as a parameterless use case by converting
 * its result with toObservable.
 */
package com.brivirel.gm.trackingscreen.domain

import com.brivirel.gm.common.usecase.UseCase
import com.brivirel.gm.data.adapter.dao.PlaylistDao
import io.reactivex.Observable

class RemoveTemporaryTracksUseCase(private val playlistDao: PlaylistDao) : UseCase<Void, Void>() {
    override fun buildObservable(params: Void?): Observable<Void> = playlistDao.removeTemporaryFiles().toObservable()
}
