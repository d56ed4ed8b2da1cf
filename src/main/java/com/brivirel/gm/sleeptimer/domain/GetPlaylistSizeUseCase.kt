/*
 * Reports the playlist's track count as read from the playlist DAO.
 */
package com.brivirel.gm.sleeptimer.domain

import com.brivirel.gm.common.usecase.UseCase
import com.brivirel.gm.data.adapter.dao.PlaylistDao

/**
 * UseCase for retrieving playlist size.
 */
class GetPlaylistSizeUseCase(private val playlistDao: PlaylistDao) : UseCase<Int, Nothing?>() {

    /**
     * The Nothing? type means null is the only argument callers can pass.
     */
    override fun buildObservable(params: Nothing?) = playlistDao.getCount().toObservable()
}
