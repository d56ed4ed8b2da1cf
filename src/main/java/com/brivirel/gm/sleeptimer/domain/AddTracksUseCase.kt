/*
 * Adds music tracks to the playlist by passing the whole list to the playlist DAO.
 */
package com.brivirel.gm.sleeptimer.domain

import com.brivirel.gm.common.usecase.UseCase
import com.brivirel.gm.data.adapter.dao.PlaylistDao
import com.brivirel.gm.data.domain.entity.MusicTrack
import io.reactivex.Observable

/**
 * UseCase to add tracks to the playlist.
 */
class AddTracksUseCase(private val playlistDao: PlaylistDao) : UseCase<Void, List<MusicTrack>>() {

    /**
     * RxJava 2 forbids null items, so this Observable of Void only signals completion or error.
     */
    override fun buildObservable(musicTrackList: List<MusicTrack>): Observable<Void> =
        playlistDao.addTracks(musicTrackList).toObservable()
}
