/*
 * Drives the list of recorded night sounds for one sleep. It reads the sleep id and end time from
 * the bundle given to onViewCreated, loads that sleep's snores off the main thread and hands them
 * to the view. A chosen recording plays through the shared player, and the presenter, as the
 * player's listener, turns completion and progress callbacks into view updates. The listener is
 * added in onViewCreated and removed in onDestroyView, which also stops playback, while onDestroy
 * releases the player.
 */
package com.brivirel.gm.statistic.adapter

import android.net.Uri
import android.os.Bundle
import com.brivirel.bigfoot.BigFoot
import com.brivirel.gm.anal.event.ListOfRecordingsViewedEvent
import com.brivirel.gm.common.navigation.Navigator
import com.brivirel.gm.inapp.InAppPrefs
import com.brivirel.gm.statistic.domain.DeleteAllSleepSnoresUseCase
import com.brivirel.gm.statistic.domain.DeleteSnoreUseCase
import com.brivirel.gm.statistic.domain.GetSnoresUseCase
import com.brivirel.gm.statistic.impl.player.Player
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class NightSoundsPresenter(
        private val getSnoresUseCase: GetSnoresUseCase,
        private val deleteSnoreUseCase: DeleteSnoreUseCase,
        private val deleteAllSleepSnoresUseCase: DeleteAllSleepSnoresUseCase,
        private val player: Player,
        private val mainScheduler: Scheduler,
        private val navigator: Navigator,
        private val inAppPrefs: InAppPrefs
) : NightSoundsContract.Presenter(), Player.PlayerListener {

    /**
     * -1 means no sleep id was given; loading and delete-all are skipped while it stays negative.
     */
    private var sleepId: Long = -1
    /**
     * Size of the last non-empty snore list; onStop logs the viewing event only when it is above
     * zero.
     */
    private var snoreCount: Int = 0
    private var sleepEndTime: Long = -1L

    /**
     * Set by the first play click and never reset, so the logged event tells whether any recording
     * was played while this presenter lived.
     */
    private var played: Boolean = false

    private fun loadSnores() {
        if (sleepId >= 0) {
            // The query runs on the io scheduler, and its results arrive on the main scheduler.
            val snores = getSnoresUseCase.execute(sleepId)
                .delay(10L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(mainScheduler)
            addViewDisposable(snores.subscribe {
                // An empty list leaves the screen by popping the back stack instead of showing
                // nothing; otherwise the count is kept for onStop.
                if (it.isEmpty()) {
                    navigator.popBackStack()
                } else {
                    snoreCount = it.size
                    view.onSnoresLoaded(it, sleepEndTime)
                }
            })
        }
    }

    override fun addPlayerListener(playerListener: Player.PlayerListener) {
        player.addListener(playerListener)
    }

    override fun isPremium(): Boolean = inAppPrefs.isPremium

    override fun onDestroy() {
        super.onDestroy()
        player.release()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        player.removeListener(this)
        player.stop()
    }

    override fun onPlayCompleted() {
            view.onPlayerStopped()
    }

    override fun onPlayProgressUpdate(progress: Long, duration: Long) {
        // Gives the view a fraction of the recording, e.g. progress 30000 of duration 120000 gives
        // 0.25.
        view.onPlayerProgressUpdated(progress.toFloat() / duration)
    }

    override fun onStop() {
        super.onStop()
        if (snoreCount > 0) {
            BigFoot.logEvent(if (played) ListOfRecordingsViewedEvent.wasPlayed()
                             else ListOfRecordingsViewedEvent.wasntPlayed())
        }
    }

    override fun onViewCreated(view: NightSoundsContract.View?, extra: Any?, bundle: Bundle?) {
        super.onViewCreated(view, extra, bundle)
        // Without a bundle both fields keep their earlier values, so loadSnores does nothing
        // unless a valid id was set before.
        bundle?.let {
            sleepId = it.getLong("sleep_id", -1)
            sleepEndTime = it.getLong("sleep_end_time", -1)
        }
        loadSnores()
        player.addListener(this)
    }

    override fun playClicked(uriFile: Uri) {
        played = true
        // Stopping first ends any recording already playing before the new file is prepared and
        // started.
        player.stop()
        player.prepare(uriFile)
        player.play()
    }

    override fun removeAllNightSounds() {
        // Deletes all snore files and rows of this sleep.
        if (sleepId >= 0) {
            addViewDisposable(deleteAllSleepSnoresUseCase
                                  .execute(sleepId)
                                  .subscribeOn(Schedulers.io())
                                  .observeOn(mainScheduler)
                                  .subscribe())
        }
    }

    override fun removeNightSound(id: Long) {
        addViewDisposable(deleteSnoreUseCase
                              .execute(id)
                              .subscribeOn(Schedulers.io())
                              .observeOn(mainScheduler)
                              .subscribe())
    }

    override fun stopClicked() {
        player.stop()
    }
}
