/*
 * Refreshes a cached weather forecast in the background, at most once per expiry window.
 * refreshIfNeeded starts the service only when the stored refresh time is old. onHandleIntent then
 * checks the failure back-off and the network, takes a single location fix through detectLocation,
 * reuses or re-resolves the stored location id, and replaces every stored CityWeather row with the
 * fetched list. WeatherPrefs is the shared state: it holds the location id, coordinates, last
 * refresh time and last fail time that these methods read and write. A successful run posts
 * REFRESHED on the default EventBus; each failure after a location is found records a fail time
 * that blocks retries for 30 seconds.
 */
package com.brivirel.goodmornings.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import com.brivirel.goodmornings.events.WeatherEvent;
import com.brivirel.goodmornings.model.CityWeather;
import com.brivirel.goodmornings.utils.ConnectivityHelper;
import com.brivirel.goodmornings.weather.LocationIdFetcher;
import com.brivirel.goodmornings.weather.WeatherPrefs;

import timber.log.Timber;

import io.nlopez.smartlocation.OnLocationUpdatedListener;
import io.nlopez.smartlocation.SmartLocation;
import io.realm.Realm;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class WeatherService extends IntentService {

    /**
     * Written by the location callback and read by detectLocation once the latch is released.
     */
    private Location lastLocation;

    public WeatherService() {
        // The name passed to IntentService names the worker thread that runs onHandleIntent.
        super(WeatherService.class.getSimpleName());
    }

    /**
     * Reads only the stored refresh time; the started service re-checks expiry together with the
     * fail back-off before doing any network work.
     */
    public static void refreshIfNeeded(Context context) {
        if (isForecastExpired()) {
            context.startService(new Intent(context, WeatherService.class));
        }
    }

    /**
     * Example: a refresh stored at 1,000,000 ms counts as expired once the clock passes 1,600,000
     * ms.
     */
    public static boolean isForecastExpired() {
        long lastFetchTime = WeatherPrefs.getLastRefreshTime();
        // Forecast is kept for 10 minutes
        boolean expired = (System.currentTimeMillis() > (lastFetchTime + 600000L));
        Timber.d("isForecastExpired : %b", expired);
        return expired;
    }

    /**
     * Compares the new fix against the coordinates saved by the last successful refresh; a move of
     * 10 km or more counts as a change and forces a new location id lookup.
     */
    private boolean isLocationChanged(Location newLocation) {
        double savedLatitude = WeatherPrefs.getLatitude();
        double savedLongitude = WeatherPrefs.getLongitude();

        // The provider name only satisfies the Location constructor; distanceTo uses just the
        // latitude and longitude.
        Location savedLocation = new Location(newLocation.getProvider());
        savedLocation.setLatitude(savedLatitude);
        savedLocation.setLongitude(savedLongitude);

        // Distance in meters
        return newLocation.distanceTo(savedLocation) >= 10000.0F;
    }

    /**
     * Returns false without touching the database when the fetch yields null or an empty list, so
     * the previously stored forecast survives a failed fetch.
     */
    private boolean saveForecast(String locationId) {
        final List<CityWeather> weatherList = new LocationIdFetcher().fetchForecast(locationId);
        if (weatherList == null || weatherList.size() <= 0) {
            return false;
        }

        // The delete and the write run inside one transaction, so they commit together.
        final Realm db = Realm.getDefaultInstance();
        db.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.delete(CityWeather.class);
                realm.a(weatherList);
            }
        });

        // The instance obtained from getDefaultInstance is closed on this same worker thread once
        // the transaction is done.
        db.close();
        return true;
    }

    private String fetchLocationId(Location location) {
        return new LocationIdFetcher().fetchLocationId(location);
    }

    private void onRefreshFailed() {
        Timber.d("Weather refreshing is failed");
        WeatherPrefs.setLastFailTime(System.currentTimeMillis());
    }

    /**
     * True only when the forecast is stale and more than 30 s have passed since the last recorded
     * failure. Example: a failure at 100,000 ms allows a retry only after 130,000 ms.
     */
    private boolean isFailTimeoutExpired() {
        long failTime = WeatherPrefs.getLastFailTime();
        boolean failTimeoutExpired = (failTime + 30000L < System.currentTimeMillis());
        Timber.d("isFailTimeoutExpired : %b", failTimeoutExpired);

        return isForecastExpired() && failTimeoutExpired;
    }

    /**
     * Waits up to 30000 ms for a fix. On timeout it falls back to builder.getLastLocation() if that
     * is not null. Returns null when interrupted or when nothing is available.
     */
    private Location detectLocation() {
        // Cleared first so that a fix left over from an earlier run is not taken as this run's
        // result.
        lastLocation = null;

        // The latch lets this worker thread block until the one-fix callback delivers a location
        // or the 30 s wait runs out.
        final CountDownLatch latch = new CountDownLatch(1);

        final SmartLocation.LocationControl builder = SmartLocation.with(this)
                .location(new io.nlopez.smartlocation.location.providers.LocationGooglePlayServicesWithFallbackProvider(this))
                .oneFix();
        Timber.d("Location detecting...");

        // The callback only records the fix and releases the latch; the waiting thread reads
        // lastLocation after await returns true.
        builder.start(new OnLocationUpdatedListener() {
            @Override
            public void onLocationUpdated(Location location) {
                Timber.d("Location is detected");
                lastLocation = location;
                latch.countDown();
            }
        });

        boolean result;
        try {
            result = latch.await(30000L, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Timber.e(e, "");
            return null;
        }

        Location location = null;

        if (result) {
            location = lastLocation;
        } else {
            Timber.d("Location is not available");
            // This local shadows the field and holds the provider's cached last-known location,
            // which is used only after the wait has timed out.
            Location lastLocation = builder.getLastLocation();
            builder.stop();
            if (lastLocation == null) {
                Timber.d("Last location is null");
            } else {
                Timber.d("Using last location");
                location = lastLocation;
            }
        }
        return location;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Returns early while the forecast is still fresh, while inside the fail back-off, or when
        // there is no network; none of these exits records a failure.
        if (!isFailTimeoutExpired() || !ConnectivityHelper.isNetworkAvailable(this)) {
            return;
        }

        // Blocks for up to 30 s. A null result ends the run without updating the fail time.
        Location location = detectLocation();
        if (location == null) {
            return;
        }

        String locationid = WeatherPrefs.getLocationId();
        // The stored id is reused unless none exists or the device has moved at least 10 km from
        // the saved coordinates, which avoids a network lookup.
        if (locationid == null || isLocationChanged(location)) {
            locationid = fetchLocationId(location);
        }

        if (locationid == null) {
            onRefreshFailed();
            return;
        } else {
            Timber.d("Location id is obtained");
        }

        // The location id, coordinates and refresh time are stored only after the forecast is
        // saved, so a failed fetch leaves the previous location data paired with the previous
        // forecast.
        if (saveForecast(locationid)) {
            WeatherPrefs.setLocationId(locationid);
            WeatherPrefs.setLatitude(location.getLatitude());
            WeatherPrefs.setLongitude(location.getLongitude());

            WeatherPrefs.setLastRefreshTime(System.currentTimeMillis());
            Timber.d("Weather is refreshed");
            org.greenrobot.eventbus.EventBus.getDefault().post(WeatherEvent.REFRESHED);

        } else {
            onRefreshFailed();
        }
    }
}
