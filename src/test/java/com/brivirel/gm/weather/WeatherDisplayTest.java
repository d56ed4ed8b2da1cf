/*
 * Stores Celsius and metres per second as the unit settings, then loads the forecast for "local-1"
 * from a local server that serves stubs/server, and replaces the stored hours with it. The server
 * is stopped in finally, even if loading throws. GetCurrentWeatherUseCase reads the stored hours
 * with a clock 20 minutes past the feed's current hour. WeatherViewHolder then binds them to an
 * inflated ViewWeatherBinding, whose views the assertions read.
 */
package com.brivirel.gm.weather;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.app.App;
import com.brivirel.gm.common.NetworkManager;
import com.brivirel.gm.data.adapter.dao.WeatherDao;
import com.brivirel.gm.data.adapter.dao.WeatherDaoImpl;
import com.brivirel.gm.data.adapter.mapper.WeatherMapper;
import com.brivirel.gm.data.domain.entity.WeatherHour;
import com.brivirel.gm.settings.impl.Settings;
import com.brivirel.gm.weather.domain.GetCurrentWeatherUseCase;
import com.brivirel.gm.weather.impl.WeatherLoader;
import com.brivirel.gm.weather.impl.WeatherViewHolder;
import com.brivirel.goodmornings.R;
import com.brivirel.goodmornings.databinding.ViewWeatherBinding;
import com.brivirel.server.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * The stored forecast as the alarm screen shows it: the use case picks six hours three hours apart
 * and WeatherViewHolder shows them in the units Settings holds.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherDisplayTest {

    /** The sample feed's current hour (stubs/server/forecast/api/v2/feed.json), in milliseconds. */
    private static final long FEED_NOW = 1735725600000L;

    /**
     * Every clock method returns the fixed instant, the zone is UTC and the format is 24-hour.
     * getCalendar still returns Calendar.getInstance().
     */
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

    /**
     * Robolectric's drawable shadow reports the resource id the drawable was created from, so
     * icons are compared by their drawable resource.
     */
    private static int shownIcon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theCurrentHourAndTheNextOnesShowInCelsiusAndMetresPerSecond() throws Exception {
        App app = App.get();
        // The settings hold the unit constants as strings. commit writes them synchronously, so
        // the holder finds them when it binds.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(Settings.key(R.string.key_weather_temp_unit), String.valueOf(Settings.TEMP_C))
                .putString(Settings.key(R.string.key_weather_wind_unit), String.valueOf(Settings.WIND_MS))
                .commit();
        WeatherDao weatherDao = new WeatherDaoImpl(new WeatherMapper());
        LocalServer server = LocalServer.start(Paths.get("stubs/server"), 0);
        server.pointHosts();
        try {
            // blockingAwait makes the replace finish before the use case reads the stored hours.
            weatherDao.replace(new WeatherLoader(new NetworkManager(app)).loadWeather("local-1")).blockingAwait();
        } finally {
            server.stop();
        }
        // 20 minutes past the feed's current hour still lies inside that hour, so the first hour
        // picked is the current one.
        List<WeatherHour> hours = new GetCurrentWeatherUseCase(weatherDao, fixedTime(FEED_NOW + 20 * 60 * 1000L))
                .execute(new GetCurrentWeatherUseCase.Params(WeatherViewHolder.FORECAST_COUNT, WeatherViewHolder.FORECAST_GAP))
                .timeout(5, TimeUnit.SECONDS).blockingFirst();

        ViewWeatherBinding binding = ViewWeatherBinding.inflate(LayoutInflater.from(app));
        new WeatherViewHolder(binding, app.getTimeFormatter()).showWeather(hours);

        // 64 °F, 5.5 km/h, code 800 between sunrise and sunset.
        assertEquals("17", binding.tvNowTemp.getText().toString());
        assertEquals(WeatherViewHolder.TEMP_C, binding.tvNowTempUnit.getText().toString());
        assertEquals("1", binding.tvNowWind.getText().toString());
        assertEquals(app.getString(R.string.wind_ms), binding.tvNowWindUnit.getText().toString());
        assertEquals(R.drawable.ic_weather_sunny, shownIcon(binding.imvNowState));

        TextView firstTime = binding.forecastContainer.getChildAt(0).findViewById(R.id.tvTime);
        // The first forecast slot is labelled with the "now" string instead of a clock time.
        assertEquals(app.getString(R.string.now), firstTime.getText().toString());
        // The next slot is three hours on: 66 °F, code 801 at 13:00 UTC, still daytime.
        TextView secondTemp = binding.forecastContainer.getChildAt(1).findViewById(R.id.tvTemp);
        // 66 °F is about 18.9 °C, shown as 18. Forecast temperatures carry the degree sign in
        // their own text, while the current one shows its unit in a separate view.
        assertEquals("18°", secondTemp.getText().toString());
        TextView lastTime = binding.forecastContainer.getChildAt(5).findViewById(R.id.tvTime);
        // Slot 5 must show the same time text the app's formatter makes for the sixth hour
        // returned.
        assertEquals(app.getTimeFormatter().formatWeatherHour(hours.get(5)), lastTime.getText().toString());
        // 55 °F at 01:00 UTC the next day, code 800 after sunset: the night icon.
        ImageView lastIcon = binding.forecastContainer.getChildAt(5).findViewById(R.id.imvState);
        assertEquals(R.drawable.ic_weather_moon_half, shownIcon(lastIcon));
    }
}
