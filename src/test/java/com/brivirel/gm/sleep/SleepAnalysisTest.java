/*
 * Writes hand-made sleep points into Realm and runs SleepAnalyzerImpl over them. The tests check
 * the sleep cycles it saves and the wake-up coefficient it computes. addPoints stores one point
 * per minute, starting at time zero, and each write completes before the analyzer runs. The stored
 * cycles are read back through cycleDao and compared as a string made of the first letter of each
 * cycle's type name. Each test uses its own sleep id.
 */
package com.brivirel.gm.sleep;

import static org.junit.Assert.assertEquals;

import com.brivirel.gm.alarm.impl.TimeProviderImpl;
import com.brivirel.gm.data.adapter.dao.SleepCycleDao;
import com.brivirel.gm.data.adapter.dao.SleepCycleDaoImpl;
import com.brivirel.gm.data.adapter.dao.SleepPointDao;
import com.brivirel.gm.data.adapter.dao.SleepPointDaoImpl;
import com.brivirel.gm.data.adapter.mapper.SleepPhaseMapper;
import com.brivirel.gm.data.adapter.mapper.SleepPointMapper;
import com.brivirel.gm.data.domain.entity.SleepCycle;
import com.brivirel.gm.data.domain.entity.SleepPoint;
import com.brivirel.gm.sleep.impl.sensor.SensorDataProcessorImpl;
import com.brivirel.gm.sleep.impl.sensor.SleepAnalyzerImpl;

import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmConfiguration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SleepAnalysisTest {
    /**
     * One minute in milliseconds; point times are multiples of it.
     */
    private static final long MINUTE = 60_000L;

    private final SleepPointDao pointDao = new SleepPointDaoImpl(new SleepPointMapper());
    /**
     * Both DAOs work on the default Realm set up in setUp, so the cycles the analyzer saves land
     * where the query reads them.
     */
    private final SleepCycleDao cycleDao = new SleepCycleDaoImpl(new SleepPhaseMapper());

    @Before
    public void setUp() {
        Realm.init(RuntimeEnvironment.getApplication());
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().name("smart.realm").schemaVersion(7).build());
    }

    /**
     * Covers minutes fromMinute up to fromMinute + minutes − 1; for example (3, 20, 60, v) writes
     * 60 points from 1 200 000 ms to 4 800 000 ms.
     */
    private void addPoints(long sleepId, int fromMinute, int minutes, double value) {
        for (int i = fromMinute; i < fromMinute + minutes; i++) {
            SleepPoint point = new SleepPoint();
            point.setSleepId(sleepId);
            point.setStartTime(i * MINUTE);
            point.setEndTime((i + 1) * MINUTE);
            point.setMaxData(value);
            // blockingAwait makes every point stored before the next write and before the analysis
            // reads them.
            pointDao.add(point).blockingAwait();
        }
    }

    @Test
    public void aNightOfPointsBecomesItsPhases() {
        // 200 minutes of points: 20 at 0.3, 60 at 0.002, 40 at 0.03, 60 at 0.002 and 20 at 0.3.
        addPoints(3, 0, 20, 0.3);
        addPoints(3, 20, 60, 0.002);
        addPoints(3, 80, 40, 0.03);
        addPoints(3, 120, 60, 0.002);
        addPoints(3, 180, 20, 0.3);
        SleepAnalyzerImpl analyzer = new SleepAnalyzerImpl(pointDao, cycleDao,
                new SensorDataProcessorImpl(new TimeProviderImpl(RuntimeEnvironment.getApplication()), false),
                Schedulers.io());

        analyzer.analyzeSleepAndSave(3, 1);

        // The 5 s timeout fails the test if the cycle query never emits.
        List<SleepCycle> cycles = cycleDao.query(3).timeout(5, TimeUnit.SECONDS).blockingFirst();
        StringBuilder types = new StringBuilder();
        // Each cycle adds one character, the first letter of its type name.
        for (SleepCycle cycle : cycles) types.append(cycle.getType().name().charAt(0));
        // Five-minute cycles; the minute added for the wake-up range continues the awake end.
        assertEquals("AAAA" + "DDDDDDDDDDDD" + "LLLLLLLL" + "DDDDDDDDDDDD" + "AAAAA", types.toString());
        // The cycles start where the first point starts, at time 0.
        assertEquals(0, cycles.get(0).getStartTime());
    }

    @Test
    public void minutesWithoutPointsBecomeCyclesWithoutData() {
        SleepAnalyzerImpl analyzer = new SleepAnalyzerImpl(pointDao, cycleDao,
                new SensorDataProcessorImpl(new TimeProviderImpl(RuntimeEnvironment.getApplication()), false),
                Schedulers.io());
        addPoints(5, 0, 60, 0.002);
        // This leaves minutes 60 to 89 without points.
        addPoints(5, 90, 60, 0.002);
        analyzer.analyzeSleepAndSave(5, 1);

        StringBuilder types = new StringBuilder();
        for (SleepCycle cycle : cycleDao.query(5).timeout(5, TimeUnit.SECONDS).blockingFirst()) {
            types.append(cycle.getType().name().charAt(0));
        }
        // The half hour without points (the phone was off) is six cycles without data.
        assertEquals("DDDDDDDDDDDD" + "UUUUUU" + "DDDDDDDDDDDD" + "A", types.toString());
    }

    /**
     * The smart wake-up delay is the range scaled by this: in deep sleep most of the range is waited
     * out (0.9, give or take 10%), with no points not at all.
     */
    @Test
    public void wakeUpCoefficientFollowsTheLastPhase() {
        SleepAnalyzerImpl analyzer = new SleepAnalyzerImpl(pointDao, cycleDao,
                new SensorDataProcessorImpl(new TimeProviderImpl(RuntimeEnvironment.getApplication()), false),
                Schedulers.io());
        // Sleep 4 has no points yet, so the coefficient must be exactly 0.
        assertEquals(0.0, analyzer.calculateWakeUpTimeCoef(4).timeout(5, TimeUnit.SECONDS).blockingFirst(), 0);

        addPoints(4, 0, 20, 0.3);
        addPoints(4, 20, 60, 0.002);
        // The last phase here is the hour at 0.002, so the result is expected within 0.09 of 0.9.
        assertEquals(0.9, analyzer.calculateWakeUpTimeCoef(4).timeout(5, TimeUnit.SECONDS).blockingFirst(), 0.09);
    }
}
