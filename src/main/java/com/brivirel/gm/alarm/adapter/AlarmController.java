/*
 * Coordinates each alarm action by pairing state changes in AlarmMaster with side effects:
 * stopping the sleep timer, telling the ringing observer, starting or stopping playback, and
 * scheduling the signal and next-alarm notification. Every public action ends in refresh. refresh
 * cancels the pending signal, asks AlarmMaster for the next alarm from a reference time, and then
 * either registers the signal and notification again or cancels the notification. Ring and
 * forceRing pass the alarm that just fired as the exclusion id, so refresh does not choose it
 * again.
 */
package com.brivirel.gm.alarm.adapter;

import android.app.AlarmManager;
import android.content.Context;

import com.brivirel.gm.alarm.domain.AlarmMaster;
import com.brivirel.gm.alarm.impl.AlarmNotifier;
import com.brivirel.gm.alarm.impl.AlarmSignalManager;
import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.data.domain.entity.Alarm;
import com.brivirel.gm.data.domain.entity.AlarmStatus;
import com.brivirel.gm.ring.impl.RingLauncher;
import com.brivirel.gm.ring.impl.RingingObserver;
import com.brivirel.gm.sleeptimer.adapter.SleepTimerController;
import com.brivirel.gm.util.AlarmManagerCompat;
import com.brivirel.gm.util.combine.Triplet;

import java.util.List;

public class AlarmController {

    private Context context;
    private AlarmMaster alarmMaster;
    private TimeProvider timeProvider;
    private RingLauncher ringLauncher;
    private AlarmSignalManager alarmSignalManager;
    private AlarmNotifier alarmNotifier;
    private AlarmManager alarmManager;
    private SleepTimerController sleepTimerController;
    private RingingObserver ringingObserver;

    public AlarmController(Context context, AlarmMaster alarmMaster, RingLauncher ringLauncher, TimeProvider timeProvider,
                           AlarmNotifier alarmNotifier, AlarmSignalManager alarmSignalManager, SleepTimerController sleepTimerController, RingingObserver ringingObserver) {
        this.context = context;
        this.alarmMaster = alarmMaster;
        this.ringLauncher = ringLauncher;
        this.timeProvider = timeProvider;
        this.alarmNotifier = alarmNotifier;
        this.alarmSignalManager = alarmSignalManager;
        this.sleepTimerController = sleepTimerController;
        this.ringingObserver = ringingObserver;
        // The AlarmManager is looked up once here and is used only to ask, in refresh, whether
        // alarms may be scheduled.
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    public void forceRing(final long alarmId) {
        // The time is read before the sleep timer is stopped, so the later refresh uses the moment
        // the request arrived.
        final long ts = timeProvider.currentTimeMillis();
        sleepTimerController.stop();
        final Alarm alarm = alarmMaster.forceRing(alarmId);
        // A null alarm means AlarmMaster rejected the request, so nothing plays and the schedule
        // is not refreshed.
        if (alarm == null) {
            return;
        }
        ringingObserver.notifyStatusChanged(true, alarm);
        ringLauncher.play(alarm);
        refresh(ts, alarmId);
    }

    /**
     * A ts of 0 means now. AlarmMaster excludes alarmToExcludeId only when it computes that
     * alarm's regular time, not a snoozed time.
     */
    public void refresh(long ts, long alarmToExcludeId) {
        // Cancelling first means that when no alarm is found, or scheduling is not allowed, no
        // stale signal is left behind.
        alarmSignalManager.cancelAlarmSignal();
        if (ts == 0) {
            ts = timeProvider.currentTimeMillis();
        }
        final Triplet<AlarmStatus, Alarm, List<Alarm>> next = alarmMaster.refresh(ts, alarmToExcludeId);
        final AlarmStatus alarmStatus = next.value1;
        final Alarm alarmToRing = next.value2;
        if (alarmToRing != null && AlarmManagerCompat.canScheduleAlarm(alarmManager)) {
            alarmSignalManager.registerAlarmSignal(alarmStatus);
            alarmNotifier.showActiveAlarm(alarmStatus, alarmToRing);
        } else {
            alarmNotifier.cancelActiveAlarm();
        }
    }

    public void ring(AlarmStatus nextAlarmStatus) {
        sleepTimerController.stop();
        final Alarm nextAlarm = alarmMaster.ring(nextAlarmStatus);
        if (nextAlarm == null) {
            // A rejected ring still refreshes from now, so the schedule is rebuilt from the stored
            // alarms.
            refresh(timeProvider.currentTimeMillis(), 0L);
            return;
        }
        ringingObserver.notifyStatusChanged(true, nextAlarm);
        ringLauncher.play(nextAlarm);
        // Refreshing from the scheduled alarm time, not from now, keeps the same reference even if
        // the service runs late. The fired alarm moves a day ahead when its regular time is within
        // an hour of that reference.
        refresh(nextAlarmStatus.getAlarmTime(), nextAlarm.getAlarmId());
    }

    public void snooze(long id) {
        final long ts = timeProvider.currentTimeMillis();
        // The observer is told that ringing ended before playback stops.
        ringingObserver.notifyStatusChanged(false, null);
        ringLauncher.stop();
        alarmMaster.snooze(id, ts);
        // The snoozed alarm's id is excluded, but its snooze time still counts, because exclusion
        // only applies to alarms that are not snoozed.
        refresh(ts, id);
    }

    public void stop(long id) {
        ringingObserver.notifyStatusChanged(false, null);
        ringLauncher.stop();
        alarmMaster.stop(id);
        refresh(timeProvider.currentTimeMillis(), id);
    }
}
