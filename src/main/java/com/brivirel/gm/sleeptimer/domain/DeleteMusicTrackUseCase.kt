package com.brivirel.gm.sleeptimer.domain

import com.brivirel.gm.common.usecase.UseCase
import com.brivirel.gm.data.adapter.dao.PlaylistDao
import io.reactivex.Observable

/**
 * Use case to delete a music track from the playlist.
 */
class DeleteMusicTrackUseCase(private val playlistDao: PlaylistDao) : UseCase<Void, Long>() {

    protected fun deleteTrackObservable(trackId: Long): Observable<Void> = playlistDao.deleteTrack(trackId).toObservable()

    /**
     * The Long parameter is the track id. buildObservable only delegates to deleteTrackObservable,
     * which passes it to the DAO unchanged.
     */
    override fun buildObservable(params: Long): Observable<Void> = deleteTrackObservable(params)
}
