/*
 * Refreshes the stored weather forecast in the background once the saved one is over an hour old
 * and the last failure is more than 30 seconds past. onHandleIntent checks those limits and
 * location permission, then waits for a location fix. It reuses the stored location id unless none
 * is stored or the device has moved 10 km, and then fetches and saves the forecast. Success stores
 * the id, coordinates and time in WeatherPrefs and posts WeatherEvent.REFRESHED. A missing id or
 * an empty forecast records a failure time, which holds off the next attempt.
 */
package com.brivirel.gm.weather.impl;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import com.brivirel.gm.app.App;
import com.brivirel.gm.data.domain.entity.Forecast;
import com.brivirel.gm.data.repository.local.ForecastRepository;
import com.brivirel.gm.util.LocationPermissions;
import com.brivirel.gm.util.log.AppLog;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class WeatherService extends IntentService {

    @Inject WeatherApi weatherApi;
    @Inject ForecastRepository forecastRepository;
    @Inject LocationPermissions locationPermissions;

    /**
     * Written by the location callback and read after the latch releases. It is reset at the start
     * of each detection so an earlier fix is not reused.
     */
    Location lastLocation;

    public WeatherService() {
        super(WeatherService.class.getSimpleName());
    }

    @Override
    public void onCreate() {
        super.onCreate();

        App.getAppComponent().inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (shouldRefresh() && LocationPermissions.isGranted(this)) {
            Location currentLocation = detectLocation();
            // With no location nothing is recorded, not even a failure time, so the next request
            // is not held off.
            if (currentLocation != null) {
                String locationId = WeatherPrefs.getLocationId();
                // Example: a stored id with the device 3 km from the saved point is reused without
                // a lookup, while 12 km away or no stored id triggers one.
                if (locationId == null || isLocationMoved(currentLocation)) {
                    locationId = fetchLocationId(currentLocation);
                }
                // A failed lookup counts as a refresh failure, so shouldRefresh holds off retries
                // for 30 seconds.
                if (locationId == null) {
                    reportFailure();
                    return;
                }
                AppLog.d("Location id is obtained");

                boolean isForecastRefreshed = saveForecast(locationId);
                // The id and coordinates are persisted only after a forecast is saved, so a failed
                // attempt keeps the previous reference point for isLocationMoved.
                if (isForecastRefreshed) {
                    WeatherPrefs.setLocationId(locationId);

                    WeatherPrefs.setLatitude(currentLocation.getLatitude());
                    WeatherPrefs.setLongitude(currentLocation.getLongitude());
                    WeatherPrefs.setForecastTime(System.currentTimeMillis());

                    AppLog.d("Weather is refreshed");
                    EventBus.getDefault().post(WeatherEvent.REFRESHED);
                } else {
                    reportFailure();
                }
            }
        }
    }

    private void reportFailure() {
        AppLog.d("Weather refreshing is failed");
        WeatherPrefs.setFailTime(System.currentTimeMillis());
    }

    private boolean shouldRefresh() {
        // Example: a failure at time t blocks refreshing until just after t + 30000 ms, even if
        // the forecast is stale.
        final boolean isFailTimeoutExpired = ((WeatherPrefs.getFailTime() + 30000L) < System.currentTimeMillis());
        AppLog.d("isFailTimeoutExpired : %b", isFailTimeoutExpired);
        boolean refreshNeed = isForecastExpired() && isFailTimeoutExpired;
        return refreshNeed;
    }

    public static boolean isForecastExpired() {
        long forecastTime = WeatherPrefs.getForecastTime();
        // A forecast saved at time t counts as expired after t + 3600000 ms, one hour. The method
        // is static so WeatherRefresher can check it without a running service.
        boolean isExpired = System.currentTimeMillis() > forecastTime + 3600000L;
        AppLog.d("isForecastExpired : %b", isExpired);
        return isExpired;
    }

    private Location detectLocation() {
        Location location = null;
        lastLocation = null;

        // The service thread blocks on this latch until the one-fix callback or a start failure
        // counts it down, or until 30 seconds pass.
        final CountDownLatch latch = new CountDownLatch(1);
        io.nlopez.smartlocation.SmartLocation.LocationControl locationProvider = io.nlopez.smartlocation.SmartLocation.with(this)
                .location(new io.nlopez.smartlocation.location.providers.LocationGooglePlayServicesWithFallbackProvider(this))
                .oneFix();

        AppLog.d("Location detecting...");
        try {
            locationProvider.start(detected -> {
                AppLog.d("Location is detected");
                lastLocation = detected;
                latch.countDown();
            });
        } catch (Exception e) {
            AppLog.e(e, e.getMessage());
            // Counting down on failure makes await return true at once with lastLocation still
            // null, so the method returns null without waiting.
            latch.countDown();
        }

        boolean locationDetected;
        try {
            locationDetected = latch.await(30000L, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            AppLog.e(e, "");
            return location;
        }

        if (locationDetected) {
            location = lastLocation;
        } else {
            AppLog.d("Location is not available");
            Location lastLocation = locationProvider.getLastLocation();
            locationProvider.stop();

            if (lastLocation == null) {
                AppLog.d("Last location is null");
            } else {
                AppLog.d("Using last location");
                location = lastLocation;
            }
        }
        return location;
    }

    private boolean isLocationMoved(Location location) {
        double lat = WeatherPrefs.getLatitude();
        double lon = WeatherPrefs.getLongitude();

        // Builds a Location from the saved coordinates so that distanceTo measures in meters,
        // which makes 10000 equal to 10 km.
        Location prevLocation = new Location(location.getProvider());
        prevLocation.setLatitude(lat);
        prevLocation.setLongitude(lon);

        float dist = location.distanceTo(prevLocation);
        return dist >= 10000;
    }

    private String fetchLocationId(Location location) {
        return weatherApi.getLocationId(location);
    }

    private boolean saveForecast(String locationId) {
        List<Forecast> forecast = weatherApi.getForecast(locationId);

        // A null or empty list counts as a failure and nothing is saved.
        if (forecast != null && forecast.size() > 0) {
            forecastRepository.save(forecast).a();

            return true;
        }
        return false;
    }

    /**
     * Checks only the forecast age before starting the service. The failure timeout and permission
     * are checked later in onHandleIntent.
     */
    public static class WeatherRefresher implements RefreshTrigger {

        private Context context;

        @Inject
        public WeatherRefresher(Context context) {
            this.context = context;
        }

        @Override
        public void refresh() {
            if (WeatherService.isForecastExpired()) {
                context.startService(new Intent(context, WeatherService.class));
            }
        }
    }

}
