/*
 * Declares the contract between the sleep tracking screen's view and its presenter. View lists the
 * display callbacks the presenter drives, and Presenter lists the user actions and queries the
 * view forwards to it. Presenter extends BasePresenter typed on View, so an implementation works
 * against anything implementing View. Several callbacks come as show and hide pairs, such as those
 * for the tutorial, the snore warning, the sleep timer and the bottom sheet. A companion holds one
 * shared string constant.
 */
package com.brivirel.gm.trackingscreen.adapter

import android.util.LongSparseArray
import com.brivirel.gm.common.mvp.BaseMvpView
import com.brivirel.gm.common.mvp.BasePresenter
import com.brivirel.gm.data.domain.entity.Alarm
import com.brivirel.gm.data.domain.entity.AlarmStatus
import com.brivirel.gm.data.domain.entity.MusicTrack
import com.brivirel.gm.data.domain.entity.WeatherHour
import com.brivirel.gm.settings.impl.Settings
import com.brivirel.gm.sleep.adapter.SleepTrackingStatus
import com.brivirel.gm.sleeptimer.domain.SleepTimerSettingsState
import com.brivirel.gm.sleeptimer.domain.SleepTimerStatus

class SleepTrackerContract {

    interface View : BaseMvpView {

        /**
         * Null weather is allowed, so implementations must handle a missing forecast as well as an
         * empty list.
         */
        fun showWeather(weather: List<WeatherHour>?)

        fun showSoundUi()

        fun showNewLabel()

        fun showEmptyMusicUi()

        fun showTutorial(isFirstLaunch: Boolean)

        /**
         * The time arrives already split into hours, minutes and seconds.
         */
        fun showTime(hours: Int, min: Int, sec: Int)

        fun showNoiseName(name: String)

        /**
         * Both alarm callbacks accept null, and implementations must handle it.
         */
        fun showAlarmStatus(alarmStatus: AlarmStatus?)

        fun showAlarm(activeAlarm: Alarm?)

        fun showSnoresWarning()

        fun hideSnoresWarning()

        fun showSleepTimerStatus(status: SleepTimerStatus)

        fun hideTutorial()

        fun showSleepTimer()

        fun hideSleepTimer()

        /**
         * The tracking status may be null.
         */
        fun showSleepTrackingStatus(status: SleepTrackingStatus?)

        fun updateTimerDuration(durationName: String)

        fun showMusicUi(selected: List<MusicTrack>, playlistMode: Settings.PlaylistMode)

        /**
         * On the view, discardChanges and applyChanges identify a track by id and title, and
         * applyChanges also carries its on/off state. The presenter's discardChanges takes a
         * different parameter, so the two are separate methods.
         */
        fun discardChanges(trackId: Long, trackTitle: String)

        fun applyChanges(trackId: Long, trackTitle: String, isOn: Boolean)

        fun applyLiteMode(liteModeActivated: Boolean)

        fun showSavedState()

        fun showSavePlaylistDialog()

        fun showPlaylistIsEmpty()

        /**
         * Tracks arrive keyed by their Long id in a LongSparseArray, together with the id of one
         * track and a flag saying whether the state was restored.
         */
        fun soundsLoaded(sounds: LongSparseArray<MusicTrack>, trackId: Long, wasRestored: Boolean)

        fun hideBottomSheet()
    }

    /**
     * The presenter calls the view directly, so it must only do so while a view is attached.
     */
    abstract class Presenter : BasePresenter<View>() {

        abstract fun onCrashClick()

        abstract fun sleepTimerDurationPlus()

        abstract fun sleepTimerDurationMinus()

        abstract fun tutorialContinueClick(giveHangoutPermission: Boolean)

        abstract fun changePlaylistMode()

        abstract fun addMusicToPlaylist()

        abstract fun savePlaylist()

        abstract fun playTrackFromBottomSheet(position: Int)

        abstract fun playSoundFromBottomSheet(track: MusicTrack, position: Int)

        abstract fun disableNewLabel()

        abstract fun discardChanges(continueTracking: Boolean)

        abstract fun onApplyClick()

        abstract fun saveCurrentState()

        abstract fun isPremiumPaid()

        /**
         * Unlike most presenter members, this one returns a value: the sleep timer settings state.
         */
        abstract fun getSelectedSleepTimerSettingsState(): SleepTimerSettingsState

        abstract fun onSnoreWarningCloseClick()

        abstract fun isPremium(): Boolean

        abstract fun setSelectedPlayerTab(position: Int)

        abstract fun onStopSleepTrackingClick()

        abstract fun stopTrackFromBottomSheet()

        abstract fun onPauseClick()

        abstract fun onPreviousClick()

        abstract fun onPlayClick()

        abstract fun onNextClick()

        abstract fun onBottomSheetHide()

        abstract fun onBottomSheetShow()

        abstract fun onAnyTouch()

        abstract fun setBottomSheetVisible(isVisible: Boolean)

        abstract fun isBottomSheetVisible(): Boolean
    }

    companion object {
        /**
         * It is a compile-time constant in the companion, so callers read it as
         * SleepTrackerContract.IS_CAN_SHOW_TUTORIAL without an instance.
         */
        const val IS_CAN_SHOW_TUTORIAL: String = "is_can_show_tutorial"
    }
}
