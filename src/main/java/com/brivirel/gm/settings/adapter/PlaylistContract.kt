/*
 * Declares the two sides of the playlist screen. The presenter pushes either a track list or an
 * empty state, and the view reports drag state, reorder results, deletions and navigation
 * requests. NEED_SHOW_BOTTOM_MENU is the bundle key the presenter reads for its bottom-menu flag.
 */
package com.brivirel.gm.settings.adapter

import com.brivirel.gm.common.mvp.BaseMvpView
import com.brivirel.gm.common.mvp.BasePresenter
import com.brivirel.gm.data.domain.entity.MusicTrack

class PlaylistContract {
    interface View : BaseMvpView {
        fun showTracks(selectedTrackId: List<MusicTrack>)
        fun showEmptyView()
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun onReorderingFinished(tracks: List<MusicTrack>)
        abstract fun openDeviceMusic()
        abstract fun deleteClick(track: MusicTrack)
        internal abstract fun setMoving(isMoving: Boolean)
        internal abstract fun isMoving(): Boolean
        abstract fun isNeedShowBottomMenu(): Boolean
    }

    companion object {
        const val NEED_SHOW_BOTTOM_MENU = "need_show_bottom_menu"
    }
}
