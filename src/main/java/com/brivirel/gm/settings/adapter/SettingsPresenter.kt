/*
 * Fills the settings screen from Settings, permission checks and the built-in noise list, and
 * writes each toggle back to Settings. refreshData is the full pass: it runs on view creation and
 * may be called again, and each call starts a new snore-size subscription held in the view's
 * disposables. The timer and weather toggles write the preference and push the updated row, while
 * the recording and tutorial toggles only write. Navigation goes through the Navigator only while
 * navigationEnabled is true.
 */
package com.brivirel.gm.settings.adapter

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.brivirel.bigfoot.BigFoot
import com.brivirel.gm.anal.event.NightMusicStatusChangedEvent
import com.brivirel.gm.app.App
import com.brivirel.gm.common.navigation.Navigator
import com.brivirel.gm.common.player.BuiltInSounds
import com.brivirel.gm.data.domain.entity.MusicTrack
import com.brivirel.gm.inapp.InAppPrefs
import com.brivirel.gm.settings.domain.CalculateSnoresFilesSizeUseCase
import com.brivirel.gm.settings.impl.Settings
import com.brivirel.gm.util.PermissionUtil
import com.brivirel.gm.util.TimeFormatter
import com.brivirel.goodmornings.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.DecimalFormat

class SettingsPresenter(
    private val settings: Settings,
    private val builtInSounds: BuiltInSounds,
    private val timeFormatter: TimeFormatter,
    private val permissionUtil: PermissionUtil,
    private val calculateSnoresFilesSizeUseCase: CalculateSnoresFilesSizeUseCase,
    private val navigator: Navigator,
    private val inAppPrefs: InAppPrefs,
    private val context: Context
) : SettingsContract.Presenter() {

    /**
     * Holds the value set by the last refreshData; before the first refresh it is 1002.
     */
    private var sleepAnalysisType: Int = 1002
    /**
     * Set from outside through setNavigationEnable; starts true.
     */
    private var navigationEnabled: Boolean = true
    /**
     * Gives two fixed decimals; the decimal separator follows the default locale.
     */
    private val decimalFormat = DecimalFormat("0.00")

    override fun onViewCreated(view: SettingsContract.View?, viewArgs: Any?, savedState: Bundle?) {
        super.onViewCreated(view, viewArgs, savedState)

        refreshData()
    }

    private fun loadSnoresFilesSize() {
        // The size follows the live recordings query, so it is kept only while the view exists.
        addViewDisposable(calculateSnoresFilesSizeUseCase.execute()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                showSnoresFilesSize(it)
            }
            .subscribe())
    }

    /**
     * The input is in bytes. It becomes Kb, and becomes Mb only when strictly above 1024 Kb:
     * 3,145,728 bytes gives 3072 Kb and then 3.00 Mb, while exactly 1,048,576 bytes stays 1024.00
     * Kb.
     */
    private fun showSnoresFilesSize(snoreFilesSize: Long) {
        var sizeToShow = snoreFilesSize.toDouble() / 1024.0
        var units = "Kb"
        if (sizeToShow > 1024.0) {
            sizeToShow /= 1024.0
            units = "Mb"
        }
        val sizeAsString = "${decimalFormat.format(sizeToShow)} $units"
        view.updateTotalSnoresFilesSize(sizeAsString)
    }

    override fun getSleepAnalysisType(): Int = sleepAnalysisType

    override fun refreshData() {
        // 1001 when audio recording is permitted, otherwise 1002
        setSleepAnalysisType(if (permissionUtil.hasRecordAudio()) 1001 else 1002)
        view.updateSleepAnalysisType(getSleepAnalysisType())
        view.updateSleepGoal(timeFormatter.formatDurationInMinutes(settings.sleepGoal))
        val alarmRange = settings.alarmRange
        // A range of 0 shows the localized off label instead of a zero duration.
        if (alarmRange == 0) {
            val turnedOff = App.get().getString(R.string.alarm_indicator_off)
            view.updateWakeUpRange(turnedOff)
        } else {
            view.updateWakeUpRange(timeFormatter.formatDurationInMinutes(alarmRange))
        }
        view.updateTimerActivated(settings.isTimerActivated)
        view.updateSleepRecordingsActivated(settings.isSleepRecordingsActivated)
        view.updateShowTutorial(settings.isShowTutorial)

        var noiseName: String? = null
        // The noise name is looked up by settings.noiseId only for the Noise timer type; every
        // other type passes null.
        if (settings.sleepTimerType === SleepTimerType.Noise) {
            noiseName = MusicTrack.getLocalizedName(builtInSounds.getNoiseTracks().get(settings.noiseId), context)
        }
        view.updateSelectedMusicType(settings.sleepTimerType, noiseName)

        // Weather shows as on only when a location permission is held and the setting is on, so a
        // stored true still shows as off without permission.
        view.updateWeather(permissionUtil.hasAnyLocation() && settings.isWeatherActive)

        // Each refresh adds another size subscription to the view's disposables.
        loadSnoresFilesSize()
    }

    protected fun setSleepAnalysisType(sleepAnalysisType: Int) {
        this.sleepAnalysisType = sleepAnalysisType
    }

    /**
     * When false, navigateToFragment and navigateToHelp drop their calls; the calls are not
     * queued.
     */
    override fun setNavigationEnable(resumed: Boolean) {
        this.navigationEnabled = resumed
    }

    override fun isNavigationEnable(): Boolean {
        return navigationEnabled
    }

    override fun navigateToFragment(fragment: Fragment) {
        if (isNavigationEnable()) {
            navigator.replaceFragment(fragment)
        }
    }

    override fun navigateToHelp() {
        if (isNavigationEnable()) {
            navigator.showHelp()
        }
    }

    override fun activateSleepTimer(activate: Boolean) {
        // The analytics event is logged before the setting changes and carries the requested
        // value.
        BigFoot.logEvent(NightMusicStatusChangedEvent(activate))
        settings.isTimerActivated = activate
        // The row shows the value read back from Settings, not the argument.
        view.updateTimerActivated(settings.isTimerActivated)

        // The music-type row is redrawn with the same noise lookup that refreshData uses.
        var noiseName: String? = null
        if (settings.sleepTimerType === SleepTimerType.Noise) {
            noiseName = MusicTrack.getLocalizedName(builtInSounds.getNoiseTracks().get(settings.noiseId), context)
        }
        view.updateSelectedMusicType(settings.sleepTimerType, noiseName)
    }

    override fun setSleepSoundRecordings(recording: Boolean) {
        // Only stores the value; the view is not updated here.
        settings.isSleepRecordingsActivated = recording
    }

    override fun showTutorialSwitched(showTutorial: Boolean) {
        settings.isShowTutorial = showTutorial
    }

    /**
     * Always returns to the main fragment and reports the back press as handled.
     */
    override fun onBackPressed(): Boolean {
        navigator.showMainFragment()
        return true
    }

    override fun isNeedShowPermissionDecsFirstTime(): Boolean {
        return settings.isFirstTimeLocationPermission
    }

    override fun setWeather(isWeatherActive: Boolean) {
        // The preference is stored even without location permission, but the shown state still
        // needs a permission.
        settings.isWeatherActive = isWeatherActive
        view.updateWeather(permissionUtil.hasAnyLocation() && settings.isWeatherActive)
    }

    override fun isPremium() = inAppPrefs.isPremium()
}
