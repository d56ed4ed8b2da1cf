/*
 * Decides which active alarm rings next, and keeps the alarm records and a stored AlarmStatus in
 * step with that choice. refresh scans the active alarms from a reference time. It picks the
 * earliest time, using a pending snooze in place of an alarm's regular time, and groups alarms due
 * at the same moment as parallel alarms. It then writes the next ring time and saves the status.
 * ring and forceRing only mark alarms fired when the request matches that stored status, so the
 * status saved by refresh acts as a gate. The mutating methods are synchronized and block on the
 * data layer's reactive calls.
 */
package com.brivirel.gm.alarm.domain;

import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.data.adapter.AlarmStatusStorage;
import com.brivirel.gm.data.adapter.dao.AlarmDao;
import com.brivirel.gm.data.domain.entity.Alarm;
import com.brivirel.gm.data.domain.entity.AlarmStatus;
import com.brivirel.gm.util.Optional;
import com.brivirel.gm.util.combine.Triplet;
import com.brivirel.gm.util.log.L;

import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

public class AlarmMaster {

    private TimeProvider timeProvider;
    private AlarmDao alarmDao;
    private AlarmStatusStorage alarmStatusStorage;

    public AlarmMaster(TimeProvider timeProvider, AlarmDao alarmDao, AlarmStatusStorage alarmStatusStorage) {
        this.timeProvider = timeProvider;
        this.alarmDao = alarmDao;
        this.alarmStatusStorage = alarmStatusStorage;
    }

    /**
     * Returns the end of the snooze only while it is still ahead of the reference time and has not
     * already rung; 0 means there is no pending snooze. Example: snoozedAt 1,000,000 ms with a
     * snooze length of 5 gives 1,000,000 + 300,000 = 1,300,000, which is used if the reference is
     * earlier and lastRingTime differs.
     */
    private long calculateSnoozeTime(Alarm a, Calendar c) {
        long answer = 0;
        if (a.getSnoozedAt() > 0) {
            long snoozeTime = a.getSnoozedAt() + a.getSnoozeLength() * 60L * 1000;
            if (snoozeTime > c.getTimeInMillis()) {
                if (snoozeTime != a.getLastRingTime()) {
                    answer = snoozeTime;
                }
            }
        }
        return answer;
    }

    /**
     * The best candidate so far is kept in alarmToRing, alarmTime and snoozed. These are restored
     * from the prev copies whenever the current alarm loses. A null active list gives an inactive
     * status with no alarm and no list.
     */
    private Triplet<AlarmStatus, Alarm, List<Alarm>> findNextAlarmStatus(Calendar c, long alarmIdToExclude) {
        boolean snoozed = false;
        long alarmTime = 0;
        Alarm alarmToRing = null;

        List<Alarm> parallelAlarms = new LinkedList<>();
        // Try to find next alarm (snoozed or not)
        final List<Alarm> activeAlarms = alarmDao.getAllActiveSorted().blockingFirst();
        if (activeAlarms == null) {
            return new Triplet<>(AlarmStatus.inactive(), null, null);
        }
        boolean prevSnoozed;
        long prevAlarmTime;
        for (Alarm a : activeAlarms) {
            prevSnoozed = snoozed;
            prevAlarmTime = alarmTime;
            long snoozeTime = calculateSnoozeTime(a, c);
            if (snoozeTime != 0) {
                alarmTime = snoozeTime;
                snoozed = true;
            } else {
                alarmTime = Alarm.calculateCleanRingTime(a, c, timeProvider);
                snoozed = false;
            }

            // Only the regular time of the excluded alarm is shifted; a snoozed time is kept.
            // Example: a reference of 08:00 and a regular time of 08:30 differ by 1,800,000 ms,
            // which is under 3,600,000, so the alarm moves to 08:30 the next day.
            if (!snoozed && a.getAlarmId() == alarmIdToExclude) {
                long timeDiff = c.getTimeInMillis() - alarmTime;
                // Move the excluded alarm a day ahead when it falls within an hour of the reference time
                if (Math.abs(timeDiff) < 60 * 60 * 1000) {
                    alarmTime += 24 * 60 * 60 * 1000;
                }
            }

            // A prevAlarmTime of 0 marks the first alarm. A strictly earlier time replaces the
            // candidate and drops the parallel alarms collected for the later time.
            if (prevAlarmTime == 0 || prevAlarmTime > alarmTime) {
                parallelAlarms.clear();
                alarmToRing = a;
            } else {
                if (alarmTime == prevAlarmTime) {
                    // On a tie, the more recently edited alarm becomes the one to ring and the
                    // other goes into the parallel list. An equal editedAt keeps the current
                    // alarm, along with its snooze flag.
                    if (alarmToRing.getEditedAt() >= a.getEditedAt()) {
                        parallelAlarms.add(a);
                        snoozed = prevSnoozed;
                    } else {
                        parallelAlarms.add(alarmToRing);
                        alarmToRing = a;
                    }
                } else {
                    // A later alarm loses, so the running best time and snooze flag are put back.
                    alarmTime = prevAlarmTime;
                    snoozed = prevSnoozed;
                }
            }
        }
        // The parallel ids are copied into an array for the status; the array stays null when
        // there are none.
        long[] parallelAlarmTemps = null;
        if (!parallelAlarms.isEmpty()) {
            parallelAlarmTemps = new long[parallelAlarms.size()];
            for (int i = 0; i < parallelAlarms.size(); i++) {
                parallelAlarmTemps[i] = parallelAlarms.get(i).getAlarmId();
            }
        }

        AlarmStatus status = new AlarmStatus();
        // With no candidate, the status carries only an alarm time of 0.
        if (alarmToRing == null) {
            status.setAlarmTime(0L);
        } else {
            status.setAlarmTime(alarmTime);
            status.setAlarmId(alarmToRing.getAlarmId());
            status.setSnoozed(snoozed);
            status.setParallelAlarms(parallelAlarmTemps);
        }
        return new Triplet<>(status, alarmToRing, parallelAlarms);
    }

    /**
     * Returns 0 when the alarm is missing or inactive.
     */
    public long calculateNextAlarmTime(long alarmId) {
        long answer = 0;
        final Optional<Alarm> alarmOp = alarmDao.get(alarmId).blockingFirst();
        final Alarm a = alarmOp.getValue();
        if (a != null && a.isActive()) {
            Calendar calendar = timeProvider.getCalendar();
            answer = Alarm.calculateNextRingTime(a, calendar, timeProvider);
        }
        return answer;
    }

    public long calculateNextAlarmTime(Alarm alarm) {
        Calendar calendar = timeProvider.getCalendar();
        return Alarm.calculateNextRingTime(alarm, calendar, timeProvider);
    }

    /**
     * Only the alarm named by the stored active status may be force-rung. It and its parallel
     * alarms are marked fired at the status's alarm time. The updated alarm is returned, or null
     * when the request is rejected.
     */
    public synchronized Alarm forceRing(long alarmId) {
        final AlarmStatus captured = alarmStatusStorage.get().blockingFirst();
        if (captured == null || !captured.isActive()) {
            L.w("No active alarm to ring");
            return null;
        }
        if (captured.getAlarmId() != alarmId) {
            L.w("Forced incorrect alarm");
            return null;
        }
        return alarmDao.setAlarmFired(captured.getAlarmId(), captured.getParallelAlarms(), captured.getAlarmTime()).blockingGet().getValue();
    }

    /**
     * The calendar is moved to ts before the search. The next ring time is written only for an
     * active status, but the status is always saved, so a later ring call compares against this
     * result.
     */
    public synchronized Triplet<AlarmStatus, Alarm, List<Alarm>> refresh(long ts, long alarmToExcludeId) {
        final Calendar calendar = timeProvider.getCalendar();
        calendar.setTimeInMillis(ts);
        final Triplet<AlarmStatus, Alarm, List<Alarm>> next = findNextAlarmStatus(calendar, alarmToExcludeId);
        final AlarmStatus alarmStatus = next.value1;
        if (alarmStatus.isActive()) {
            alarmDao.setNextRingTime(alarmStatus.getAlarmId(), alarmStatus.getAlarmTime(), alarmStatus.getParallelAlarms()).blockingAwait();
        }
        alarmStatusStorage.save(alarmStatus).blockingAwait();
        return next;
    }

    public synchronized Alarm ring(AlarmStatus nextAlarmStatus) {
        final AlarmStatus current = alarmStatusStorage.get().blockingFirst();
        // The ring request carries the status that refresh saved. A status that no longer equals
        // the stored one is dropped as stale.
        if (current == null || !current.equals(nextAlarmStatus)) {
            L.w("Wrong ring request");
            return null;
        }
        return alarmDao.setAlarmFired(nextAlarmStatus.getAlarmId(), nextAlarmStatus.getParallelAlarms(), nextAlarmStatus.getAlarmTime()).blockingGet().getValue();
    }

    public synchronized void snooze(long id, long ts) {
        // The snooze start is recorded as the caller's ts; calculateSnoozeTime later adds the
        // snooze length to it.
        alarmDao.setAlarmSnoozed(id, ts).blockingAwait();
    }

    public synchronized void stop(long id) {
        alarmDao.setAlarmStopped(id, timeProvider.currentTimeMillis()).blockingAwait();
    }
}
