/*
 * Checks how AlarmMaster picks the alarm that rings next and its ring time, using a test clock
 * fixed at Friday 08:00 UTC and alarms stored through AlarmDaoImpl. Each test adds alarms with
 * add, which stamps each alarm with the clock's current time as its edit time. It then calls
 * refresh with a moment and an alarm id (0 in most tests) and reads the AlarmStatus that comes
 * back as value1. forceRing and ring are checked against the status the last refresh left behind.
 * The last test checks Alarm's copy constructor and WeekDays built from null.
 */
package com.brivirel.gm.alarm.domain;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.app.App;
import com.brivirel.gm.common.player.BuiltInSounds;
import com.brivirel.gm.data.adapter.AlarmStatusStorageImpl;
import com.brivirel.gm.data.adapter.dao.AlarmDao;
import com.brivirel.gm.data.adapter.dao.AlarmDaoImpl;
import com.brivirel.gm.data.adapter.mapper.AlarmMapper;
import com.brivirel.gm.data.domain.entity.Alarm;
import com.brivirel.gm.data.domain.entity.AlarmStatus;
import com.brivirel.gm.data.domain.entity.WeekDays;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Which alarm rings next, and when: week days, snoozes, ties, the alarm that just rang, and the
 * smart wake-up's forced ring.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class AlarmMasterTest {

    /**
     * UTC is used both by at() and by the clock's calendar, so expected times and AlarmMaster's
     * own day and hour arithmetic agree whatever zone the machine runs in.
     */
    private static final TimeZone ZONE = TimeZone.getTimeZone("UTC");

    /** Friday 2 May 2025, 08:00 UTC. */
    private final Clock clock = new Clock(at(2025, Calendar.MAY, 2, 8, 0));
    /**
     * AlarmMaster is handed this same dao, so alarms the tests add or change are the ones it reads
     * on refresh.
     */
    private final AlarmDao alarmDao = new AlarmDaoImpl(new AlarmMapper());
    /**
     * The status storage runs on the Robolectric application with Gson, so refresh can persist the
     * status that forceRing and ring later compare against.
     */
    private final AlarmMaster alarmMaster =
            new AlarmMaster(clock, alarmDao, new AlarmStatusStorageImpl(RuntimeEnvironment.getApplication(), new Gson()));

    private static long at(int year, int month, int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance(ZONE);
        // clear() zeroes seconds and milliseconds, so the result equals a minute-exact alarm time;
        // month is Calendar's zero-based constant, e.g. Calendar.MAY.
        calendar.clear();
        calendar.set(year, month, day, hour, minute);
        return calendar.getTimeInMillis();
    }

    /**
     * Days left empty give an alarm with no week day set; the returned value is the id the dao
     * assigned.
     */
    private long add(int hour, int minute, int... days) {
        Alarm alarm = new Alarm();
        alarm.setHour24(hour);
        alarm.setMinute(minute);
        WeekDays weekDays = new WeekDays();
        for (int day : days) {
            weekDays.set(day, true);
        }
        alarm.setWeekDays(weekDays);
        alarm.setSound(new BuiltInSounds().getDefaultAlarmSound());
        alarm.setSnoozeLength(10);
        alarm.setActive(true);
        // The edit time comes from clock.now, which is how the tie test gives its second alarm the
        // later edit.
        alarm.setEditedAt(clock.now);
        return alarmDao.add(alarm).blockingGet().getAlarmId();
    }

    @Test
    public void theNextRingSkipsPastTimesAndDisabledWeekDays() {
        // From Friday 08:00 the Monday 07:00 alarm is days away, while the 09:30 one is later
        // today, so the 09:30 one wins.
        add(7, 0, Calendar.MONDAY);
        long friday = add(9, 30);

        AlarmStatus status = alarmMaster.refresh(clock.now, 0).value1;
        assertEquals(friday, status.getAlarmId());
        assertEquals(at(2025, Calendar.MAY, 2, 9, 30), status.getAlarmTime());

        // With the every-day alarm off, the Monday-only one rings next, three days on.
        alarmDao.setAlarmActivation(friday, false).blockingAwait();
        assertEquals(at(2025, Calendar.MAY, 5, 7, 0), alarmMaster.refresh(clock.now, 0).value1.getAlarmTime());
    }

    @Test
    public void aPendingSnoozeRingsBeforeTheNextCleanTime() {
        long id = add(7, 0);
        // The expected 08:05 is this 07:55 plus the 10 min snooze length that add sets, which
        // comes before the alarm's next clean 07:00 on Saturday.
        alarmDao.setAlarmSnoozed(id, at(2025, Calendar.MAY, 2, 7, 55)).blockingAwait();

        AlarmStatus status = alarmMaster.refresh(clock.now, 0).value1;

        assertTrue(status.isSnoozed());
        assertEquals(at(2025, Calendar.MAY, 2, 8, 5), status.getAlarmTime());
    }

    @Test
    public void alarmsAtTheSameTimeRingTogetherAsTheLastEditedOne() {
        long first = add(9, 0);
        // One second later, so the second alarm's edit time is newer and it becomes the status
        // alarm, with the first listed as parallel.
        clock.now += 1000;
        long second = add(9, 0);

        AlarmStatus status = alarmMaster.refresh(clock.now, 0).value1;

        assertEquals(second, status.getAlarmId());
        assertArrayEquals(new long[]{first}, status.getParallelAlarms());
    }

    @Test
    public void anAlarmForcedEarlyInItsWakeUpRangeDoesNotRingAgainAtItsTime() {
        // Friday and Saturday at 08:30: without the exclusion the next ring would be today at
        // 08:30.
        long id = add(8, 30, Calendar.FRIDAY, Calendar.SATURDAY);

        // The smart wake-up rang it at 08:10; the refresh that follows excludes it from 08:30.
        AlarmStatus status = alarmMaster.refresh(at(2025, Calendar.MAY, 2, 8, 10), id).value1;

        // The expected time is the Saturday slot, one day after the excluded Friday 08:30.
        assertEquals(at(2025, Calendar.MAY, 3, 8, 30), status.getAlarmTime());
    }

    @Test
    public void onlyTheStoredNextAlarmRingsEarlyAndAStaleSignalRingsNothing() {
        long early = add(9, 0, Calendar.FRIDAY);
        long late = add(10, 0, Calendar.FRIDAY);
        // This refresh stores the 09:00 alarm as the next one, which is what forceRing is checked
        // against.
        alarmMaster.refresh(clock.now, 0);

        // The 10:00 alarm is not the stored next alarm, so forceRing returns null for it.
        assertNull(alarmMaster.forceRing(late));
        Alarm rung = alarmMaster.forceRing(early);

        assertEquals(early, rung.getAlarmId());
        // The last ring time is the scheduled 09:00, not the clock's 08:00 at the moment of the
        // forced ring.
        assertEquals(at(2025, Calendar.MAY, 2, 9, 0), rung.getLastRingTime());
        // A blank status matches nothing stored, so ring returns null.
        assertNull(alarmMaster.ring(new AlarmStatus()));
    }

    @Test
    public void aCopiedAlarmHasWeekDaysOfItsOwn() {
        Alarm alarm = new Alarm();
        alarm.setSound(new BuiltInSounds().getDefaultAlarmSound());
        alarm.setWeekDays(new WeekDays(0x7F));

        // Only the copy's Monday is cleared; the assertion below shows the original's days are
        // unchanged.
        new Alarm(alarm).getWeekDays().set(Calendar.MONDAY, false);

        assertTrue(alarm.getWeekDays().get(Calendar.MONDAY));
        assertFalse(new WeekDays((WeekDays) null).hasTrueDays());
    }

    /** A clock the test sets. */
    private static final class Clock implements TimeProvider {
        /**
         * Left mutable so tests can move time by assigning it, as the tie test does.
         */
        long now;

        Clock(long now) {
            this.now = now;
        }

        @Override
        public Date currentDate() {
            return new Date(now);
        }

        @Override
        public long currentTimeMillis() {
            return now;
        }

        @Override
        public long uptimeMillis() {
            // Uptime returns the same wall-clock value as currentTimeMillis.
            return now;
        }

        @Override
        public boolean is24Format() {
            return true;
        }

        @Override
        public TimeZone timezone() {
            return ZONE;
        }

        @Override
        public Calendar getCalendar() {
            // A new calendar on each call, so a caller that changes it does not move the clock.
            Calendar calendar = Calendar.getInstance(ZONE);
            calendar.setTimeInMillis(now);
            return calendar;
        }
    }
}
