/*
 * Refreshes the stored weather forecast for the device's current location as background work.
 * doWork continues only if weather is enabled, the forecast is more than an hour old, no failure
 * happened in the last 30 seconds, and some location permission is held. It then blocks for up to
 * 30 seconds waiting for one location fix, falling back to the provider's last known location. The
 * location id cached in WeatherPrefs is reused unless it is missing or the device has moved at
 * least 10 km. Loaded weather replaces the DAO contents, and every path returns Result.success.
 */
package com.brivirel.gm.weather.impl

import android.content.Context
import android.location.Location
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.brivirel.gm.data.adapter.dao.WeatherDao
import com.brivirel.gm.settings.impl.Settings
import com.brivirel.gm.util.PermissionUtil
import com.brivirel.gm.util.log.L
import com.brivirel.gm.worker.IWorkerFactory
import io.nlopez.smartlocation.SmartLocation
import io.nlopez.smartlocation.location.providers.LocationGooglePlayServicesWithFallbackProvider
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import org.greenrobot.eventbus.EventBus

class WeatherWorker(
    private val context: Context,
    workerParams: WorkerParameters,
    private val weatherDao: WeatherDao,
    private val settings: Settings,
    private val weatherLoader: WeatherLoader
) : Worker(context, workerParams) {

    /**
     * Written from the location callback and read after the latch opens; it is reset at the start
     * of each detection so an earlier fix is never returned.
     */
    private var lastLocation: Location? = null

    private fun detectLocation(): Location? {
        lastLocation = null
        // A latch of one lets this worker thread block until either the callback or the exception
        // path releases it.
        val cdl = CountDownLatch(1)
        val locationProvider = SmartLocation.with(context)
            .location(LocationGooglePlayServicesWithFallbackProvider(context))
            .oneFix()
        L.d("Location detecting...")
        try {
            locationProvider.start { location ->
                L.d("Location is detected")
                lastLocation = location
                cdl.countDown()
            }
        } catch (e: Exception) {
            L.e(e, e.message)
            cdl.countDown()
        }
        try {
            // Wait up to 30 seconds for a location fix
            val isDetected = cdl.await(30000, TimeUnit.MILLISECONDS);
            if (isDetected) {
                return lastLocation
            } else {
                L.d("Location is not available")
                // This local shadows the field and holds the provider's cached location; the
                // pending request is stopped before it is used.
                val lastLocation = locationProvider.lastLocation
                locationProvider.stop()
                if (lastLocation == null) {
                    L.d("Last location is null")
                } else {
                    L.d("Using last location")
                    return lastLocation
                }
            }
        } catch (e: InterruptedException) {
            L.e(e, "")
        }
        return null
    }


    /**
     * A null or empty result returns false so the caller records a failure; blockingAwait holds
     * this worker thread until the replace finishes, and an error from it propagates out of
     * doWork.
     */
    private fun refreshWeather(locationId: String): Boolean {
        val weather = weatherLoader.loadWeather(locationId)
        if (weather.isNullOrEmpty()) {
            return false
        }
        weatherDao.replace(weather!!).blockingAwait()
        return true
    }

    private fun canRefreshWeather(): Boolean {
        val lastFailed = WeatherPrefs.getLastFailedUpdate()
        // Example: a failure recorded at 1,000,000 ms allows a refresh only once the current time
        // exceeds 1,030,000.
        val isFailTimeoutExpired = lastFailed + 30000L < System.currentTimeMillis()
        L.d("isFailTimeoutExpired : %b", isFailTimeoutExpired)
        return isForecastExpired() && isFailTimeoutExpired
    }

    private fun resolveLocationId(location: Location): String? {
        return weatherLoader.loadLocationId(location)
    }

    private fun isLocationChanged(newLocation: Location): Boolean {
        val lastLat = WeatherPrefs.getLastLat()
        val lastLon = WeatherPrefs.getLastLon()
        // The provider name only satisfies the constructor; the stored coordinates rebuild the
        // previous fix so distanceTo can measure in meters.
        val old = Location(newLocation.provider).apply {
            latitude = lastLat
            longitude = lastLon
        }
        // Distance in meters
        return newLocation.distanceTo(old) >= 10000
    }

    /**
     * The stored timestamp starts the 30-second back-off checked by canRefreshWeather.
     */
    private fun markRefreshFailed() {
        L.d("Weather refreshing is failed")
        WeatherPrefs.setLastFailedUpdate(System.currentTimeMillis())
    }

    class Factory(
        private val contextProvider: Provider<Context>,
        private val weatherDaoProvider: Provider<WeatherDao>,
        private val settingsProvider: Provider<Settings>,
        private val weatherLoaderProvider: Provider<WeatherLoader>
    ) : IWorkerFactory<WeatherWorker> {

        /**
         * get() is called on each provider for every create, so each run receives whatever
         * instances those providers supply.
         */
        override fun create(params: WorkerParameters): WeatherWorker {
            return WeatherWorker(
                contextProvider.get(),
                params,
                weatherDaoProvider.get(),
                settingsProvider.get(),
                weatherLoaderProvider.get()
            )
        }
    }

    override fun doWork(): Result {
        // The settings flag is checked first, then the timing rules, then permission; any failed
        // check ends the run without a retry.
        if (!settings.isWeatherActive()
            || !canRefreshWeather()
            || !PermissionUtil.hasAnyLocation(context)
        ) {
            return Result.success()
        }
        // With no location, the run ends without calling markRefreshFailed, so no back-off starts.
        val location = detectLocation() ?: return Result.success()
        var locationId = WeatherPrefs.getLocationId()
        // Example: a move of 9,999 m keeps the cached id, while 10,000 m triggers a new lookup.
        if (locationId == null || isLocationChanged(location)) {
            locationId = resolveLocationId(location)
        }
        if (locationId == null) {
            markRefreshFailed()
            return Result.success()
        }
        L.d("Location id is obtained")
        val isRefreshed = refreshWeather(locationId!!)
        // Preferences are written only after a successful store, so the id and coordinates stay
        // paired with their forecast and lastUpdate restarts the one-hour window.
        if (isRefreshed) {
            WeatherPrefs.setLocationId(locationId)
            WeatherPrefs.setLastLat(location.latitude)
            WeatherPrefs.setLastLon(location.longitude)
            WeatherPrefs.setLastUpdate(System.currentTimeMillis())
            L.d("Weather is refreshed")
            EventBus.getDefault().post(WeatherEvent.REFRESHED)
        } else {
            markRefreshFailed()
        }
        return Result.success()
    }

    companion object {

        const val UNIQUE_WORK_NAME = "Sleepzy.WeatherWorker"

        /**
         * Example: after an update at 0, the forecast counts as expired at 3,600,001 ms but not at
         * 3,600,000.
         */
        fun isForecastExpired(): Boolean {
            val now = System.currentTimeMillis()
            val lastFetched = WeatherPrefs.getLastUpdate()
            // Forecast is valid for one hour
            val isExpired = now > lastFetched + 3600000L
            L.d("isForecastExpired : %b", isExpired)
            return isExpired
        }
    }
}
