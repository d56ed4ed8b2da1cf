/*
 * Saves a new playlist order by passing the given track list to the playlist DAO's reorder call.
 */
package com.brivirel.gm.sleeptimer.domain

import com.brivirel.gm.common.usecase.UseCase
import com.brivirel.gm.data.adapter.dao.PlaylistDao
import com.brivirel.gm.data.domain.entity.MusicTrack
import io.reactivex.Observable

/**
 * UseCase to reorder the playlist.
 */
class ReorderPlaylistUseCase(private val playlistDao: PlaylistDao) :
    UseCase<Void, List<MusicTrack>>() {

    /**
     * The result only signals completion or error, since an RxJava 2 Observable of Void can never
     * emit an item.
     */
    override fun buildObservable(tracks: List<MusicTrack>): Observable<Void> =
        playlistDao.reorder(tracks).toObservable()
}
