/*
 * Turns stored weather rows into a fixed-size forecast. buildObservable maps each list the DAO
 * emits through filterByParams to selectForecast. selectForecast walks the hours from the start of
 * the current local hour in steps of forecastGap and keeps exactly forecastCount matching entries.
 * If the list is empty, ends before the current hour, or cannot supply enough evenly spaced
 * entries, the shared empty list is returned instead of a partial result.
 */
package com.brivirel.gm.weather.domain;

import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.common.usecase.UseCase;
import com.brivirel.gm.data.adapter.dao.WeatherDao;
import com.brivirel.gm.data.domain.entity.WeatherHour;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class GetCurrentWeatherUseCase extends UseCase<List<WeatherHour>, GetCurrentWeatherUseCase.Params> {

    private WeatherDao weatherDao;
    private TimeProvider timeProvider;
    /**
     * One list instance, returned for every "no forecast" outcome.
     */
    private List emptyResult = new LinkedList<>();

    public GetCurrentWeatherUseCase(WeatherDao weatherDao, TimeProvider timeProvider) {
        this.weatherDao = weatherDao;
        this.timeProvider = timeProvider;
    }

    /**
     * Example: now is 10:37, count is 3 and the interval is one hour, so nextTime starts at 10:00.
     * The first entry (say 10:15) is rounded to 10:00 and matches, then entries stamped 11:00 and
     * 12:00 are taken, and the loop stops at 3. If the 11:00 entry is missing, no later entry can
     * equal nextTime, so the result is empty.
     */
    private List selectForecast(List<WeatherHour> forecast, int count, long intervalMs) {
        if (forecast == null || forecast.size() == 0) return emptyResult;

        List<WeatherHour> result = new ArrayList<>(count);

        long now = timeProvider.currentTimeMillis();
        long nextTime = toHourStart(now, forecast.get(0).getTimezoneOffset());
        // When the current hour already starts at or after the last entry's timestamp, nothing
        // lies ahead to show.
        if (nextTime >= forecast.get(forecast.size() - 1).getTimestamp()) {
            return emptyResult;
        }

        for (int i = 0; i < forecast.size(); i++) {
            WeatherHour hour = forecast.get(i);
            long t = hour.getTimestamp();
            if (i == 0) {
                // for lookup the minutes part of the first (current) hour is discarded
                t = toHourStart(t, hour.getTimezoneOffset());
            }

            // Only exact equality counts; entries that fall between the expected times are
            // skipped.
            if (nextTime == t) {
                result.add(hour);
                nextTime = nextTime + intervalMs;
                if (result.size() == count) break;
            }
        }

        return result.size() < count ? emptyResult : result;
    }

    /**
     * Shifts into local time by the offset, truncates to the hour, then shifts back, so boundaries
     * fall on local hours. Example: with an offset of 1,800,000 ms (30 min), 10:50 UTC becomes
     * 11:20 local, truncates to 11:00 local, and returns 10:30 UTC.
     */
    private long toHourStart(long time, int timezoneOffsetMs) {
        long time1 = time + timezoneOffsetMs;
        time1 -= time1 % (60 * 60 * 1000);
        return time1 - timezoneOffsetMs;
    }

    private List filterByParams(Params p, List<WeatherHour> list) {
        return selectForecast(list, p.forecastCount, p.forecastGap);
    }

    @Override
    protected Observable<List<WeatherHour>> buildObservable(Params params) {
        return weatherDao.getAll().map(list -> filterByParams(params, (List<WeatherHour>) list));
    }

    /**
     * forecastGap is the spacing in milliseconds between selected entries; forecastCount is how
     * many entries must be found.
     */
    public static class Params {
        public long forecastGap;
        public int forecastCount;

        public Params(int forecastCount, long forecastGap) {
            this.forecastCount = forecastCount;
            this.forecastGap = forecastGap;
        }
    }

}
