/*
 * Declares the main settings screen. The view has one update method per settings row, each taking
 * an already formatted or derived value; the noise name passed with the music type may be null.
 * The presenter exposes toggles that write preferences, a full refresh pass, and navigation calls
 * that can be switched off.
 */
package com.brivirel.gm.settings.adapter

import androidx.fragment.app.Fragment
import com.brivirel.gm.common.mvp.BaseMvpView
import com.brivirel.gm.common.mvp.BasePresenter

class SettingsContract {
    interface View : BaseMvpView {
        fun updateSleepAnalysisType(sleepAnalysisType: Int)
        fun updateSleepGoal(text: String)
        fun updateWakeUpRange(text: String)
        fun updateTimerActivated(isTimerActivated: Boolean)
        fun updateSelectedMusicType(sleepTimerType: SleepTimerType, noiseName: String?)
        fun updateSleepRecordingsActivated(isSleepRecordingsActivated: Boolean)
        fun updateShowTutorial(showTutorial: Boolean)
        fun updateTotalSnoresFilesSize(size: String)
        fun updateWeather(isWeatherActive: Boolean)
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun getSleepAnalysisType(): Int
        abstract fun navigateToFragment(fragment: Fragment)
        abstract fun navigateToHelp()
        abstract fun activateSleepTimer(activate: Boolean)
        abstract fun setSleepSoundRecordings(recording: Boolean)
        abstract fun showTutorialSwitched(showTutorial: Boolean)
        abstract fun setWeather(isWeatherActive: Boolean)
        abstract fun refreshData()
        /**
         * In the shown presenter this flag gates navigateToFragment and navigateToHelp.
         */
        abstract fun setNavigationEnable(enable: Boolean)
        abstract fun isNavigationEnable(): Boolean
        abstract fun isNeedShowPermissionDecsFirstTime(): Boolean
        abstract fun isPremium(): Boolean
    }
}
