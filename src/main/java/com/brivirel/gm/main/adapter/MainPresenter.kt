/*
 * Drives the main screen by loading the alarms list on start and choosing the alarm last used,
 * either the last one edited or the last one that rang. When the list is empty it stores an
 * inactive default alarm instead, then starts the week stats load. Activation, clicks and
 * deactivation write through use cases on background schedulers and return to the main thread to
 * refresh the alarm service and update the view. onResume blocks on the first sleep-tracking and
 * ringing statuses, then picks between the sleep tracker state and the alarms state.
 */
package com.brivirel.gm.main.adapter

import com.brivirel.gm.alarm.impl.AlarmServiceLauncher
import com.brivirel.gm.alarm.impl.TimeProvider
import com.brivirel.gm.alarmscreen.domain.AlarmActivationUseCase
import com.brivirel.gm.alarmscreen.domain.CreateAlarmUseCase
import com.brivirel.gm.alarmscreen.domain.GetAlarmsListUseCase
import com.brivirel.gm.alarmscreen.domain.GetSnoozedAlarmsUseCase
import com.brivirel.gm.alarmscreen.domain.UpdateAlarmUseCase
import com.brivirel.gm.alarmscreen.impl.AlarmToastHelper
import com.brivirel.gm.common.player.BuiltInSounds
import com.brivirel.gm.data.domain.entity.Alarm
import com.brivirel.gm.ring.impl.RingingObserver
import com.brivirel.gm.settings.impl.Settings
import com.brivirel.gm.sleep.adapter.SleepTrackingObserver
import com.brivirel.gm.statistic.domain.GetWeekStatsUseCase
import com.brivirel.gm.util.log.L
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Provide logic for managing alarms and sleep tracking.
 */
class MainPresenter(
    private val getAlarmsListUseCase: GetAlarmsListUseCase,
    private val updateAlarmUseCase: UpdateAlarmUseCase,
    private val createAlarmUseCase: CreateAlarmUseCase,
    private val getSnoozedAlarmsUseCase: GetSnoozedAlarmsUseCase,
    private val getWeekStatsUseCase: GetWeekStatsUseCase,
    private val alarmActivationUseCase: AlarmActivationUseCase,
    private val sleepTrackingObserver: SleepTrackingObserver,
    private val ringingObserver: RingingObserver,
    private val alarmServiceLauncher: AlarmServiceLauncher,
    private val timeProvider: TimeProvider,
    private val builtInSounds: BuiltInSounds,
    private val settings: Settings,
    private val alarmToastHelper: AlarmToastHelper
) : MainContract.Presenter() {

    /**
     * Starts as a freshly built default alarm so it is never null before the list arrives; onStart
     * or createDefaultAlarm replaces it.
     */
    override var lastAlarm: Alarm = Alarm.createDefaultAlarm(settings, builtInSounds, timeProvider)
        protected set

    /**
     * Stays true until a list with two or more alarms arrives.
     */
    override var isOnlyOneAtList: Boolean = true
        protected set

    /**
     * Stays false when loading fails or the stats come back empty.
     */
    override var hasWeekStats: Boolean = false
        protected set

    /**
     * Changes the passed alarm in place before saving, so the caller's object shows the new state
     * even if the update fails.
     */
    override fun activateAlarm(alarm: Alarm, active: Boolean) {
        alarm.editedAt = timeProvider.currentTimeMillis()
        alarm.isActive = active
        updateAlarmUseCase.execute(alarm)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
                if (active) {
                    alarmToastHelper.show(alarm.alarmId)
                }
                // Runs only after the update completes, for both activation and deactivation; the
                // toast above appears only on activation.
                alarmServiceLauncher.refresh(0L)
                view.showSelectedAlarm(alarm)
            }
            .subscribe()
    }

    /**
     * Changes the state by id through the activation use case rather than editing the object, and
     * refreshes the service on both success and error.
     */
    override fun deactivateAlarm(alarm: Alarm) {
        alarmActivationUseCase.execute(AlarmActivationUseCase.Params(alarm.alarmId, false))
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete { alarmServiceLauncher.refresh(0L) }
            .doOnError { alarmServiceLauncher.refresh(0L) }
            .subscribe({}, { L.e(it, it.message) })
    }

    /**
     * Blocks the calling thread until the snoozed list first emits. snoozeLength counts minutes:
     * snoozedAt 1,000,000 and length 5 end at 1,300,000, so at 1,200,000 that alarm is kept.
     */
    override fun getNextSnoozedAlarm(): Alarm? {
        // Alarms whose snooze period has not yet ended, the one ending first
        return getSnoozedAlarmsUseCase.execute().blockingFirst()
            .filter { alarm -> alarm.snoozedAt + alarm.snoozeLength * 60000L > timeProvider.currentTimeMillis() }
            .sortedBy { alarm -> alarm.snoozedAt + alarm.snoozeLength * 60000L }
            .firstOrNull()
    }

    override fun onAddAlarmClick() {
        view.openAlarmEditScreen(-1)
    }

    /**
     * Only editedAt changes, which makes this alarm the newest edited one, so it wins the
     * last-used choice when the list next emits.
     */
    override fun onAlarmClick(alarm: Alarm) {
        alarm.editedAt = timeProvider.currentTimeMillis()

        updateAlarmUseCase.execute(alarm)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
                view.showSelectedAlarm(alarm)
            }
            .subscribe()
    }

    override fun onResume() {
        super.onResume()

        // Both reads block until each observer gives its first status.
        val sleepStatus = sleepTrackingObserver.listen().blockingFirst()
        val ringingStatus = ringingObserver.listen().blockingFirst()

        // While an alarm rings or a snooze is pending, neither state is shown and the view is left
        // as it was.
        if (!ringingStatus.isRinging && getNextSnoozedAlarm() == null) {
            if (sleepStatus.isTracking) {
                view.showSleepTrackerState()
            } else {
                view.showAlarmsState()
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // Held through addDisposable, so every new list emission reruns this choice, sorted by
        // hour and then minute.
        addDisposable(getAlarmsListUseCase.execute()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { list -> list.sortedWith(compareBy<Alarm>({ it.hour24 }, { it.minute })) }
            .subscribe { alarms ->
                if (alarms.isNullOrEmpty()) {
                    isOnlyOneAtList = true
                    createDefaultAlarm()
                } else {
                    // Equal edit times go to the alarm added last, as on the Alarms screen, so the
                    // side menu and that screen select the same alarm whichever list comes first.
                    val lastCreatedAlarm = alarms.maxWithOrNull(compareBy<Alarm>({ it.editedAt }, { it.alarmId })) ?: alarms[0]
                    val lastRingedAlarm = alarms.maxByOrNull { alarm -> alarm.lastRingTime } ?: alarms[0]
                    // Comparison is strict: ring time 5000 against edit time 4000 picks the rung
                    // alarm, while equal times keep the edited one.
                    val lastUsedAlarm = if (lastRingedAlarm.lastRingTime > lastCreatedAlarm.editedAt) {
                        lastRingedAlarm
                    } else {
                        lastCreatedAlarm
                    }
                    lastAlarm = lastUsedAlarm
                    isOnlyOneAtList = alarms.size < 2
                    view.showAlarmsList(alarms, lastUsedAlarm)
                }
            })

        loadWeekStats()
    }

    /**
     * lastAlarm is set before the insert finishes, so it already points at the default alarm even
     * if storing fails.
     */
    private fun createDefaultAlarm() {
        val defaultAlarm = Alarm.createDefaultAlarm(settings, builtInSounds, timeProvider).apply {
            isActive = false
        }
        lastAlarm = defaultAlarm
        createAlarmUseCase.execute(defaultAlarm)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete { alarmServiceLauncher.refresh(0L) }
            .doOnError { alarmServiceLauncher.refresh(0L) }
            .subscribe({}, { L.e(it, it.message) })
    }

    /**
     * Each result is held for 10 ms before it is delivered on the main thread.
     */
    private fun loadWeekStats() {
        addDisposable(getWeekStatsUseCase.execute()
            .delay(10L, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ stats -> hasWeekStats = stats.isNotEmpty() }, { e -> L.e(e, e.message) }))
    }
}
