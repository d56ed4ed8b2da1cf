/*
 * Binds a list of WeatherHour to the weather view. The first entry fills the "now" block with
 * temperature, wind and icon, and each child of forecastContainer gets the entry at its own
 * position. showWeather is the entry point: it does nothing unless the list has at least
 * FORECAST_COUNT entries, reads the temperature and wind units from app settings, then runs
 * bindNow and bindForecast. The companion holds plain conversions from Fahrenheit and km/h, plus
 * mappings from hour.code to an icon and to a WeatherState triple, and these can be used without
 * an instance.
 */
package com.brivirel.gm.weather.impl

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.brivirel.gm.app.App
import com.brivirel.gm.data.domain.entity.WeatherHour
import com.brivirel.gm.util.TimeFormatter
import com.brivirel.goodmornings.R
import com.brivirel.goodmornings.databinding.ViewWeatherBinding

class WeatherViewHolder(
    rootView: ViewWeatherBinding,
    private val timeFormatter: TimeFormatter,
) {

    private val binding: ViewWeatherBinding
    /**
     * Captured once in init, so children added to the container later are never bound.
     */
    private val forecastViews: MutableList<View>

    init {
        binding = rootView
        val forecastContainer = binding.forecastContainer
        forecastViews = ArrayList(forecastContainer.childCount)
        for (i in 0 until forecastContainer.childCount) {
            forecastViews.add(forecastContainer.getChildAt(i))
        }
    }

    private fun bindForecast(weather: List<WeatherHour>, tempUnit: Int) {
        // There must be at least as many weather entries as child views; showWeather only checks
        // for FORECAST_COUNT.
        for (i in forecastViews.indices) {
            // Child 0 shows weather[0], the same hour bindNow uses.
            val wih = weather[i]
            val view = forecastViews[i]
            val weatherIconView = view.findViewById<ImageView>(R.id.imvState)!!
            weatherIconView.setImageResource(getStateIcon(wih))
            val tempView = view.findViewById<TextView>(R.id.tvTemp)!!
            // The value is truncated toward zero, not rounded: 71.6°F in Celsius is 22.0, giving
            // "22°", and 50.9 in Fahrenheit shows "50°".
            tempView.text = "${convertTemp(wih.tempF, tempUnit).toInt()}$DEGREE"
            val timeTextView = view.findViewById<TextView>(R.id.tvTime)!!
            // The first slot gets the "now" string in capitals instead of a formatted hour.
            if (i == 0) {
                timeTextView.setText(R.string.now)
                timeTextView.isAllCaps = true
            } else {
                timeTextView.text = timeFormatter.formatWeatherHour(wih)
            }
        }
    }

    private fun bindNow(weather: List<WeatherHour>, tempUnit: Int) {
        val wih = weather[0]
        binding.tvNowTemp.text = convertTemp(wih.tempF, tempUnit).toInt().toString()
        // Unit 1 is Celsius, matching convertTemp; any other value is treated as Fahrenheit.
        binding.tvNowTempUnit.text = if (tempUnit == 1) TEMP_C else TEMP_F
        val windSpeedUnit: Int = App.get().getSettings().getWindUnit()
        binding.tvNowWind.text = convertWindSpeed(wih.windSpeed, windSpeedUnit).toInt().toString()
        val windUnitText: Int
        // 0 is mph and 2 is m/s; any other value falls back to km/h, which convertWindSpeed also
        // leaves unchanged.
        windUnitText = when (windSpeedUnit) {
            0 -> R.string.wind_mph
            2 -> R.string.wind_ms
            else -> R.string.wind_kmh
        }
        binding.tvNowWindUnit.setText(windUnitText)
        binding.imvNowState.setImageResource(getStateIcon(wih))
    }

    fun showWeather(weather: List<WeatherHour>?) {
        // A null or short list leaves whatever the views showed before.
        if (!isForecastFull(weather)) {
            return
        }
        // Settings are read on every call, so unit changes take effect on the next showWeather.
        val tempUnit: Int = App.get().getSettings().getTempUnit()

        weather?.let {
            bindNow(weather, tempUnit)
            if (binding.forecastContainer != null) {
                bindForecast(weather, tempUnit)
            }
        }
    }

    companion object {
        const val TEMP_C = "°C"
        const val TEMP_F = "°F"
        const val FORECAST_GAP: Long = 10800000 // 3 * 60 * 60 * 1000
        const val FORECAST_COUNT = 6
        const val DEGREE = "°"

        fun convertTemp(tempF: Double, tempUnit: Int): Double {
            var temp = tempF
            if (tempUnit == 1) {
                // Fahrenheit to Celsius only when the unit is 1: 212 gives 100 and 32 gives 0;
                // other units return the input unchanged.
                temp = (temp - 32) / 1.8
            }
            return temp
        }

        fun isForecastFull(weather: List<WeatherHour>?): Boolean {
            return weather != null && weather.size >= FORECAST_COUNT
        }

        /**
         * Get wind speed for current wind unit
         *
         * @param speedKmh wind speed in km/h
         * @return wind speed is depends on Wind measurements units (kmh, mph, ms).
         */
        fun convertWindSpeed(speedKmh: Double, windUnit: Int): Double {
            // Input is km/h. Unit 0 multiplies by the km-to-mile factor (10 gives about 6.21) and
            // unit 2 divides by 3.6 (10 gives about 2.78); other values pass through.
            var speed = speedKmh
            when (windUnit) {
                0 -> speed *= .621371192237
                2 -> speed /= 3.6
            }
            return speed
        }

        fun getStateIcon(hour: WeatherHour): Int {
            // Codes are grouped so that several share one icon. Only 113, 116, 119 and unknown
            // codes depend on daytime, and unknown codes fall back to the same sun or moon icon as
            // 113.
            return when (hour.code) {
                113 -> if (isDaytime(hour)) R.drawable.ic_weather_sunny else R.drawable.ic_weather_moon_half
                116 -> if (isDaytime(hour)) R.drawable.ic_weather_cloudy_partly else R.drawable.ic_weather_murky_cloudy
                119 -> if (isDaytime(hour)) R.drawable.ic_weather_murky else R.drawable.ic_weather_murky_cloudy
                122 -> R.drawable.ic_weather_murky_cloudy
                143,
                -> R.drawable.wsymbol_0006_mist
                248,
                260,
                -> R.drawable.wsymbol_0007_fog
                200,
                386,
                392,
                -> R.drawable.ic_weather_storm
                389 -> R.drawable.ic_weather_storm_cloudy
                176,
                263,
                353,
                -> R.drawable.ic_weather_rain
                266,
                293,
                296,
                -> R.drawable.ic_weather_rain_cloudy
                299,
                305,
                356,
                -> R.drawable.ic_weather_shower
                302,
                308,
                359,
                -> R.drawable.ic_weather_shower_cloudy
                179,
                362,
                365,
                374,
                -> R.drawable.ic_weather_rain_snowy
                182,
                185,
                281,
                284,
                311,
                314,
                317,
                350,
                377,
                -> R.drawable.ic_weather_rain_snowy_cloudy
                227 -> R.drawable.ic_weather_snow_cloudy
                230,
                320,
                329,
                332,
                338,
                -> R.drawable.ic_weather_blizzard_cloudy
                323,
                326,
                368,
                -> R.drawable.ic_weather_snow
                335,
                371,
                395,
                -> R.drawable.ic_weather_blizzard
                else -> {
                    if (isDaytime(hour)) R.drawable.ic_weather_sunny else R.drawable.ic_weather_moon_half
                }
            }
        }

        fun getWeatherState(hour: WeatherHour): WeatherState {
            // The grouping differs from getStateIcon: 116 gets the sunny state but a partly cloudy
            // icon, and 262 is listed only here. Every code not listed maps to the sunny state,
            // and only the storm group uses a non-white colour.
            return when (hour.code) {
                113, 116 -> WeatherState(
                    R.drawable.bg_alarm_sunny,
                    R.string.weather_sunny,
                    R.color.white
                )
                119, 122, 143, 248, 260 -> WeatherState(
                    R.drawable.bg_alarm_cloudy,
                    R.string.weather_cloudy,
                    R.color.white
                )
                176, 262, 263, 266, 293, 296, 299, 302, 305, 308, 311, 314, 353, 356, 359, 185, 281, 284, 365 -> WeatherState(
                    R.drawable.bg_alarm_rain,
                    R.string.weather_rain,
                    R.color.white
                )
                179, 227, 323, 326, 329, 332, 335, 338, 368, 371, 374, 377, 350, 317, 182, 320 -> WeatherState(
                    R.drawable.bg_alarm_snow,
                    R.string.weather_snow,
                    R.color.white
                )
                200, 230, 386, 389, 392, 395,
                -> WeatherState(
                    R.drawable.bg_alarm_storm,
                    R.string.weather_storm,
                    R.color.macaroni_and_cheese
                )
                else -> WeatherState(
                    R.drawable.bg_alarm_sunny,
                    R.string.weather_sunny,
                    R.color.white
                )
            }
        }

        private fun isDaytime(weatherHour: WeatherHour): Boolean {
            val now = weatherHour.timestamp
            // Half-open range: a timestamp equal to sunRise counts as day, and one equal to sunSet
            // counts as night.
            return now in weatherHour.sunRise until weatherHour.sunSet
        }
    }

    /**
     * Resource ids for a background drawable, a label string and a text colour, as built by
     * getWeatherState.
     */
    data class WeatherState(
        @DrawableRes
        val imageId: Int,
        val textId: Int,
        @ColorRes
        val colorId: Int,
    )
}
