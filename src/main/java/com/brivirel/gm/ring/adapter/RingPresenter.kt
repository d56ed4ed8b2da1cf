/*
 * Drives the alarm-ringing screen: it follows ringing status on the main scheduler, loads weather,
 * ticks the clock, and while not ringing loads the snoozed alarm to compute when the snooze ends
 * and show a countdown. onStart begins all of these and onStop disposes them, and each start step
 * is skipped while its subscription is already held, so a start after onViewCreated does not
 * subscribe twice. The alarm id comes from saved state, the launch bundle or the ringing alarm. A
 * stop click then picks between the night-stats screen and the main screen.
 */
package com.brivirel.gm.ring.adapter

import android.os.Bundle
import com.brivirel.bigfoot.BigFoot
import com.brivirel.gm.ad.AdManager
import com.brivirel.gm.alarm.impl.AlarmServiceLauncher
import com.brivirel.gm.alarm.impl.TimeProvider
import com.brivirel.gm.alarmscreen.domain.GetAlarmUseCase
import com.brivirel.gm.anal.SleepStatsCollector
import com.brivirel.gm.anal.event.SnoozeStartedEvent
import com.brivirel.gm.common.TimeObserver
import com.brivirel.gm.ring.impl.RingingObserver
import com.brivirel.gm.ring.impl.RingingStatus
import com.brivirel.gm.settings.impl.Settings
import com.brivirel.gm.sleep.adapter.SleepTrackingObserver
import com.brivirel.gm.sleep.impl.service.SleepServiceLauncher
import com.brivirel.gm.util.DefaultErrorConsumer
import com.brivirel.gm.util.MagicFields
import com.brivirel.gm.util.log.L
import com.brivirel.gm.weather.domain.GetCurrentWeatherUseCase
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class RingPresenter(
        private val timeProvider: TimeProvider,

        private val alarmServiceLauncher: AlarmServiceLauncher,

        private val timeObserver: TimeObserver,

        private val sleepServiceLauncher: SleepServiceLauncher,

        private val sleepTrackingObserver: SleepTrackingObserver,

        private val ringingObserver: RingingObserver,

        private val mainScheduler: Scheduler,

        private val ioScheduler: Scheduler,

        private val adManager: AdManager,

        private val magicFields: MagicFields,

        private val getAlarmUseCase: GetAlarmUseCase,

        private val getWeatherUseCase: GetCurrentWeatherUseCase,

        private val sleepStatsCollector: SleepStatsCollector,

        private val settings: Settings

) : RingContract.Presenter() {

    /**
     * A non-null subscription marks that work as running, and the start methods return early on
     * it; dispose methods reset it to null so the next onStart can subscribe again.
     */
    private var ringingSubscription: Disposable? = null

    private var snoozeSubscription: Disposable? = null

    private var weatherSubscription: Disposable? = null

    private var ringingStatus: RingingStatus? = null

    /**
     * Zero means no alarm is known, and a stop click then only opens the main screen.
     */
    private var alarmId: Long = 0

    /**
     * Epoch milliseconds when the snooze ends; zero means not yet loaded or currently ringing,
     * which makes the next non-ringing status trigger a load.
     */
    private var snoozedUntil: Long = 0

    /**
     * When true, onDestroyView leaves interstitials disabled.
     */
    private var screenRecreating: Boolean = false

    override fun onViewCreated(view: RingContract.View?, state: Any?, bundle: Bundle?) {
        super.onViewCreated(view, state, bundle)

        // Saved state takes priority, and the bundle is read only if the id is still zero
        // afterwards.
        if (state != null) {
            alarmId = (state as State).alarmId
        }
        if (alarmId == 0L && bundle != null) {
            alarmId = bundle.getLong(RingContract.EXTRA_SNOOZED_ALARM_ID)
        }


        // Interstitials stay disabled under the "ring" key until onDestroyView re-enables them.
        adManager.disableInters("ring")

        listenRingingStatus()
        loadWeather()
    }

    override fun saveState(): Any? {
        val state = State()
        state.alarmId = alarmId
        return state
    }

    private fun listenRingingStatus() {
        if (ringingSubscription != null) return
        ringingSubscription = ringingObserver.listen()
                .observeOn(mainScheduler)
                .subscribe { status ->
                    ringingStatus = status
                    // While ringing, the id follows the ringing alarm, and any snooze load is
                    // dropped with snoozedUntil cleared so no countdown shows.
                    if (status.isRinging) {
                        status.alarm?.let { alarmId = it.alarmId }
                        disposeSnoozeSubscription()
                        snoozedUntil = 0
                    } else {
                        if (snoozedUntil == 0L) {
                            loadSnoozedAlarm()
                        }
                    }
                    view.showRingingStatus(ringingStatus)
                }
    }

    private fun loadSnoozedAlarm() {
        // Loads only once, only with a known id and only after a status has arrived that is not
        // ringing.
        if (snoozeSubscription == null && alarmId != 0L && ringingStatus != null && !ringingStatus!!.isRinging) {
            snoozeSubscription = getAlarmUseCase.execute(alarmId)
                    .subscribeOn(ioScheduler)
                    .observeOn(mainScheduler)
                    .filter { alarmOptional -> alarmOptional.value != null }
                    .doOnNext { option ->
                        val alarm = option.value!!
                        // For example, snoozedAt 1,000,000 and snoozeLength 5 give 1,000,000 + 5 ×
                        // 60,000 = 1,300,000.
                        snoozedUntil = alarm.snoozedAt + 60000L * alarm.snoozeLength
                        updateRemainingTime()
                        // Once a future end time is found the subscription is dropped; an end time
                        // already in the past keeps it open for later emissions.
                        if (snoozedUntil > timeProvider.currentTimeMillis()) {
                            disposeSnoozeSubscription()
                        }
                    }
                    .subscribe({}, DefaultErrorConsumer())
        }
    }

    private fun startTimeUpdates() {
        timeObserver.start { hour, minute, second -> onTimeChanged(hour, minute, second) }
    }

    private fun onTimeChanged(hour: Int, minute: Int, second: Int) {
        view.showTime(hour, minute, second)
        // The countdown is refreshed on each tick only while not ringing.
        if (ringingStatus == null || !ringingStatus!!.isRinging) {
            updateRemainingTime()
        }
    }

    private fun loadWeather() {

        if (!settings.isWeatherActive) {
            view.showWeather(null)
            return
        }

        if (weatherSubscription != null) return

        // Errors are caught here: the view gets null weather and the error is logged, so a failed
        // load does not break the screen.
        weatherSubscription = getWeatherUseCase.execute(GetCurrentWeatherUseCase.Params(6, 10800000))
                .delay(10, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(mainScheduler)
                .subscribe({ weatherHours -> view.showWeather(weatherHours) }, { throwable ->
                    view.showWeather(null)
                    L.e(throwable, throwable.message)
                })
    }

    private fun updateRemainingTime() {
        if (snoozedUntil != 0L && (ringingStatus == null || !ringingStatus!!.isRinging)) {
            // Both times are cut to whole seconds before subtracting, so the countdown steps
            // evenly; for example 1,300,400 and 1,000,900 give 1,300,000 − 1,000,000 = 300,000,
            // and results of zero or less are not shown.
            val remainingTime = snoozedUntil / 1000L * 1000L - timeProvider.currentTimeMillis() / 1000L * 1000L
            if (remainingTime > 0L) {
                view.showRemainingTime(remainingTime)
            }
        }
    }

    private fun disposeSnoozeSubscription() {
        snoozeSubscription?.dispose()
        snoozeSubscription = null
    }

    private fun disposeRingingSubscription() {
        ringingSubscription?.dispose()
        ringingSubscription = null
    }

    private fun stopTimeUpdates() {
        timeObserver.stop()
    }

    private fun disposeWeatherSubscription() {
        weatherSubscription?.dispose()
        weatherSubscription = null
    }

    override fun onStart() {
        super.onStart()
        listenRingingStatus()
        loadWeather()
        startTimeUpdates()
        loadSnoozedAlarm()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A recreated screen keeps interstitials disabled, because the new instance calls
        // disableInters again.
        if (!screenRecreating) adManager.enableInters("ring")
    }


    override fun onStop() {
        super.onStop()
        // Disposing resets each handle to null, so the matching start steps in onStart run again.
        disposeRingingSubscription()
        disposeWeatherSubscription()
        stopTimeUpdates()
        disposeSnoozeSubscription()
    }

    override fun setScreenRecreating(screenRecreating: Boolean) {
        this.screenRecreating = screenRecreating
    }

    class State {

        var alarmId: Long = 0
    }

    override fun onBackPressed() = true

    override fun onSnoozeClick() {
        // The event is logged and the snooze count incremented on every click, but the service is
        // asked to snooze only while ringing.
        BigFoot.logEvent(SnoozeStartedEvent())
        sleepStatsCollector.incrementSnoozeCount()
        ringingStatus?.apply {
            if (isRinging) {
                // Assumes a ringing status always carries its alarm.
                val alarmId = this.alarm!!.alarmId
                alarmServiceLauncher.snooze(alarmId)
            }
        }
    }

    override fun onStopClick() {
        if (alarmId == 0L) {
            view.openMainScreen()
            return
        }

        // Blocks the calling thread until the sleep-tracking observer emits its first status.
        val sleepStatus = sleepTrackingObserver.listen().blockingFirst()
        // An active sleep session is stopped first and its stats shown; otherwise a pending sleep
        // id is shown; otherwise the collected stats are reset and the main screen opens.
        if (sleepStatus.isTracking) {
            sleepServiceLauncher.stopMonitoring()
            alarmServiceLauncher.stop(alarmId)
            view.openNightStatsScreen(sleepStatus.sleepId)
        } else if (magicFields.sleepIdToShowAfterRinging > 0) {
            val sleepId = magicFields.sleepIdToShowAfterRinging
            alarmServiceLauncher.stop(alarmId)
            view.openNightStatsScreen(sleepId)
            // Cleared after use so a later stop does not show the same night again.
            magicFields.sleepIdToShowAfterRinging = 0
        } else {
            alarmServiceLauncher.stop(alarmId)
            sleepStatsCollector.reset()
            view.openMainScreen()
        }
    }
}
