/*
 * Loads the full playlist as an ordered list of music tracks from the playlist DAO.
 */
package com.brivirel.gm.sleeptimer.domain

import com.brivirel.gm.common.usecase.UseCase
import com.brivirel.gm.data.adapter.dao.PlaylistDao
import com.brivirel.gm.data.domain.entity.MusicTrack
import io.reactivex.Observable

/**
 * UseCase to retrieve a playlist.
 */
class GetPlaylistUseCase(private val playlistDao: PlaylistDao) :
    UseCase<List<MusicTrack>, Nothing?>() {

    /**
     * The DAO's Observable is returned unconverted; the Nothing? parameter only accepts null and
     * is ignored.
     */
    override fun buildObservable(params: Nothing?): Observable<List<MusicTrack>> =
        playlistDao.getAllInOrder()
}
