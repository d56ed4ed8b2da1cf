/*
 * Handles the snooze and stop buttons of an alarm notification, and injects its dependencies again
 * on every broadcast. The alarm id comes from a long extra. Snooze logs an event, counts the
 * snooze and asks the alarm service launcher to snooze that alarm. Stop ends sleep monitoring if
 * tracking is active, or otherwise resets the sleep stats, and then stops the alarm.
 */
package com.brivirel.gm.alarm.impl

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.brivirel.bigfoot.BigFoot
import com.brivirel.gm.anal.SleepStatsCollector
import com.brivirel.gm.anal.event.SnoozeStartedEvent
import com.brivirel.gm.app.App
import com.brivirel.gm.sleep.adapter.SleepTrackingObserver
import com.brivirel.gm.sleep.impl.service.SleepServiceLauncher
import javax.inject.Inject

class AlarmNotificationActionsReceiver : BroadcastReceiver() {

    @Inject
    lateinit var sleepStatsCollector: SleepStatsCollector

    @Inject
    lateinit var alarmServiceLauncher: AlarmServiceLauncher

    @Inject
    lateinit var sleepServiceLauncher: SleepServiceLauncher

    @Inject
    lateinit var sleepTrackingObserver: SleepTrackingObserver

    override fun onReceive(context: Context?, intent: Intent?) {
        // Injection runs before any early return, so every path below finds its lateinit fields
        // set.
        App.diComponent.inject(this)

        intent ?: return

        val alarmId = intent.getLongExtra(ALARM_ID, -1)
        // A missing extra falls back to -1, so an intent without an alarm id is dropped here.
        if (alarmId < 0) return

        // An intent with no action is handled as stop.
        when (intent.action ?: STOP_ACTION) {
            SNOOZE_ACTION -> {
                BigFoot.logEvent(SnoozeStartedEvent())
                sleepStatsCollector.incrementSnoozeCount()
                alarmServiceLauncher.snooze(alarmId)
            }
            STOP_ACTION -> {
                // blockingFirst holds the receiver's thread until the observer emits its first
                // tracking state.
                if (sleepTrackingObserver.listen().blockingFirst().isTracking()) {
                    sleepServiceLauncher.stopMonitoring()
                } else {
                    sleepStatsCollector.reset()
                }
                alarmServiceLauncher.stop(alarmId)
            }
        }
    }

    companion object {
        const val ALARM_ID: String = "alarm_id"

        const val SNOOZE_ACTION: String = "snooze_action"
        const val STOP_ACTION: String = "stop_action"

    }
}
