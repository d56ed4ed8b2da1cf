/*
 * Drives the alarm screen. On start it restores the tracking view if the sleep service is running,
 * starts a ticking remaining-time display, removes temporary tracks, loads weather when enabled
 * and subscribes to the alarms list; on stop it undoes these steps. Each alarms emission refreshes
 * the active count, the soonest active alarm (editedAlarm) and the most recently edited alarm
 * (selectedAlarm). Sleep-tracking validation and the tutorial read these values. Alarm edits run
 * through use cases off the main thread, and the alarm service is refreshed with 0 after both
 * success and failure. A step counter together with waitingThirdPage moves the tutorial through up
 * to three pages across clicks.
 */
package com.brivirel.gm.alarms.adapter

import android.app.Application
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.brivirel.bigfoot.BigFoot
import com.brivirel.gm.alarm.domain.AlarmMaster
import com.brivirel.gm.alarm.impl.AlarmServiceLauncher
import com.brivirel.gm.alarm.impl.TimeProvider
import com.brivirel.gm.alarmscreen.domain.AlarmActivationUseCase
import com.brivirel.gm.alarmscreen.domain.GetAlarmsListUseCase
import com.brivirel.gm.alarmscreen.domain.UpdateAlarmUseCase
import com.brivirel.gm.alarmscreen.impl.AlarmToastHelper
import com.brivirel.gm.anal.SleepStatsCollector
import com.brivirel.gm.anal.event.TrackingStartedEvent
import com.brivirel.gm.common.GeneralPrefs
import com.brivirel.gm.common.TimeObserver
import com.brivirel.gm.data.domain.entity.Alarm
import com.brivirel.gm.data.domain.entity.WeekDays
import com.brivirel.gm.settings.impl.Settings
import com.brivirel.gm.sleep.impl.sensor.microphone.Microphone
import com.brivirel.gm.sleep.impl.service.SleepServiceLauncher
import com.brivirel.gm.trackingscreen.domain.RemoveTemporaryTracksUseCase
import com.brivirel.gm.util.PermissionUtil
import com.brivirel.gm.util.log.L
import com.brivirel.gm.weather.domain.GetCurrentWeatherUseCase
import com.brivirel.gm.weather.impl.WeatherWorker
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class AlarmsPresenter(
    private val getWeatherUseCase: GetCurrentWeatherUseCase,
    private val getAlarmsListUseCase: GetAlarmsListUseCase,
    private val updateAlarmUseCase: UpdateAlarmUseCase,
    private val alarmActivationUseCase: AlarmActivationUseCase,
    private val removeTemporaryTracksUseCase: RemoveTemporaryTracksUseCase,
    private val alarmServiceLauncher: AlarmServiceLauncher,
    private val sleepServiceLauncher: SleepServiceLauncher,
    private val timeObserver: TimeObserver,
    private val timeProvider: TimeProvider,
    private val alarmMaster: AlarmMaster,
    private val settings: Settings,
    private val mainScheduler: Scheduler,
    private val permissionUtil: PermissionUtil,
    private val sleepStatsCollector: SleepStatsCollector,
    private val generalPrefs: GeneralPrefs,
    private val alarmToastHelper: AlarmToastHelper,
    private val application: Application
) : AlarmsContract.Presenter() {

    /**
     * 0 means no tutorial page is up, and 1 to 3 name the page shown. Whether it is nonzero is
     * passed to view.updateAlarm on every alarms emission.
     */
    private var tutorialStep: Int = 0
    /**
     * Set only when page two is reached from page one, so the next click opens page three. When
     * page two is opened directly from onStartSleepTrackingClick, this stays false and the next
     * click ends the tutorial.
     */
    private var waitingThirdPage: Boolean = false
    /**
     * Holds only the alarms-list subscription, which is replaced on each subscribeToAlarms call
     * and disposed in onStop.
     */
    private var disposable: Disposable? = null
    /**
     * Stays -1 until the first alarms emission. Every check uses "> 0", so before that it counts
     * as having no active alarms.
     */
    private var activeAlarmsCount: Int = -1

    override fun activateSelectedAlarm() {
        // Shows the first tutorial page whenever the tutorial is still pending, whatever the
        // active count, and resets the flag so it is shown once. Nothing happens when no alarm is
        // selected.
        if (generalPrefs.isNeedShowAlarmTutorial) {
            generalPrefs.resetNeedShowAlarmTutorial()
            tutorialStep = 1
            view.showAlarmsTutorialFirstPage()
        }

        selectedAlarm?.let { selectedAlarm ->
            alarmActivationUseCase.execute(
                AlarmActivationUseCase.Params(
                    selectedAlarm.alarmId,
                    true
                )
            )
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete {
                    // Show alarm toast
                    alarmToastHelper.show(selectedAlarm.alarmId)

                    // Refreshing on both completion and error lets the alarm service reschedule
                    // from stored data even when activation failed. Errors are only logged.
                    alarmServiceLauncher.refresh(0)
                }
                .doOnError {
                    alarmServiceLauncher.refresh(0)
                }
                .subscribe({}, { L.e(it, it.message) })
        }
    }

    override fun deactivateSelectedAlarm() {
        // Same flow as activation, with false, no toast and no tutorial.
        selectedAlarm?.let { selectedtAlarm ->
            alarmActivationUseCase.execute(
                AlarmActivationUseCase.Params(
                    selectedtAlarm.alarmId,
                    false
                )
            )
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete {
                    alarmServiceLauncher.refresh(0)
                }
                .doOnError {
                    alarmServiceLauncher.refresh(0)
                }
                .subscribe({}, { L.e(it, it.message) })
        }
    }

    private fun subscribeToAlarms() {
        // Drops any earlier subscription so repeated onStart calls never stack listeners.
        disposable?.dispose()
        disposable = null

        val alarmsObservable = getAlarmsListUseCase.execute()
            .delay(10, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(mainScheduler)

        // Example: for alarms edited at 100 and 250, the one edited at 250 becomes selected and is
        // shown. An empty list sets the count to 0 and editedAlarm to null, but leaves
        // selectedAlarm as it was and skips the view update.
        disposable = alarmsObservable.subscribe { alarms ->
            activeAlarmsCount = alarms.filter { it.isActive }.size
            editedAlarm = findNextActiveAlarm(alarms)

            alarms.maxByOrNull { it.editedAt }?.let { lastEditedAlarm ->
                selectedAlarm = lastEditedAlarm
                view.updateAlarm(lastEditedAlarm, tutorialStep != 0)
            }
        }
    }

    private fun loadWeather() {
        val weatherObservable = getWeatherUseCase
            .execute(GetCurrentWeatherUseCase.Params(6, 10800000L))
            .delay(10, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(mainScheduler)

        // Tied to stop. On error the view gets null, so the weather area is cleared rather than
        // left stale, and the error is logged.
        addStopDisposable(
            weatherObservable.subscribe(
                { view.showWeather(it) },
                {
                    view.showWeather(null)
                    L.e(it, it.message)
                }
            )
        )
    }

    private fun enqueueWeatherWorker() {
        val constraints = Constraints.NONE

        val weatherWorkRequest = OneTimeWorkRequest
            .Builder(WeatherWorker::class.java)
            .setConstraints(constraints)
            .build()

        // With KEEP under a fixed unique name, a request made while one is still pending or
        // running is dropped, so repeated resumes queue at most one worker.
        WorkManager.getInstance(application.applicationContext).enqueueUniqueWork(
            "Sleepzy.WeatherWorker",
            ExistingWorkPolicy.KEEP,
            weatherWorkRequest
        )
    }

    private fun disposeAlarmsSubscription() {
        disposable?.dispose()
        disposable = null
    }

    private fun findNextActiveAlarm(alarms: List<Alarm>): Alarm? {
        // Returns null when no alarm is active. On equal next times, the first such alarm in the
        // list wins.
        return alarms
            .filter { it.isActive }
            .minByOrNull { alarmMaster.calculateNextAlarmTime(it) }
    }

    private fun loadData() {
        // temporary tracks are removed here
        removeTemporaryTracksUseCase.execute()
            .observeOn(mainScheduler)
            .subscribe { }
            .let { addStopDisposable(it) }

        // update the weather
        if (settings.isWeatherActive) {
            loadWeather()
        } else {
            // Weather turned off is shown the same way as a failed weather load.
            view.showWeather(null)
        }

        subscribeToAlarms()
    }

    override fun isNeedShowPermissionDecsFirstTime(): Boolean {
        return settings.isFirstTimeMicPermission
    }

    override fun onAlarmSelected(alarm: Alarm, onlyOne: Boolean) {
        selectedAlarm = alarm
        setOnlyOneAtList(onlyOne)
    }

    override fun onAlarmSettingsClick() {
        // Uses -1L when nothing has been selected yet.
        val alarmId = selectedAlarm?.alarmId ?: -1L
        view.openAlarmEditScreen(alarmId, isOnlyOneAtList())
    }

    override fun onExpandableViewCollapsed() {
        // Needs at least one active alarm, so it never fires before the first alarms emission.
        if (activeAlarmsCount > 0 && generalPrefs.isNeedShowAlarmTutorial) {
            generalPrefs.resetNeedShowAlarmTutorial()
            tutorialStep = 1
            view.showAlarmsTutorialFirstPage()
        }
    }

    override fun onResume() {
        super.onResume()

        // Forecast age is checked on every resume, and onStart handles the data loading.
        if (WeatherWorker.isForecastExpired()) {
            enqueueWeatherWorker()
        }
    }

    override fun onStart() {
        super.onStart()

        if (sleepServiceLauncher.isRunning()) {
            view.showSleepTracking()
        }

        // Keeps ticking until onStop calls timeObserver.stop.
        timeObserver.start { hours, minutes, seconds ->
            view.updateLeftSleepTime(hours, minutes, seconds)
        }

        loadData()
    }

    override fun onStartSleepTrackingClick() {
        // While the tutorial is pending, the first click only shows a tutorial page and skips
        // validation. Page two opened here leaves waitingThirdPage false.
        if (generalPrefs.isNeedShowAlarmTutorial) {
            generalPrefs.resetNeedShowAlarmTutorial()
            if (activeAlarmsCount > 0) {
                tutorialStep = 1
                view.showAlarmsTutorialFirstPage()
            } else {
                tutorialStep = 2
                view.showAlarmsTutorialSecondPage(
                    false,
                    true,
                    settings.alarmRange
                )
            }
        } else {
            view.hideAlarmsTutorial()
            editedAlarm?.let { alarm ->
                val nextAlarmTimeInMillis = alarmMaster.calculateNextAlarmTime(alarm)
                // The alarm is invalid when its next ring, minus (alarmRange + 30) minutes, falls
                // before now. Example: alarmRange 20 gives a 50-minute window of 3,000,000 ms, so
                // an alarm 40 minutes away is invalid and the view receives 50. With no active
                // alarm, tracking is always valid.
                val minSleepWindowInMin = settings.alarmRange + MIN_SLEEP_DURATION_IN_MIN

                if (nextAlarmTimeInMillis - minSleepWindowInMin.toLong() * 60 * 1000
                    < timeProvider.currentTimeMillis()
                ) {
                    view.alarmIsInvalid(minSleepWindowInMin)
                } else {
                    view.alarmIsValid()
                }
            } ?: run {
                view.alarmIsValid()
            }
        }
    }

    override fun onStop() {
        super.onStop()

        // Hides the tutorial only if a page is up, and clears both tutorial fields so the next
        // start begins fresh.
        if (tutorialStep != 0) {
            tutorialStep = 0
            view.hideAlarmsTutorial()
            waitingThirdPage = false
        }
        timeObserver.stop()

        disposeAlarmsSubscription()
    }

    override fun onTutorialClick() {
        // Each click hides the current page first. Steps go 1 to 2 (arming page three), 2 to 3 if
        // armed, and otherwise to 0; step 3 or any other value ends at 0.
        view.hideAlarmsTutorial()

        when (tutorialStep) {
            1 -> {
                waitingThirdPage = true
                tutorialStep = 2
                view.showAlarmsTutorialSecondPage(
                    true,
                    false,
                    settings.alarmRange
                )
            }
            2 -> {
                if (waitingThirdPage) {
                    view.showAlarmsTutorialThirdPage()
                    waitingThirdPage = false
                    tutorialStep = 3
                } else {
                    tutorialStep = 0
                }
            }
            else -> tutorialStep = 0
        }
    }

    override fun startSleepTracking() {
        // The microphone is checked only when record-audio permission is granted. Without
        // permission, tracking starts anyway.
        if (permissionUtil.hasRecordAudio() && !Microphone.isMicrophoneAvailable()) {
            view.showMicrophoneUnavailableAlert()
        } else {
            // Order: stats reset, analytics event, service start, then the view switch.
            sleepStatsCollector.reset()
            BigFoot.logEvent(TrackingStartedEvent())
            sleepServiceLauncher.startMonitoring()
            view.showSleepTracking()
        }
    }

    override fun updateTime(hour: Int, minute: Int) {
        // Edits the selected object in place before saving, so it shows the new time even if the
        // save fails. lastRingTime is reset to 0 on every time change.
        selectedAlarm?.let { alarm ->
            alarm.run {
                hour24 = hour
                this.minute = minute
                lastRingTime = 0
            }

            updateAlarmUseCase.execute(alarm)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete {
                    alarmServiceLauncher.refresh(0)
                }
                .doOnError {
                    alarmServiceLauncher.refresh(0)
                }
                .subscribe({}, { L.e(it, it.message) })
        }
    }

    override fun updateWeekDays(weekDays: WeekDays) {
        // Changes week days in place and saves them the same way as updateTime.
        selectedAlarm?.let { alarm ->
            alarm.weekDays = weekDays
            updateAlarmUseCase.execute(alarm)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete {
                    alarmServiceLauncher.refresh(0)
                }
                .doOnError {
                    alarmServiceLauncher.refresh(0)
                }
                .subscribe({}, { L.e(it, it.message) })
        }
    }

    companion object {
        /**
         * Added to alarmRange to form the minimum window before the next alarm in
         * onStartSleepTrackingClick.
         */
        private const val MIN_SLEEP_DURATION_IN_MIN = 30
    }
}
