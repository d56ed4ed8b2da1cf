/*
 * App.get() opens the database through DBSettings, and the first test reads what that start stored
 * through the program's DAOs. The second test writes a version-1 file by hand with a DynamicRealm
 * in a folder of its own, closes it, and only then makes DBSettings' configuration the default, so
 * the first DAO read opens that file and runs the migration before returning rows. Each read
 * blocks on the first emission of the DAO's Observable.
 */
package com.brivirel.gm.data.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;

import com.brivirel.gm.app.App;
import com.brivirel.gm.data.adapter.dao.AlarmDaoImpl;
import com.brivirel.gm.data.adapter.dao.PlaylistDaoImpl;
import com.brivirel.gm.data.adapter.dao.SleepCycleDaoImpl;
import com.brivirel.gm.data.adapter.dao.SleepDaoImpl;
import com.brivirel.gm.data.adapter.dao.SleepNoteDaoImpl;
import com.brivirel.gm.data.adapter.dao.WeatherDaoImpl;
import com.brivirel.gm.data.adapter.mapper.AlarmMapper;
import com.brivirel.gm.data.adapter.mapper.MusicTrackMapper;
import com.brivirel.gm.data.adapter.mapper.SleepMapper;
import com.brivirel.gm.data.adapter.mapper.SleepNoteMapper;
import com.brivirel.gm.data.adapter.mapper.SleepPhaseMapper;
import com.brivirel.gm.data.adapter.mapper.WeatherMapper;
import com.brivirel.gm.data.domain.entity.Alarm;
import com.brivirel.gm.data.domain.entity.MusicTrack;
import com.brivirel.gm.data.domain.entity.Sleep;
import com.brivirel.gm.data.domain.entity.SleepNote;
import com.brivirel.gm.data.domain.entity.SleepQuality;
import com.brivirel.gm.data.domain.entity.SleepState;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmObjectSchema;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The database as App's start sets it up from DBSettings: a new file gets the default alarms and
 * notes, and a file of the first version goes through every migration step up to the current schema.
 */
@RunWith(RobolectricTestRunner.class)
public class DBSettingsTest {

    private static <T> T first(io.reactivex.Observable<T> observable) {
        // Fails the test after 5 seconds instead of hanging if the DAO never emits.
        return observable.timeout(5, TimeUnit.SECONDS).blockingFirst();
    }

    private static Alarm alarmWithId(List<Alarm> alarms, long alarmId) {
        for (Alarm alarm : alarms) {
            if (alarm.getAlarmId() == alarmId) {
                return alarm;
            }
        }
        // Reached only when no alarm has the id; the message gives how many alarms there were.
        throw new AssertionError("no alarm " + alarmId + " in " + alarms.size());
    }

    @Test
    public void aFreshStartHoldsTheTwoDefaultAlarmsAndTheDefaultSleepNotes() {
        App app = App.get();

        List<Alarm> alarms = first(new AlarmDaoImpl(new AlarmMapper()).getAllSorted());
        // A fresh start stores exactly the workdays alarm as id 1 and the weekend alarm as id 2.
        assertEquals(2, alarms.size());
        Alarm workdays = alarmWithId(alarms, 1);
        Alarm weekend = alarmWithId(alarms, 2);
        assertEquals(8, workdays.getHour24());
        assertEquals(9, weekend.getHour24());
        // Days run from 1 (Sunday) to 7 (Saturday).
        for (int day = 1; day <= 7; day++) {
            // Sunday (1) and Saturday (7) are the weekend: the workdays alarm has days 2 to 6 set,
            // the weekend alarm only 1 and 7.
            boolean isWeekend = day == 1 || day == 7;
            assertEquals(!isWeekend, workdays.getWeekDays().get(day));
            assertEquals(isWeekend, weekend.getWeekDays().get(day));
        }
        // Both default alarms are stored switched off.
        assertFalse(workdays.isActive() || weekend.isActive());

        List<SleepNote> notes = first(new SleepNoteDaoImpl(new SleepNoteMapper()).getAll());
        assertEquals(15, notes.size());
        for (SleepNote note : notes) {
            // The resource name is the failure message, so a note that does not match shows which
            // one it was.
            assertTrue(note.getResourceIdName(), note.getResourceIdName().startsWith(app.getPackageName() + ":string/sleep_note_"));
        }
    }

    /** Realm's files in a folder of their own, so the old file is not the one the start opened. */
    private static Context filesIn(Context context, File directory) {
        // Realm.init takes its folder from this context, so overriding getFilesDir moves the file
        // into the given directory.
        return new ContextWrapper(context) {
            @Override
            public File getFilesDir() {
                return directory;
            }

            @Override
            public Context getApplicationContext() {
                // Returns the wrapper itself, so code that asks for the application context still
                // sees the moved folder.
                return this;
            }
        };
    }

    /**
     * Adds each name as a field of the one type and returns the schema, so a call can be chained
     * into addField.
     */
    private static RealmObjectSchema fields(RealmObjectSchema schema, Class<?> type, String... names) {
        for (String name : names) {
            schema.addField(name, type);
        }
        return schema;
    }

    /** The classes of the first version, as the migration steps find them. */
    private static void writeFirstVersion(DynamicRealm realm) {
        // In the first version the sleep rows live in a class named Alarm, keyed by id;
        // SleepDaoImpl reads them back below after the migration.
        RealmObjectSchema sleeps = realm.getSchema().create("Alarm").addField("id", long.class, FieldAttribute.PRIMARY_KEY);
        fields(sleeps, long.class, "startTime", "realEndTime", "requestedEndTime", "lastSnoozeTime", "timerEndTime");
        fields(sleeps, int.class, "sleepGoal", "startTimezoneOffset", "endTimezoneOffset",
                "awakeDuration", "liteDuration", "deepDuration", "noDataDuration");
        fields(sleeps, String.class, "startTimezone", "endTimezone", "stateName");
        fields(realm.getSchema().create("MusicTrack").addField("id", long.class, FieldAttribute.PRIMARY_KEY),
                String.class, "path", "artist", "trackName");
        // SleepEvent and SleepPoint share alarmId and their times and differ in typeName and
        // maxData; no rows are written for them.
        fields(realm.getSchema().create("SleepEvent"), long.class, "alarmId", "startTime", "endTime").addField("typeName", String.class);
        fields(realm.getSchema().create("SleepPoint"), long.class, "alarmId", "startTime", "endTime").addField("maxData", double.class);
        // WeatherHour keeps its id as a plain int, with no primary key.
        RealmObjectSchema hours = realm.getSchema().create("WeatherHour");
        fields(hours, int.class, "id", "code", "timezoneOffset");
        fields(hours, long.class, "timestamp", "sunRise", "sunSet");
        fields(hours, double.class, "tempF", "windSpeed").addField("isCurrent", boolean.class);

        // Sleep 3: completed, ending at 2000, goal 480, deep 300 and lite 120, the numbers the
        // migrated sleep time, debt and quality are checked against.
        DynamicRealmObject completed = realm.createObject("Alarm", 3L);
        completed.setString("stateName", "Completed");
        completed.setLong("realEndTime", 2000L);
        completed.setInt("sleepGoal", 480);
        completed.setInt("deepDuration", 300);
        completed.setInt("liteDuration", 120);
        // Sleep 4 is left sleeping, to see what the migration makes of an unfinished sleep.
        realm.createObject("Alarm", 4L).setString("stateName", "Sleeping");
        // The tracks get only a path, so any other field read back comes from the migration.
        realm.createObject("MusicTrack", 11L).setString("path", "/music/11.mp3");
        realm.createObject("MusicTrack", 12L).setString("path", "/music/12.mp3");
    }

    @Test
    public void aFileOfTheFirstVersionIsMigratedStepByStepToTheCurrentSchema() {
        App app = App.get();
        Context old = filesIn(app, new File(app.getFilesDir(), "old"));
        // From here on Realm's files go to the old folder, away from the file App's start opened.
        Realm.init(old);
        // Version 1 with no migration: the file is created empty and takes the schema written in
        // the transaction below.
        DynamicRealm realm = DynamicRealm.getInstance(new RealmConfiguration.Builder().name("smart.realm").schemaVersion(1).build());
        realm.beginTransaction();
        writeFirstVersion(realm);
        realm.commitTransaction();
        // The file must be committed and closed before the default configuration points at it.
        realm.close();

        // A file that exists gets no initial data, so the seeding's sounds and clock are not needed.
        Realm.setDefaultConfiguration(DBSettings.getConfig(old, app.getSettings(), null, null));

        SleepDaoImpl sleepDao = new SleepDaoImpl(new SleepMapper());
        // This first read through the new default configuration is what migrates the old file.
        Sleep completed = first(sleepDao.get(3L)).getValue();
        assertEquals(SleepState.COMPLETED, completed.getState());
        assertEquals(2000L, completed.getEndTime());
        // Sleep time is deep plus lite, 300 + 120 = 420; the debt is the goal minus that, 480 −
        // 420 = 60.
        assertEquals(420, completed.getSleepTime());
        assertEquals(60, completed.getSleepDebt());
        assertEquals(SleepQuality.GOOD, completed.getSleepQuality());
        // A sleep still sleeping in the old file comes out REJECTED.
        assertEquals(SleepState.REJECTED, first(sleepDao.get(4L)).getValue().getState());

        List<MusicTrack> tracks = first(new PlaylistDaoImpl(new MusicTrackMapper()).getAllInOrder());
        // Both tracks keep their paths and their order of 11 before 12.
        assertEquals(Arrays.asList("/music/11.mp3", "/music/12.mp3"), Arrays.asList(tracks.get(0).getPath(), tracks.get(1).getPath()));
        // A migrated track with no image gets the album-art content URI as its image path.
        assertEquals("content://media/external/audio/albumart/", tracks.get(0).getImagePath());
        // Old tracks come out as saved files, not temporary ones.
        assertFalse(tracks.get(1).isTemporaryFile());

        // The migration adds the same 15 default notes a fresh start does, even though the file
        // already existed.
        assertEquals(15, first(new SleepNoteDaoImpl(new SleepNoteMapper()).getAll()).size());
        // Unlike a fresh start, a migrated file gets no default alarms; the old Alarm rows became
        // sleeps.
        assertTrue(first(new AlarmDaoImpl(new AlarmMapper()).getAllSorted()).isEmpty());
        // The old file held no SleepEvent or SleepPoint rows for sleep 3, so it has no phases.
        assertTrue(first(new SleepCycleDaoImpl(new SleepPhaseMapper()).query(3L)).isEmpty());
        // No WeatherHour rows were written, so no weather comes out.
        assertTrue(first(new WeatherDaoImpl(new WeatherMapper()).getAll()).isEmpty());
    }
}
