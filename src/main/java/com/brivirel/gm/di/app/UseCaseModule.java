/*
 * Constructs the app's use-case objects, each from the data-access objects it reads or writes,
 * plus the TimeProvider for weather and weekly stats. Every method builds a fresh instance on each
 * call and returns it with no further setup, so any sharing of a use case depends on how callers
 * hold it. The alarm use cases all use AlarmDao, the playlist ones PlaylistDao, and the sleep ones
 * SleepDao together with related note DAOs.
 */
package com.brivirel.gm.di.app;

import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.alarmscreen.domain.AlarmActivationUseCase;
import com.brivirel.gm.alarmscreen.domain.CreateAlarmUseCase;
import com.brivirel.gm.alarmscreen.domain.DeleteAlarmUseCase;
import com.brivirel.gm.alarmscreen.domain.GetAlarmUseCase;
import com.brivirel.gm.alarmscreen.domain.GetAlarmsListUseCase;
import com.brivirel.gm.alarmscreen.domain.UpdateAlarmUseCase;
import com.brivirel.gm.data.adapter.AlarmStatusStorage;
import com.brivirel.gm.data.adapter.dao.AlarmDao;
import com.brivirel.gm.data.adapter.dao.PlaylistDao;
import com.brivirel.gm.data.adapter.dao.SleepAndSleepNotesRelationDao;
import com.brivirel.gm.data.adapter.dao.SleepCycleDao;
import com.brivirel.gm.data.adapter.dao.SleepDao;
import com.brivirel.gm.data.adapter.dao.SleepNoteDao;
import com.brivirel.gm.data.adapter.dao.WeatherDao;
import com.brivirel.gm.sleep.domain.GetLastSleepUseCase;
import com.brivirel.gm.sleeptimer.domain.AddTracksUseCase;
import com.brivirel.gm.sleeptimer.domain.DeleteMusicTrackUseCase;
import com.brivirel.gm.sleeptimer.domain.GetPlaylistUseCase;
import com.brivirel.gm.sleeptimer.domain.ReorderPlaylistUseCase;
import com.brivirel.gm.statistic.domain.GetSleepCyclesUserCase;
import com.brivirel.gm.statistic.domain.GetSleepListUseCase;
import com.brivirel.gm.statistic.domain.GetSleepUseCase;
import com.brivirel.gm.statistic.domain.GetWeekStatsUseCase;
import com.brivirel.gm.trackingscreen.domain.GetAlarmStatusUseCase;
import com.brivirel.gm.weather.domain.GetCurrentWeatherUseCase;

public class UseCaseModule {

    /**
     * Weather data comes from WeatherDao, with the TimeProvider passed in beside it, so both must
     * be available before this use case can be built.
     */
    static GetCurrentWeatherUseCase getCurrentWeatherUseCase(WeatherDao dao, TimeProvider timeProvider) {
        return new GetCurrentWeatherUseCase(dao, timeProvider);
    }

    /**
     * Same pairing as the weather case, with SleepDao as the data source.
     */
    static GetWeekStatsUseCase getWeekStatsUseCase(SleepDao dao, TimeProvider timeProvider) {
        return new GetWeekStatsUseCase(dao, timeProvider);
    }

    static GetLastSleepUseCase getLastSleepUseCase(SleepDao dao) {
        return new GetLastSleepUseCase(dao);
    }

    /**
     * Passes the sleep, relation and note DAOs in the constructor's order; swapping relation and
     * noteDao would not compile, since their types differ.
     */
    static GetSleepListUseCase getSleepListUseCase(SleepDao dao,
                                                   SleepAndSleepNotesRelationDao relation,
                                                   SleepNoteDao noteDao) {
        return new GetSleepListUseCase(dao, relation, noteDao);
    }

    /**
     * Needs the same three DAOs as the list use case, each passed straight through.
     */
    static GetSleepUseCase getSleepUseCase(SleepDao dao,
                                           SleepAndSleepNotesRelationDao relation,
                                           SleepNoteDao noteDao) {
        return new GetSleepUseCase(dao, relation, noteDao);
    }

    static GetSleepCyclesUserCase getSleepCyclesUseCase(SleepCycleDao dao) {
        return new GetSleepCyclesUserCase(dao);
    }

    /**
     * Each of the six alarm use cases from here on is built from AlarmDao alone.
     */
    static GetAlarmsListUseCase getAlarmsListUseCase(AlarmDao dao) {
        return new GetAlarmsListUseCase(dao);
    }

    static GetAlarmUseCase getAlarmUseCase(AlarmDao dao) {
        return new GetAlarmUseCase(dao);
    }

    static UpdateAlarmUseCase updateAlarmUseCase(AlarmDao dao) {
        return new UpdateAlarmUseCase(dao);
    }

    static DeleteAlarmUseCase deleteAlarmUseCase(AlarmDao dao) {
        return new DeleteAlarmUseCase(dao);
    }

    static CreateAlarmUseCase createAlarmUseCase(AlarmDao dao) {
        return new CreateAlarmUseCase(dao);
    }

    static AlarmActivationUseCase alarmActivationUseCase(AlarmDao dao) {
        return new AlarmActivationUseCase(dao);
    }

    /**
     * The four playlist use cases from here on take only PlaylistDao.
     */
    static GetPlaylistUseCase getPlaylistUseCase(PlaylistDao dao) {
        return new GetPlaylistUseCase(dao);
    }

    static DeleteMusicTrackUseCase deleteMusicTrackUseCase(PlaylistDao dao) {
        return new DeleteMusicTrackUseCase(dao);
    }

    static AddTracksUseCase addTracksUseCase(PlaylistDao dao) { return new AddTracksUseCase(dao); }

    static ReorderPlaylistUseCase reorderPlaylistUseCase(PlaylistDao dao) { return new ReorderPlaylistUseCase(dao); }

    /**
     * The only instance method in this module, so building GetAlarmStatusUseCase needs a
     * UseCaseModule object, not just the class.
     */
    GetAlarmStatusUseCase getAlarmStatusUseCase(AlarmStatusStorage storage) {
        return new GetAlarmStatusUseCase(storage);
    }
}
