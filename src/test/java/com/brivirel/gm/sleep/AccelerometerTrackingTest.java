/*
 * Builds the accelerometer sleep tracker by hand over a Robolectric shadow sensor manager and a
 * Realm database, then feeds it three readings that span just over a minute and checks that one
 * sleep point is stored for the sleep. setUp prepares Realm and registers a shadow accelerometer
 * before each test, reading builds events for that sensor, and await polls for the tracker's work
 * on its own thread. The test calls start, waits for a sensor listener, sends the readings, reads
 * the points back, then calls finish. Around these steps it checks the interstitial block the
 * tracker sets and lifts through InterBlockers.
 */
package com.brivirel.gm.sleep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import androidx.lifecycle.LifecycleOwner;

import com.brivirel.gm.ad.AdManager;
import com.brivirel.gm.ad.InterManager;
import com.brivirel.gm.alarm.impl.TimeProviderImpl;
import com.brivirel.gm.anal.SleepStatsCollector;
import com.brivirel.gm.common.GeneralPrefs;
import com.brivirel.gm.data.adapter.dao.SleepPointDao;
import com.brivirel.gm.data.adapter.dao.SleepPointDaoImpl;
import com.brivirel.gm.data.adapter.mapper.SleepPointMapper;
import com.brivirel.gm.data.domain.entity.Sleep;
import com.brivirel.gm.data.domain.entity.SleepPoint;
import com.brivirel.gm.sleep.adapter.SleepTrackingObserver;
import com.brivirel.gm.sleep.impl.SleepConfig;
import com.brivirel.gm.sleep.impl.sensor.accelerometer.AccelerometerImpl;
import com.brivirel.gm.sleep.impl.sensor.tracker.AccelerometerSleepTrackerImpl;

import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmConfiguration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;

/**
 * The accelerometer tracker as the sleep module builds it when the microphone may not be used.
 */
@RunWith(RobolectricTestRunner.class)
public class AccelerometerTrackingTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same DAO the tracker writes to, so the test reads back exactly the points stored under
     * the sleep's id.
     */
    private final SleepPointDao pointDao = new SleepPointDaoImpl(new SleepPointMapper());
    /**
     * Assigned in setUp because the shadow wraps the application's own SensorManager.
     */
    private ShadowSensorManager sensors;

    @Before
    public void setUp() {
        // The DAOs open the default Realm, so this must run before any DAO call.
        Realm.init(app);
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().name("smart.realm").schemaVersion(7).build());
        // addSensor makes getSensorList return the accelerometer; reading() takes index 0 of that
        // list and would fail if no sensor had been added.
        sensors = shadowOf(app.getSystemService(SensorManager.class));
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
    }

    /**
     * Timestamps are in nanoseconds, so 61 s becomes 61_000_000_000.
     */
    private SensorEvent reading(long seconds, float x, float y, float z) {
        return SensorEventBuilder.newBuilder()
                .setSensor(sensors.getSensorList(Sensor.TYPE_ACCELEROMETER).get(0))
                .setValues(new float[]{x, y, z})
                .setTimestamp(seconds * 1_000_000_000L)
                .build();
    }

    /**
     * Checks the condition every 20 ms and fails with "timed out" once 10 s have passed without it
     * holding.
     */
    private static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    @Test
    public void readingsOfAMinuteBecomeOneSleepPoint() throws Exception {
        GeneralPrefs generalPrefs = new GeneralPrefs(app);
        InterBlockers ads = new InterBlockers();
        SleepStatsCollector statsCollector = new SleepStatsCollector();
        // The tracker works on its own single-thread scheduler, so listener registration and point
        // writes happen off the test thread; this is why each step below is awaited.
        AccelerometerSleepTrackerImpl tracker = new AccelerometerSleepTrackerImpl(
                new AccelerometerImpl(app), new TimeProviderImpl(app), pointDao,
                Schedulers.from(Executors.newSingleThreadExecutor()),
                new SleepConfig(new SleepTrackingObserver(generalPrefs)),
                ads, statsCollector);
        Sleep sleep = new Sleep();
        // Points are keyed by this id; the query below uses the same 9.
        sleep.setSleepId(9);

        tracker.start(sleep);
        // sendSensorEventToListeners reaches only listeners already registered, so events sent
        // before this would be lost.
        await(() -> !sensors.getListeners().isEmpty());
        // While it runs, the tracker blocks interstitials under its class name.
        assertEquals(Set.of("AccelerometerSleepTrackerImpl"), ads.blockers);
        sensors.sendSensorEventToListeners(reading(0, 0f, 0f, 9.81f));
        sensors.sendSensorEventToListeners(reading(20, 9.81f, 0f, 9.81f));
        // This reading at 61 s falls past the one-minute mark, so the first minute can be closed
        // into a point.
        sensors.sendSensorEventToListeners(reading(61, 0f, 0f, 9.81f));

        // blockingFirst takes the query's first emission; the loop repeats until the tracker's
        // write shows up.
        await(() -> !pointDao.query(9).blockingFirst().isEmpty());
        List<SleepPoint> points = pointDao.query(9).blockingFirst();
        // Only the first minute is expected; the minute begun at 61 s has not ended.
        assertEquals(1, points.size());
        // The spread of the mean |g| over the minute: 2/3 g at most, 1/3 g at least.
        assertEquals(1 / 3.0, points.get(0).getMaxData(), 1e-4);
        // The point spans exactly one minute: 60 000 ms.
        assertEquals(60_000L, points.get(0).getEndTime() - points.get(0).getStartTime());

        tracker.finish();
        // finish is expected to unregister the listener; the test waits for it because that also
        // happens on the tracker's thread.
        await(() -> sensors.getListeners().isEmpty());
        assertTrue(!statsCollector.isMicrophoneTracking());
        assertTrue(ads.blockers.isEmpty());
    }

    /**
     * The ads need the ad SDK started; the tracker only holds interstitials off while it runs.
     */
    private static class InterBlockers implements AdManager {
        /**
         * A set, so a repeated disable under one name is undone by one enable.
         */
        final Set<String> blockers = new HashSet<>();

        @Override public void disableInters(String blocker) { blockers.add(blocker); }
        @Override public void enableInters(String blocker) { blockers.remove(blocker); }
        /**
         * The members from here on are no-ops or return false or null; the test checks only the
         * two blocker calls above.
         */
        @Override public void init() { }
        @Override public void onTerminateApp() { }
        @Override public boolean isAdEnabled() { return false; }
        @Override public void setEnableAd(boolean enable) { }
        @Override public void activateSpot(String spotName) { }
        @Override public InterManager getInterManager() { return null; }
        @Override public boolean isBannerEnabled() { return false; }
        @Override public boolean isNativeAdsEnabled() { return false; }
        @Override public void forceShowStartingAd() { }
        @Override public void showConsentIfNeed(LifecycleOwner owner) { }
    }
}
