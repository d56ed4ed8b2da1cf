/*
 * Checks how GetWeekStatsUseCase turns completed sleeps into days and weeks, and how
 * CalculateTrendsUseCase averages those days into trends. Each test writes its sleeps through the
 * shared sleepDao with storeSleep, then reads them back through a use case. setUp makes UTC the
 * default zone and gives Realm one named configuration. Tests that set a default locale rely on
 * tearDown to restore it, along with the zone, because both defaults are global to the JVM.
 */
package com.brivirel.gm.statistic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brivirel.gm.alarm.impl.TimeProviderImpl;
import com.brivirel.gm.data.adapter.dao.SleepDao;
import com.brivirel.gm.data.adapter.dao.SleepDaoImpl;
import com.brivirel.gm.data.adapter.mapper.SleepMapper;
import com.brivirel.gm.data.domain.entity.Sleep;
import com.brivirel.gm.data.domain.entity.SleepQuality;
import com.brivirel.gm.data.domain.entity.SleepState;
import com.brivirel.gm.data.domain.entity.Trend;
import com.brivirel.gm.data.domain.entity.Week;
import com.brivirel.gm.statistic.domain.GetWeekStatsUseCase;
import com.brivirel.gm.trends.domain.CalculateTrendsUseCase;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * The rules the statistics rest on: days and weeks of completed sleeps, their averages and debt,
 * and the trends built from the same days.
 */
@RunWith(RobolectricTestRunner.class)
public class WeekStatsRulesTest {

    private static final long HOUR = TimeUnit.HOURS.toMillis(1);
    /**
     * In milliseconds: HOUR is 3,600,000 and DAY is 86,400,000. Dividing then multiplying by DAY
     * floors a time to 00:00 UTC, which is also the day boundary in the default zone setUp picks.
     */
    private static final long DAY = TimeUnit.DAYS.toMillis(1);
    // Thursday 2024-01-11 00:00 UTC.
    private static final long THURSDAY = 1704931200000L;

    /**
     * One DAO per test serves both the writes in storeSleep and the reads in both use cases, so
     * each use case sees exactly what the test stored.
     */
    private final SleepDao sleepDao = new SleepDaoImpl(new SleepMapper());
    /**
     * These hold the defaults found before the test, so tearDown can put back the global zone and
     * locale the tests overwrite.
     */
    private TimeZone zone;
    private Locale locale;

    @Before
    public void setUp() {
        zone = TimeZone.getDefault();
        locale = Locale.getDefault();
        // With UTC as the default zone, a day starts at a whole multiple of DAY, which lets the
        // assertions compare day and week starts with THURSDAY plus whole days.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        Realm.init(RuntimeEnvironment.getApplication());
        // Realm.init must run before a RealmConfiguration is built.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().name("smart.realm").schemaVersion(7).build());
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
        Locale.setDefault(locale);
    }

    /**
     * The start is derived as endTime minus sleepTime, so the sleep spans exactly its sleep time.
     * Every sleep gets an 8 h goal and the COMPLETED state. blockingGet waits for the write, so a
     * read that follows sees the sleep.
     */
    private void storeSleep(long endTime, long sleepTime) {
        Sleep sleep = new Sleep();
        sleep.setStartTime(endTime - sleepTime);
        sleep.setEndTime(endTime);
        sleep.setSleepTime((int) sleepTime);
        sleep.setSleepGoal((int) (8 * HOUR));
        sleep.setState(SleepState.COMPLETED);
        sleepDao.add(sleep).blockingGet();
    }

    /**
     * The 5 s timeout makes a stream that never emits fail the test with an error instead of
     * blocking forever. Only the first emission is checked.
     */
    private List<? extends Week> weeks() {
        return new GetWeekStatsUseCase(sleepDao, new TimeProviderImpl(RuntimeEnvironment.getApplication()))
                .execute().timeout(5, TimeUnit.SECONDS).blockingFirst();
    }

    /** Thursday 7 h, Saturday 6 h, Sunday 8 h plus a 1 h nap on the same day. */
    private void storeNights() {
        // Each night ends at 07:00 UTC, so Thursday's 7 h night runs from 00:00 to 07:00 on the
        // Thursday itself. Two days on is Saturday, and three days on is Sunday.
        storeSleep(THURSDAY + 7 * HOUR, 7 * HOUR);
        storeSleep(THURSDAY + 2 * DAY + 7 * HOUR, 6 * HOUR);
        storeSleep(THURSDAY + 3 * DAY + 7 * HOUR, 8 * HOUR);
        // The nap runs from 14:00 to 15:00 on the Sunday, so it lands in the same day as that
        // morning's 8 h night.
        storeSleep(THURSDAY + 3 * DAY + 15 * HOUR, HOUR);
    }

    @Test
    public void aSundayStartsANewWeekWhereWeeksStartOnSunday() {
        // The US locale starts weeks on Sunday. THURSDAY + 3 DAY therefore opens a new week, while
        // Thursday and Saturday fall in the week that starts four days before THURSDAY.
        Locale.setDefault(Locale.US);
        storeNights();

        List<? extends Week> weeks = weeks();
        assertEquals(2, weeks.size());

        // Newest week first: the Sunday, whose nap is added to the night and shares its goal.
        Week sunday = weeks.get(0);
        assertEquals(THURSDAY + 3 * DAY, sunday.getStart());
        assertEquals(1, sunday.getDays().size());
        assertEquals(2, sunday.getDays().get(0).getSleeps().size());
        // Here 9 h is 8 h plus the 1 h nap, averaged over one day. Since 9 h is above the 8 h
        // goal, the debt is 0 and is not negative.
        assertEquals(9 * HOUR, sunday.getAvgSleepTime());
        assertEquals(0, sunday.getSleepDebt());
        assertEquals(89, sunday.getAvgSleepQualityInPercentages());
        assertEquals(SleepQuality.GOOD, sunday.getAvgSleepQuality());

        // Thursday (7 of 8 h, 88 %) and Saturday (6 of 8 h, 75 %): time is averaged, debt summed.
        Week before = weeks.get(1);
        assertEquals(THURSDAY - 4 * DAY, before.getStart());
        // Weeks come newest first, but inside a week the days run oldest first, so Thursday is day
        // 0 here.
        assertEquals(THURSDAY, before.getDays().get(0).getStartInUtc());
        // (7 h + 6 h) / 2 = 6.5 h, and the debt is (8 − 7) + (8 − 6) = 3 h.
        assertEquals(6 * HOUR + HOUR / 2, before.getAvgSleepTime());
        assertEquals(3 * HOUR, before.getSleepDebt());
        // The mean of the nights' 88 and 75 is 81.5, which is asserted here as 82.
        assertEquals(82, before.getAvgSleepQualityInPercentages());
        assertEquals(SleepQuality.GOOD, before.getAvgSleepQuality());
    }

    @Test
    public void theSameNightsMakeOneWeekWhereWeeksStartOnMonday() {
        // The German locale starts weeks on Monday, so THURSDAY − 3 DAY starts one week holding
        // Thursday, Saturday and Sunday.
        Locale.setDefault(Locale.GERMANY);
        storeNights();

        List<? extends Week> weeks = weeks();
        assertEquals(1, weeks.size());
        assertEquals(THURSDAY - 3 * DAY, weeks.get(0).getStart());
        assertEquals(3, weeks.get(0).getDays().size());
        // Debt is 1 h + 2 h + 0 h = 3 h. Sunday's extra hour does not offset the earlier nights.
        assertEquals(3 * HOUR, weeks.get(0).getSleepDebt());
    }

    @Test
    public void aNightWithNoSleepTimeIsLeftOutOfTheWeekQuality() {
        Locale.setDefault(Locale.US);
        storeSleep(THURSDAY + 7 * HOUR, 7 * HOUR);
        // This sleep has zero length and ends at 07:00 on Friday, so its start equals its end.
        storeSleep(THURSDAY + DAY + 7 * HOUR, 0);

        Week week = weeks().get(0);
        assertEquals(2, week.getDays().size());
        // The zero-length night still counts as a day, as the size of 2 shows. The quality,
        // however, stays at Thursday's 88 alone, because that night is left out of the average.
        assertEquals(88, week.getAvgSleepQualityInPercentages());
        assertEquals(SleepQuality.GOOD, week.getAvgSleepQuality());
    }

    @Test
    public void noCompletedSleepsGiveNoWeeks() {
        // This sleep has only a SLEEPING state and no times set.
        Sleep sleeping = new Sleep();
        sleeping.setState(SleepState.SLEEPING);
        sleepDao.add(sleeping).blockingGet();

        // The result is an empty list, not a week without days.
        assertTrue(weeks().isEmpty());
    }

    @Test
    public void trendsNeedThreeDaysAndAverageTheDaysOfEachPeriod() {
        CalculateTrendsUseCase trends =
                new CalculateTrendsUseCase(sleepDao, new TimeProviderImpl(RuntimeEnvironment.getApplication()));
        // The nights end at 07:00 UTC one, two and three days before the current UTC day.
        long today = System.currentTimeMillis() / DAY * DAY;
        storeSleep(today - DAY + 7 * HOUR, 6 * HOUR);
        storeSleep(today - 2 * DAY + 7 * HOUR, 6 * HOUR);
        // With only two days stored, no trend of any type is produced.
        assertTrue(trends.execute().timeout(5, TimeUnit.SECONDS).blockingFirst().isEmpty());

        storeSleep(today - 3 * DAY + 7 * HOUR, 6 * HOUR);
        List<? extends Trend> all = trends.execute().timeout(5, TimeUnit.SECONDS).blockingFirst();
        int daily = 0;
        for (Trend trend : all) {
            if (trend.getTrendType() == 1) {
                daily++;
                // Daily trends sit in a seven-slot window, where position = 6 − days back. A day
                // starting 1 day back is at position 5, and one 3 days back is at position 3.
                assertEquals(6 - (today - trend.getStartDate()) / DAY, trend.getPosition());
            }
            // Each week, month and weekday holds one to three of these nights: 75 % and 6 h each.
            assertEquals(75, trend.getSleepQualityInPercentages());
            assertEquals(6 * HOUR, trend.getTimeAsleep());
            if (trend.getTrendType() != 4) {
                // 2 h is the 8 h goal minus 6 h, and the wake-up time is each night's 07:00 end.
                assertEquals(2 * HOUR, trend.getSleepDebt());
                assertEquals(7 * HOUR, trend.getWakeUp());
                // Each night starts at 01:00, which is counted past the evening's midnight as 24 h
                // + 1 h = 25 h.
                assertEquals(25 * HOUR, trend.getWentToBed());
            }
        }
        // This is one daily trend for each of the three stored days.
        assertEquals(3, daily);
    }
}
