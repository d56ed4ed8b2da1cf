package com.brivirel.gm.data.adapter.dao;

import com.brivirel.gm.data.domain.entity.Alarm;

import io.reactivex.b_2;
import io.reactivex.o_2;
import io.reactivex.u;

/**
 * Every method is keyed by a long alarmId. The related-id arrays let one call reset or retime a
 * group of alarms together.
 */
public interface AlarmDao {
    u add(Alarm alarm);

    b_2 update(Alarm alarm);

    o_2 getAllActiveSorted();

    o_2 getAllSortedSnoozedAlarms();

    o_2 getAllSorted();

    o_2 get(final long alarmId);

    b_2 delete(final long alarmId);

    b_2 setAlarmStopped(long alarmId, long lastRingTime);

    /**
     * Treats alarmId and relatedAlarmIds as rung at rangTime. An unknown alarmId gives an empty
     * Optional and leaves the related alarms untouched.
     */
    u setAlarmFired(final long alarmId, final long[] relatedAlarmIds, final long rangTime);

    b_2 setAlarmSnoozed(long alarmId, long snoozeStartTime);

    b_2 setAlarmActivation(long alarmId, boolean activate);

    b_2 setNextRingTime(long alarmId, long nextRingTime, long[] alarmIdsToUpdate);
}
