/*
 * Builds the app's data-access objects. Most methods create a mapper with no inputs; each DAO
 * method wraps a mapper it is given in a DAO implementation. Two methods also take a Gson
 * instance, and one also takes an Android Context. The methods keep no state and never call each
 * other, so the caller has to build a mapper first and pass it to the matching DAO method. Every
 * call constructs a new object, so whoever holds the result decides whether instances are shared.
 */
package com.brivirel.gm.di.app;

import android.content.Context;

import com.brivirel.gm.data.adapter.AlarmStatusStorage;
import com.brivirel.gm.data.adapter.AlarmStatusStorageImpl;
import com.brivirel.gm.data.adapter.dao.AlarmDao;
import com.brivirel.gm.data.adapter.dao.AlarmDaoImpl;
import com.brivirel.gm.data.adapter.dao.PlaylistDao;
import com.brivirel.gm.data.adapter.dao.PlaylistDaoImpl;
import com.brivirel.gm.data.adapter.dao.SleepAndSleepNotesRelationDao;
import com.brivirel.gm.data.adapter.dao.SleepAndSleepNotesRelationDaoImpl;
import com.brivirel.gm.data.adapter.dao.SleepCycleDao;
import com.brivirel.gm.data.adapter.dao.SleepCycleDaoImpl;
import com.brivirel.gm.data.adapter.dao.SleepDao;
import com.brivirel.gm.data.adapter.dao.SleepDaoImpl;
import com.brivirel.gm.data.adapter.dao.SleepNoteDao;
import com.brivirel.gm.data.adapter.dao.SleepNoteDaoImpl;
import com.brivirel.gm.data.adapter.dao.SleepPointDao;
import com.brivirel.gm.data.adapter.dao.SleepPointDaoImpl;
import com.brivirel.gm.data.adapter.dao.SnoreDao;
import com.brivirel.gm.data.adapter.dao.SnoreDaoImpl;
import com.brivirel.gm.data.adapter.dao.WeatherDao;
import com.brivirel.gm.data.adapter.dao.WeatherDaoImpl;
import com.brivirel.gm.data.adapter.mapper.AlarmMapper;
import com.brivirel.gm.data.adapter.mapper.MusicTrackMapper;
import com.brivirel.gm.data.adapter.mapper.SleepAndSleepNoteRelationMapper;
import com.brivirel.gm.data.adapter.mapper.SleepMapper;
import com.brivirel.gm.data.adapter.mapper.SleepNoteMapper;
import com.brivirel.gm.data.adapter.mapper.SleepPhaseMapper;
import com.brivirel.gm.data.adapter.mapper.SleepPointMapper;
import com.brivirel.gm.data.adapter.mapper.SnoreMapper;
import com.brivirel.gm.data.adapter.mapper.WeatherMapper;
import com.brivirel.gm.data.impl.parcelable.MusicTrackParcelableMapper;
import com.google.gson.Gson;

/**
 * Has no fields and only static, package-private methods, so only classes in
 * com.brivirel.gm.di.app, such as the Provide...Factory classes, can reach these providers.
 */
public class DataModule {

    static AlarmMapper provideAlarmMapper() {
        return new AlarmMapper();
    }

    /**
     * The given mapper is handed straight to AlarmDaoImpl, so several DAOs can share one mapper if
     * the caller passes the same instance.
     */
    static AlarmDao provideAlarmDao(AlarmMapper alarmMapper) {
        return new AlarmDaoImpl(alarmMapper);
    }

    static MusicTrackMapper provideMusicTrackMapper() {
        return new MusicTrackMapper();
    }

    static PlaylistDao providePlaylistDao(MusicTrackMapper trackMapper) {
        return new PlaylistDaoImpl(trackMapper);
    }

    static SleepMapper provideSmartSleepMapper() {
        return new SleepMapper();
    }

    /**
     * Builds the SleepDao from the SleepMapper made by provideSmartSleepMapper;
     * DataModule_ProvideSmartAlarmDaoFactory is the class that calls it.
     */
    static SleepDao provideSmartAlarmDao(SleepMapper alarmMapper) {
        return new SleepDaoImpl(alarmMapper);
    }

    static SleepPointMapper provideSleepPointMapper() {
        return new SleepPointMapper();
    }

    static SleepPointDao provideSleepPointDao(SleepPointMapper alarmMapper) {
        return new SleepPointDaoImpl(alarmMapper);
    }

    /**
     * Returns a SleepCycleDao backed by a SleepPhaseMapper. That mapper comes from
     * provideSleepPhaseMapper below, and the order of declaration has no effect because the caller
     * passes the mapper in.
     */
    static SleepCycleDao provideSleepPhaseDao(SleepPhaseMapper alarmMapper) {
        return new SleepCycleDaoImpl(alarmMapper);
    }

    static SleepPhaseMapper provideSleepPhaseMapper() {
        return new SleepPhaseMapper();
    }

    /**
     * SnoreMapper is the only mapper here that needs an argument. The caller supplies the Gson
     * instance, so the same Gson can also be given to provideAlarmStatusStorage.
     */
    static SnoreMapper provideSnoreMapper(Gson gson) {
        return new SnoreMapper(gson);
    }

    static SnoreDao provideSnoreDao(SnoreMapper snoreMapper) {
        return new SnoreDaoImpl(snoreMapper);
    }

    static WeatherMapper provideWeatherMapper() {
        return new WeatherMapper();
    }

    static WeatherDao provideWeatherDao(WeatherMapper weatherMapper) {
        return new WeatherDaoImpl(weatherMapper);
    }

    /**
     * Creates the parcelable track mapper; no DAO method in this class takes it, so it is handed
     * out on its own.
     */
    static MusicTrackParcelableMapper provideMusicTrackParcelableMapper() {
        return new MusicTrackParcelableMapper();
    }

    static SleepNoteMapper provideSleepNoteMapper() {
        return new SleepNoteMapper();
    }

    static SleepNoteDao provideSleepNoteDao(SleepNoteMapper sleepNoteMapper) {
        return new SleepNoteDaoImpl(sleepNoteMapper);
    }

    static SleepAndSleepNoteRelationMapper provideSleepAndSleepNoteRelationMapper() {
        return new SleepAndSleepNoteRelationMapper();
    }

    static SleepAndSleepNotesRelationDao provideSleepAndSleepNotesRelationDao(SleepAndSleepNoteRelationMapper mapper) {
        return new SleepAndSleepNotesRelationDaoImpl(mapper);
    }

    /**
     * The storage is the one object that needs an Android Context as well as Gson. Both come from
     * the caller, which decides which Context is used.
     */
    static AlarmStatusStorage provideAlarmStatusStorage(Context context, Gson gson) {
        return new AlarmStatusStorageImpl(context, gson);
    }
}
