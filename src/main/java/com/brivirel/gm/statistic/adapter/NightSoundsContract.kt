/*
 * Defines the MVP contract for the night sounds screen, which lists a sleep's snore recordings and
 * plays them. The presenter takes play, stop and removal requests and can register a
 * Player.PlayerListener. The view receives the loaded snores with their sleep id, stop events and
 * playback progress.
 */
package com.brivirel.gm.statistic.adapter

import android.net.Uri
import com.brivirel.gm.common.mvp.BaseMvpView
import com.brivirel.gm.common.mvp.BasePresenter
import com.brivirel.gm.data.domain.entity.Snore
import com.brivirel.gm.statistic.impl.player.Player

class NightSoundsContract {
    companion object {
        const val EXTRA_SLEEP_END_TIME = "sleep_end_time"
        const val EXTRA_SLEEP_ID = "sleep_id"
    }

    interface View : BaseMvpView {
        fun onSnoresLoaded(data: List<Snore>, sleepId: Long)

        fun onPlayerStopped()

        fun onPlayerProgressUpdated(progress: Float)
    }

    abstract class Presenter : BasePresenter<View>() {

        abstract fun isPremium(): Boolean

        abstract fun playClicked(uri: Uri)

        abstract fun stopClicked()

        abstract fun removeAllNightSounds()

        abstract fun removeNightSound(id: Long)

        abstract fun addPlayerListener(listener: Player.PlayerListener)


    }
}
