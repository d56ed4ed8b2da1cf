/*
 * Declares the sleep-timer settings screen's view and presenter: the view shows the timer
 * duration, the built-in sound list, and either a noise tab or a music playlist tab, while the
 * presenter handles duration steps, tab switching, playlist edits, preview playback and premium
 * checks.
 */
package com.brivirel.gm.settings.adapter

import android.util.LongSparseArray
import com.brivirel.gm.common.mvp.BaseMvpView
import com.brivirel.gm.common.mvp.BasePresenter
import com.brivirel.gm.data.domain.entity.MusicTrack
import com.brivirel.gm.settings.impl.Settings

class SleepTimerSettingsContract {

    interface View : BaseMvpView {
        fun updateTimerDuration(duration: String)
        fun soundsLoaded(sounds: LongSparseArray<MusicTrack>, currentId: Long, premium: Boolean)
        fun showMusicUi(playlist: List<MusicTrack>)
        fun showSoundUi()
        fun showEmptyMusicUi()
        fun applyPlayListMode(mode: Settings.PlaylistMode)
        fun showSelectedSound(noiseId: Long)
        fun playerStopped()
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun onReorderingFinished(playlist: List<MusicTrack>)
        abstract fun sleepTimerDurationMinus()
        abstract fun sleepTimerDurationPlus()
        abstract fun getSleepTimerType(): SleepTimerType
        abstract fun setSelectedPlayerTab(pos: Int)
        abstract fun changePlaylistMode()
        abstract fun selectSound(track: MusicTrack)
        abstract fun stopPlayer()
        abstract fun playTrack(track: MusicTrack)
        abstract fun deleteClick(track: MusicTrack)
        abstract fun addMusicToPlaylist()
        abstract fun isPremium(): Boolean
        /**
         * setMoving and isMoving only hold a flag that the view writes and reads while a
         * drag-reorder is in progress.
         */
        abstract fun setMoving(value: Boolean)
        abstract fun isMoving(): Boolean
    }
}
