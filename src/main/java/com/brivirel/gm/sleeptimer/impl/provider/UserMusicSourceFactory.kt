/*
 * Holds the playlist DAO, two schedulers and the permission helper, so that each create call
 * returns a fresh UserMusicSource wired with the same dependencies.
 */
package com.brivirel.gm.sleeptimer.impl.provider

import com.brivirel.gm.data.adapter.dao.PlaylistDao
import com.brivirel.gm.sleeptimer.adapter.source.UserMusicSource
import com.brivirel.gm.util.PermissionUtil
import io.reactivex.Scheduler

class UserMusicSourceFactory(
    private val playlistDao: PlaylistDao,
    private val mainScheduler: Scheduler,
    private val playlistScheduler: Scheduler,
    private val permissionUtil: PermissionUtil
) {
    fun create() =
        UserMusicSource(playlistDao, mainScheduler, playlistScheduler, permissionUtil)
}
