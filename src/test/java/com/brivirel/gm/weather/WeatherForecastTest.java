/*
 * Follows a forecast from the local server that serves stubs/server to what
 * GetCurrentWeatherUseCase returns. setUp prepares the app context, Realm and the platforms SDK
 * config, then starts and points the server; tearDown stops it. WeatherLoader resolves a location
 * id and loads that location's hours, the DAO replaces the stored hours with them, and shownAt
 * reads count slots three hours apart at a fixed clock. The tests cover the full path, a missing
 * network, and forecasts with too few hours ahead.
 */
package com.brivirel.gm.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.net.ConnectivityManager;

import com.brivirel.android.AppContext;
import com.brivirel.android.PlatformsSdk;
import com.brivirel.android.config.ConfigHolderFactory;
import com.brivirel.android.init.DefaultPlatformsInfrastructureConfigProvider;
import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.common.NetworkManager;
import com.brivirel.gm.data.adapter.dao.WeatherDao;
import com.brivirel.gm.data.adapter.dao.WeatherDaoImpl;
import com.brivirel.gm.data.adapter.mapper.WeatherMapper;
import com.brivirel.gm.data.domain.entity.WeatherHour;
import com.brivirel.gm.weather.domain.GetCurrentWeatherUseCase;
import com.brivirel.gm.weather.impl.WeatherLoader;
import com.brivirel.server.LocalServer;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Runs under Robolectric, so the Location and ConnectivityManager used here come from
 * Robolectric's Android framework, and its shadows can change them.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherForecastTest {

    /** The sample feed's current hour (stubs/server/forecast/api/v2/feed.json), in milliseconds. */
    private static final long FEED_NOW = 1735725600000L;
    /**
     * Three hours in milliseconds, used both as the use case's gap and to compute the expected
     * slot times.
     */
    private static final long THREE_HOURS = 3 * TimeProvider.HOUR_IN_MILLIS;

    private LocalServer server;
    private Application app;
    private final WeatherDao weatherDao = new WeatherDaoImpl(new WeatherMapper());

    /** The platforms config asset as the app names it, for the feed key. */
    private static final class AssetProvider extends DefaultPlatformsInfrastructureConfigProvider {
        @Override
        public String getConfigAssetPath() {
            return "platforms/platforms_config.json";
        }
    }

    private static TimeProvider fixedTime(long now) {
        return new TimeProvider() {
            @Override public Date currentDate() { return new Date(now); }
            @Override public long currentTimeMillis() { return now; }
            @Override public long uptimeMillis() { return now; }
            @Override public boolean is24Format() { return true; }
            @Override public TimeZone timezone() { return TimeZone.getTimeZone("UTC"); }
            @Override public Calendar getCalendar() { return Calendar.getInstance(); }
        };
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppContext.INSTANCE.init(app);
        Realm.init(app);
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().name("smart.realm").schemaVersion(7).build());
        AssetProvider provider = new AssetProvider();
        // The SDK gets the provider, a config holder built from the same provider, and that
        // provider's premium configuration, all before any loader runs.
        PlatformsSdk.INSTANCE.setInfrastructureConfigProvider(provider);
        PlatformsSdk.INSTANCE.setConfigHolder(new ConfigHolderFactory().getConfigHolder(provider));
        PlatformsSdk.INSTANCE.setPremiumConfiguration(provider.getCurrentPremiumConfiguration());
        // A new server starts for each test and is stopped in tearDown.
        server = LocalServer.start(Paths.get("stubs/server"), 0);
        server.pointHosts();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private List<WeatherHour> shownAt(long now, int count) {
        return new GetCurrentWeatherUseCase(weatherDao, fixedTime(now))
                .execute(new GetCurrentWeatherUseCase.Params(count, THREE_HOURS))
                .timeout(5, TimeUnit.SECONDS).blockingFirst();
    }

    @Test
    public void forecastOfTheLocationIsDownloadedSavedAndShownFromTheCurrentHour() {
        WeatherLoader loader = new WeatherLoader(new NetworkManager(app));
        Location location = new Location("test");
        location.setLatitude(52.52);
        location.setLongitude(13.40);

        // The stub server resolves these coordinates to "local-1".
        String locationId = loader.loadLocationId(location);
        assertEquals("local-1", locationId);
        List<WeatherHour> hours = loader.loadWeather(locationId);
        // The current hour, the feed's seven hours and two filled in each of the six three-hour gaps.
        assertEquals(20, hours.size());
        assertTrue(hours.get(0).isCurrent());
        weatherDao.replace(hours).blockingAwait();

        // With the clock 20 minutes into the feed's current hour, the first slot is that hour.
        List<WeatherHour> shown = shownAt(FEED_NOW + 20 * TimeProvider.MINUTE_IN_MILLIS, 6);
        assertEquals(6, shown.size());
        assertTrue(shown.get(0).isCurrent());
        assertEquals(64, (int) shown.get(0).getTempF());
        for (int i = 1; i < shown.size(); i++) {
            // Slot i lands exactly i × 3 h after the current hour, for example FEED_NOW + 15 h for
            // slot 5. The filled-in hours between them are skipped.
            assertEquals(FEED_NOW + i * THREE_HOURS, shown.get(i).getTimestamp());
        }
        assertEquals(66, (int) shown.get(1).getTempF());
    }

    @Test
    public void withoutNetworkNothingIsLoadedAndNothingIsShown() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the shadow's active network makes the loader see no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        WeatherLoader loader = new WeatherLoader(new NetworkManager(app));
        Location location = new Location("test");

        assertNull(loader.loadLocationId(location));
        assertNull(loader.loadLocationId(null));
        assertNull(loader.loadWeather("local-1"));
        // The use case then returns an empty list, not null.
        assertTrue(shownAt(FEED_NOW, 6).isEmpty());
    }

    @Test
    public void aForecastShowsOnlyWhenEverySlotAheadIsFilled() {
        WeatherLoader loader = new WeatherLoader(new NetworkManager(app));
        weatherDao.replace(loader.loadWeather("local-1")).blockingAwait();

        // Eight slots would reach past the feed's last hour.
        assertTrue(shownAt(FEED_NOW, 8).isEmpty());
        // Once the feed's last hour has begun there is nothing ahead to show.
        assertTrue(shownAt(FEED_NOW + 6 * THREE_HOURS, 1).isEmpty());
        // Three hours earlier, the last hour still lies ahead, so one slot can be filled.
        assertEquals(1, shownAt(FEED_NOW + 5 * THREE_HOURS, 1).size());
    }
}
