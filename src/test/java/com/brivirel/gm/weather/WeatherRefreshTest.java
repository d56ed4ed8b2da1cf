/*
 * Runs the weather refresh the way WorkManager would, but calls doWork directly on a single-thread
 * executor. While the worker runs, the test thread keeps feeding a simulated GPS fix and idling
 * the main looper. setUp turns weather on, grants fine location and starts a local server that
 * serves stubs/server; tearDown stops the server and the thread. Results are read from
 * WeatherPrefs, WeatherWorker.Companion and the stored hours.
 */
package com.brivirel.gm.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.brivirel.gm.app.App;
import com.brivirel.gm.data.adapter.dao.WeatherDaoImpl;
import com.brivirel.gm.data.adapter.mapper.WeatherMapper;
import com.brivirel.gm.data.domain.entity.WeatherHour;
import com.brivirel.gm.weather.impl.WeatherPrefs;
import com.brivirel.gm.weather.impl.WeatherWorker;
import com.brivirel.server.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * The weather refresh as WorkManager runs it: the worker comes from the factory App hands
 * WorkManager, finds the device, and stores the forecast the local server gives for it.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherRefreshTest {

    private App app;
    private LocalServer server;
    /**
     * The worker runs here and not on the test thread, which stays free to deliver locations and
     * run the main looper. It is also passed as the worker's background executor.
     */
    private final ExecutorService workThread = Executors.newSingleThreadExecutor();

    @Before
    public void setUp() throws Exception {
        app = App.get();
        server = LocalServer.start(Paths.get("stubs/server"), 0);
        server.pointHosts();
        app.getSettings().setWeatherActive(true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void tearDown() {
        server.stop();
        workThread.shutdownNow();
    }

    private static Location at(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // The fix is stamped with the current time.
        location.setTime(System.currentTimeMillis());
        return location;
    }

    /** Runs the worker on a thread of its own, giving it the device's location while it waits for one. */
    private ListenableWorker.Result refreshAt(Location location) throws Exception {
        // The parameters are built by hand with a random id, empty input, no tags, zero run
        // attempts and the app's own worker factory.
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, workThread, null,
                app.getWorkManagerConfiguration().getWorkerFactory(), null, null);
        // createWorkerWithDefaultFallback asks the app's factory first and falls back to building
        // the class by reflection.
        WeatherWorker worker = (WeatherWorker) app.getWorkManagerConfiguration().getWorkerFactory()
                .createWorkerWithDefaultFallback(app, WeatherWorker.class.getName(), parameters);
        // The Future lets the loop below poll for the worker's end without blocking.
        Future<ListenableWorker.Result> result = workThread.submit(worker::doWork);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        long deadline = System.currentTimeMillis() + 20000;
        // Every 20 ms the location is simulated again and the main looper is idled, so callbacks
        // posted there run. The loop stops when the worker finishes or after 20 s.
        while (!result.isDone() && System.currentTimeMillis() < deadline) {
            shadowOf(locationManager).simulateLocation(location);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A worker still running after the loop fails the test here with a TimeoutException.
        return result.get(1, TimeUnit.SECONDS);
    }

    private static List<WeatherHour> storedHours() {
        // Each call uses a new DAO and takes only the first emission of all stored hours.
        return new WeatherDaoImpl(new WeatherMapper()).getAll().timeout(5, TimeUnit.SECONDS).blockingFirst();
    }

    @Test
    public void theForecastOfTheDeviceLocationIsStoredAndStaysFreshForAnHour() throws Exception {
        // Before any refresh the forecast counts as expired.
        assertTrue(WeatherWorker.Companion.isForecastExpired());

        assertEquals(ListenableWorker.Result.success(), refreshAt(at(52.52, 13.40)));

        List<WeatherHour> hours = storedHours();
        assertEquals(20, hours.size());
        assertTrue(hours.get(0).isCurrent());
        assertEquals("local-1", WeatherPrefs.getLocationId());
        assertEquals(52.52, WeatherPrefs.getLastLat(), 0.001);
        // After the successful refresh it no longer counts as expired.
        assertFalse(WeatherWorker.Companion.isForecastExpired());
    }

    @Test
    public void withWeatherOffOrWithoutLocationPermissionNothingIsAsked() throws Exception {
        // Both refreshes' results are ignored; only the state they leave behind is checked.
        app.getSettings().setWeatherActive(false);
        refreshAt(at(52.52, 13.40));
        app.getSettings().setWeatherActive(true);
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        refreshAt(at(52.52, 13.40));

        assertTrue(storedHours().isEmpty());
        assertTrue(WeatherWorker.Companion.isForecastExpired());
        // Neither case is recorded as a failed update.
        assertEquals(0, WeatherPrefs.getLastFailedUpdate());
    }

    @Test
    public void theLocationIdIsAskedAgainOnlyOnceTheDeviceHasMovedTenKilometres() throws Exception {
        // This seeds a cached location id and the position it was resolved for.
        WeatherPrefs.setLocationId("cached");
        WeatherPrefs.setLastLat(52.52);
        WeatherPrefs.setLastLon(13.40);

        // About 5.6 km north: the cached id still names the place.
        refreshAt(at(52.57, 13.40));
        assertEquals("cached", WeatherPrefs.getLocationId());

        // Zeroes the last update time the first refresh stored, so the forecast it left counts as
        // old again.
        WeatherPrefs.setLastUpdate(0);
        // About 22 km north of the last refresh.
        refreshAt(at(52.77, 13.40));
        // The id was asked for again, and the stub server's "local-1" replaced the cached one.
        assertEquals("local-1", WeatherPrefs.getLocationId());
    }

    @Test
    public void afterAFailedRefreshTheNextWaitsThirtySeconds() throws Exception {
        // With the server down the load fails, and a failed update time is stored.
        server.stop();
        refreshAt(at(52.52, 13.40));
        assertTrue(WeatherPrefs.getLastFailedUpdate() > 0);

        server = LocalServer.start(Paths.get("stubs/server"), 0);
        server.pointHosts();
        // The server is back, but this refresh comes within thirty seconds of the failure, so
        // nothing is stored.
        refreshAt(at(52.52, 13.40));
        assertTrue(storedHours().isEmpty());

        // Moving the failure 31 s into the past lets the next refresh run and store the 20 hours.
        WeatherPrefs.setLastFailedUpdate(System.currentTimeMillis() - 31000);
        refreshAt(at(52.52, 13.40));
        assertEquals(20, storedHours().size());
    }
}
