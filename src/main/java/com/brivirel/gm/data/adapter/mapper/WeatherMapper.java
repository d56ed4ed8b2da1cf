/*
 * Copies hourly weather records in both directions between the domain WeatherHour and the stored
 * WeatherHourRealm. Each direction copies all nine fields: id, timestamp, Fahrenheit temperature,
 * wind speed, code, timezone offset, sunrise, sunset and the current flag. The list methods map
 * each element through the matching single-item overload and leave out null elements. A null list
 * returns null instead of an empty list.
 */
package com.brivirel.gm.data.adapter.mapper;

import com.brivirel.gm.data.domain.entity.WeatherHour;
import com.brivirel.gm.data.impl.entity.WeatherHourRealm;

import java.util.ArrayList;
import java.util.List;

public class WeatherMapper {
    /**
     * The mapper holds no state, so one instance can be reused for any number of conversions.
     */
    public WeatherMapper() {
    }

    public WeatherHour map(WeatherHourRealm realmWeather) {
        if (realmWeather == null) {
            return null;
        }
        WeatherHour weatherHour = new WeatherHour();
        weatherHour.setId(realmWeather.getId());
        weatherHour.setTimestamp(realmWeather.getTimestamp());
        weatherHour.setTempF(realmWeather.getTempF());
        weatherHour.setWindSpeed(realmWeather.getWindSpeed());
        weatherHour.setCode(realmWeather.getCode());
        weatherHour.setTimezoneOffset(realmWeather.getTimezoneOffset());
        weatherHour.setSunRise(realmWeather.getSunRise());
        weatherHour.setSunSet(realmWeather.getSunSet());
        // The current flag is read through isCurrent and written through setCurrent, the boolean
        // accessor pair of each side.
        weatherHour.setCurrent(realmWeather.isCurrent());
        return weatherHour;
    }

    public WeatherHourRealm map(WeatherHour weatherHour) {
        if (weatherHour == null) {
            return null;
        }
        WeatherHourRealm realmWeather = new WeatherHourRealm();
        realmWeather.setId(weatherHour.getId());
        realmWeather.setTimestamp(weatherHour.getTimestamp());
        realmWeather.setTempF(weatherHour.getTempF());
        realmWeather.setWindSpeed(weatherHour.getWindSpeed());
        realmWeather.setCode(weatherHour.getCode());
        realmWeather.setTimezoneOffset(weatherHour.getTimezoneOffset());
        realmWeather.setSunRise(weatherHour.getSunRise());
        realmWeather.setSunSet(weatherHour.getSunSet());
        realmWeather.setCurrent(weatherHour.isCurrent());
        return realmWeather;
    }

    public List<WeatherHour> mapListFromDb(List<WeatherHourRealm> listDbEntities) {
        if (listDbEntities == null) {
            return null;
        }
        List<WeatherHour> weatherHours = new ArrayList<>(listDbEntities.size());
        for (WeatherHourRealm weatherHourRealm : listDbEntities) {
            WeatherHour weatherHour = map(weatherHourRealm);
            // The single-item map returns null only when its argument is null, so testing the
            // source element skips the same entries a test on the mapped result would. For
            // example, [r1, null] maps to a one-element list.
            if (weatherHourRealm != null) {
                weatherHours.add(weatherHour);
            }
        }
        return weatherHours;
    }

    public List<WeatherHourRealm> mapListToDb(List<WeatherHour> listEntities) {
        if (listEntities == null) {
            return null;
        }
        // The capacity is the input size; null inputs are skipped, so the output can be shorter.
        List<WeatherHourRealm> sleepRealms = new ArrayList<>(listEntities.size());
        for (WeatherHour weatherHour : listEntities) {
            WeatherHourRealm sleepRealm = map(weatherHour);
            // As in mapListFromDb, checking the source element removes exactly the entries that
            // map turned into null.
            if (weatherHour != null) {
                sleepRealms.add(sleepRealm);
            }
        }
        return sleepRealms;
    }
}
