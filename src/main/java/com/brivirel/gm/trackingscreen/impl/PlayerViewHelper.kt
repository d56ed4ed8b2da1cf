/*
 * Drives the play/pause toggle and the music button from sleep-timer status and sends seek-bar
 * progress to the music stream volume. init must run first, because it sets the lateinit binding
 * and activates the helper; settings, volumeManager and timeFormatter are assigned from outside.
 * updatePlayerStatus compares each status with the one before to detect the timer finishing while
 * active, which sets timerCompleted. deactivate and destroy clear that flag.
 */
package com.brivirel.gm.trackingscreen.impl

import android.content.Context
import android.media.AudioManager
import android.widget.SeekBar
import com.brivirel.gm.common.SystemVolumeManager
import com.brivirel.gm.settings.impl.Settings
import com.brivirel.gm.sleeptimer.domain.SleepTimerStatus
import com.brivirel.gm.sleeptimer.impl.MusicPlayer
import com.brivirel.gm.util.TimeFormatter
import com.brivirel.goodmornings.databinding.FragmentSleepTrackerBinding

class PlayerViewHelper : SeekBar.OnSeekBarChangeListener {
    private lateinit var view: FragmentSleepTrackerBinding
    private var context: Context? = null
    lateinit var settings: Settings
    lateinit var volumeManager: SystemVolumeManager
    lateinit var timeFormatter: TimeFormatter
    private var timerStatus: SleepTimerStatus? = null

    private var active = false
    private var timerCompleted = false

    /**
     * Update the player controls
     */
    private fun updateControls(status: SleepTimerStatus?) {
        // A null status means there is no timer, so both controls are disabled and the toggle is
        // unchecked.
        when {
            status == null -> {
                view.imbPlayPause.isChecked = false
                view.imbPlayPause.isEnabled = false
                view.btnMusicForSleep.isEnabled = false
            }
            status.isActive -> {
                view.imbPlayPause.isEnabled = true
                view.btnMusicForSleep.isEnabled = true
                when (status.playerState) {
                    MusicPlayer.State.Playing -> view.imbPlayPause.isChecked = true
                    MusicPlayer.State.Paused -> view.imbPlayPause.isChecked = false
                    else -> view.imbPlayPause.isChecked = false
                }
            }
            // In both branches the toggle ends unchecked and both controls enabled, so
            // timerCompleted leaves the result unchanged.
            !status.isActive -> {
                view.imbPlayPause.isEnabled = true
                view.btnMusicForSleep.isEnabled = true
                if (timerCompleted) { // means that timer has been completed
                    view.imbPlayPause.isChecked = false
                } else {
                    view.imbPlayPause.isChecked = false
                    view.imbPlayPause.isEnabled = true
                    view.btnMusicForSleep.isEnabled = true
                }
            }
        }
    }

    fun activate() {
        if (active) {
            return
        }
        active = true
    }

    /**
     * Clears the completion flag only when the helper was active.
     */
    fun deactivate() {
        if (!active) return
        active = false
        timerCompleted = false
    }

    /**
     * Resets everything unconditionally, including the stored status, so the next update can't
     * count as a completion transition.
     */
    fun destroy() {
        timerStatus = null
        active = false
        timerCompleted = false
    }

    fun init(view: FragmentSleepTrackerBinding) {
        this.view = view
        context = view.root.context
        activate()
    }

    /**
     * @return true if sleep timer completed when helper is active
     */
    fun isTimerCompletedWhenHelperActive() = timerCompleted

    override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {
        // The progress value is passed unchanged as the STREAM_MUSIC volume, so the bar's range
        // decides which values are sent.
        volumeManager.setVolume(AudioManager.STREAM_MUSIC, progress)
    }

    override fun onStartTrackingTouch(bar: SeekBar?) = Unit

    override fun onStopTrackingTouch(bar: SeekBar?) = Unit

    /**
     * Update player status.
     */
    fun updatePlayerStatus(status: SleepTimerStatus?) {
        // Completion is detected only on a transition. A stored active status followed by an
        // inactive, completed one sets the flag. A first status that arrives already completed
        // does not, because timerStatus is still null.
        if (active && !timerCompleted &&
            timerStatus != null && status != null &&
            timerStatus!!.isActive && !status.isActive && status.isCompleted
        ) {
            timerCompleted = true
        }
        updateControls(status)
        // The status is stored after updateControls so the next call compares against it.
        timerStatus = status
    }
}
