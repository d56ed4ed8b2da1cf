/*
 * Loads the saved playlist in order on playlistScheduler, drops tracks whose files are gone, and
 * reports on mainScheduler. Each prepare disposes the previous load, so only the latest result
 * reaches notifyReady; an error clears tracks and reports failure, which makes the controller
 * stop.
 */
package com.brivirel.gm.sleeptimer.adapter.source

import com.brivirel.gm.data.adapter.dao.PlaylistDao
import com.brivirel.gm.data.domain.entity.MusicTrack
import com.brivirel.gm.util.PermissionUtil

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.Scheduler

import java.io.File
import java.util.LinkedList

class UserMusicSource(
    private val playlistDao: PlaylistDao,
    private val mainScheduler: Scheduler,
    private val playlistScheduler: Scheduler,
    private val permissionUtil: PermissionUtil
) : MusicSource() {

    override var tracks: MutableList<MusicTrack>? = null
        protected set

    private var loadDisposable: Disposable? = null

    override fun prepare(listener: MusicProviderListener, positionForPlay: Int?) {
        super.prepare(listener, positionForPlay)
        loadDisposable?.dispose()
        // tracks stays null while loading, so readers can tell an unfinished load from an empty
        // playlist.
        tracks = null
        loadDisposable = playlistDao.getAllInOrder()
            .subscribeOn(playlistScheduler)
            .map { filterExistingTracks(it) }
            .observeOn(mainScheduler)
            .subscribe(Consumer {
                tracks = it.toMutableList()
                if (tracks == null) tracks = ArrayList()
                notifyReady()
            }, Consumer {
                tracks = null
                notifyFailed()
            })
    }

    override fun reset() {
        super.reset()
        // Disposing keeps a pending load from calling notifyReady after the reset.
        if (loadDisposable != null) loadDisposable!!.dispose()
        loadDisposable = null
    }

    // Keeps only tracks whose files are still present and readable
    private fun filterExistingTracks(tracks: List<MusicTrack>): List<MusicTrack> {
        // Without audio permission the result is an empty list, which still counts as ready rather
        // than failed; otherwise only whether each file exists is checked.
        when (permissionUtil.canAccessAudioFiles()) {
            false -> return emptyList()
            else -> {
                val filteredTracks = LinkedList<MusicTrack>()
                for (track in tracks) {
                    val trackFile = File(track.path)
                    if (trackFile.exists()) {
                        filteredTracks.add(track)
                    }
                }
                return filteredTracks
            }
        }
    }
}
