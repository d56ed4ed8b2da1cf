/*
 * Tests single migration steps that need no App. Each test builds the file as the version before
 * the step left it, through fileAt, and hands the step to commitAndStep, which makes it the
 * migration of the default configuration one version up. The program's DAOs then read the file,
 * which runs the step, and the checks go through those DAOs, through shared preferences, or
 * through the schema of the file reopened with fileAt.
 */
package com.brivirel.gm.data.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.brivirel.gm.data.adapter.AlarmStatusStorageImpl;
import com.brivirel.gm.data.adapter.dao.PlaylistDao;
import com.brivirel.gm.data.adapter.dao.PlaylistDaoImpl;
import com.brivirel.gm.data.adapter.dao.SleepCycleDaoImpl;
import com.brivirel.gm.data.adapter.dao.SleepDaoImpl;
import com.brivirel.gm.data.adapter.dao.SnoreDao;
import com.brivirel.gm.data.adapter.dao.SnoreDaoImpl;
import com.brivirel.gm.data.adapter.mapper.MusicTrackMapper;
import com.brivirel.gm.data.adapter.mapper.SleepMapper;
import com.brivirel.gm.data.adapter.mapper.SleepPhaseMapper;
import com.brivirel.gm.data.adapter.mapper.SnoreMapper;
import com.brivirel.gm.data.domain.entity.AlarmStatus;
import com.brivirel.gm.data.domain.entity.MusicTrack;
import com.brivirel.gm.data.domain.entity.PhaseType;
import com.brivirel.gm.data.domain.entity.Sleep;
import com.brivirel.gm.data.domain.entity.SleepCycle;
import com.brivirel.gm.data.domain.entity.Snore;
import com.google.gson.Gson;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The migration steps that need no App, each on a file left at the version before it: the step runs
 * on a DynamicRealm, then the program's DAOs read the file at the step's version.
 */
@RunWith(RobolectricTestRunner.class)
public class RealmMigrationStepsTest {

    /**
     * Set before each test and used for Realm.init and for the alarm_status preferences.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // No default configuration is set here; each test sets it through commitAndStep once its
        // old file is written.
        Realm.init(app);
    }

    /** The file at the given version, open as it is in a write transaction. */
    private static DynamicRealm fileAt(long version) {
        // No migration is given, so the version must be the one the file has or the one it gets;
        // the caller commits or cancels the transaction and closes the realm.
        DynamicRealm realm = DynamicRealm.getInstance(
                new RealmConfiguration.Builder().name("smart.realm").schemaVersion(version).build());
        realm.beginTransaction();
        return realm;
    }

    /** Writes the old file; the program's next read of it runs the step as the migration to version + 1. */
    private static void commitAndStep(DynamicRealm realm, long version, RealmMigration step) {
        realm.commitTransaction();
        realm.close();
        // The lambdas passed as step ignore the old and new versions, since this configuration
        // always spans exactly one version.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().name("smart.realm")
                .schemaVersion(version + 1).migration(step).build());
    }

    /** SleepRealm as version 3 left it: every field of today but remDuration. */
    private static RealmObjectSchema sleepsOfV3(DynamicRealm realm) {
        // remDuration is missing on purpose: the step to version 4 must add it, and the test reads
        // it back as 0.
        RealmObjectSchema sleeps = realm.getSchema().create("SleepRealm")
                .addField("sleepId", long.class, FieldAttribute.PRIMARY_KEY);
        for (String field : Arrays.asList("startTime", "endTime", "alarmTime", "alarmId")) {
            sleeps.addField(field, long.class);
        }
        for (String field : Arrays.asList("sleepGoal", "startTimezoneOffset", "endTimezoneOffset", "sleepTime",
                "sleepDebt", "awakeDuration", "liteDuration", "deepDuration", "noDataDuration")) {
            sleeps.addField(field, int.class);
        }
        for (String field : Arrays.asList("startTimezone", "endTimezone", "stateName", "qualityName")) {
            sleeps.addField(field, String.class);
        }
        return sleeps;
    }

    @Test
    public void toV4AddsSnoresAndPhaseFieldsAndMovesTheAlarmStatusIntoOneEntry() {
        // The old alarm status lives in separate preference keys; the step must move them into the
        // one entry that AlarmStatusStorageImpl reads and remove the old keys.
        app.getSharedPreferences("alarm_status", Context.MODE_PRIVATE).edit()
                .putLong("alarmTime", 1000L).putLong("alarmId", 2L).putBoolean("isSnoozed", true)
                .putStringSet("parallelAlarms", new HashSet<>(Arrays.asList("1"))).commit();
        DynamicRealm realm = fileAt(3);
        sleepsOfV3(realm);
        // Sleep 5 is completed with a deep duration of 300, which the migrated sleep must keep.
        DynamicRealmObject sleep = realm.createObject("SleepRealm", 5L);
        sleep.setString("stateName", "Completed");
        sleep.setInt("deepDuration", 300);
        // The phase class has no height field yet; adding a phase with height 0.5 and reading it
        // back below shows the step added it.
        realm.getSchema().create("SleepPhaseRealm")
                .addField("alarmId", long.class)
                .addField("startTime", long.class)
                .addField("endTime", long.class)
                .addField("typeName", String.class);

        // The step also gets the application, since the preferences it moves are the app's.
        commitAndStep(realm, 3, (file, oldVersion, newVersion) -> RealmMigrationToV4.apply(file, app));

        // This first read through the default configuration runs the step.
        Sleep migrated = new SleepDaoImpl(new SleepMapper()).get(5L).timeout(5, TimeUnit.SECONDS).blockingFirst().getValue();
        assertEquals(300, migrated.getDeepDuration());
        // A row written before the step reads back a remDuration of 0.
        assertEquals(0, migrated.getRemDuration());
        SleepCycle phase = new SleepCycle();
        phase.setSleepId(5L);
        phase.setType(PhaseType.DEEP);
        phase.setHeight(0.5);
        SleepCycleDaoImpl phases = new SleepCycleDaoImpl(new SleepPhaseMapper());
        phases.add(phase).blockingAwait();
        assertEquals(0.5, phases.query(5L).timeout(5, TimeUnit.SECONDS).blockingFirst().get(0).getHeight(), 0);
        Snore snore = new Snore();
        snore.setSleepId(5L);
        SnoreDao snores = new SnoreDaoImpl(new SnoreMapper(new Gson()));
        snores.add(snore).blockingAwait();
        // A snore can be stored and read by its sleep id, so the step created the snore class.
        assertEquals(1, snores.queryBySleepId(5L).timeout(5, TimeUnit.SECONDS).blockingFirst().size());

        AlarmStatus status = new AlarmStatusStorageImpl(app, new Gson()).get().blockingFirst();
        assertEquals(2L, status.getAlarmId());
        assertEquals(1000L, status.getAlarmTime());
        assertTrue(status.isSnoozed());
        // The old alarmId key is gone once the status has moved.
        assertFalse(app.getSharedPreferences("alarm_status", Context.MODE_PRIVATE).contains("alarmId"));
        // Reopened at version 4 only to inspect the schema; the transaction is cancelled because
        // nothing is written.
        DynamicRealm fileAfter = fileAt(4);
        assertNotNull(fileAfter.getSchema().get("SnoreRealm"));
        // The step to version 4 creates TrendRealm, which the step to version 5 drops again.
        assertNotNull(fileAfter.getSchema().get("TrendRealm"));
        fileAfter.cancelTransaction();
        fileAfter.close();
    }

    @Test
    public void toV5DropsTheTrendsWithTheirRows() {
        DynamicRealm realm = fileAt(4);
        realm.getSchema().create("TrendRealm").addField("trendType", int.class, FieldAttribute.PRIMARY_KEY);
        // One trend row, keyed 1, so the step must drop the class along with its rows.
        realm.createObject("TrendRealm", 1);
        commitAndStep(realm, 4, (file, oldVersion, newVersion) -> RealmMigrationToV5.apply(file));

        // No DAO reads this file, so opening and closing the default instance is what runs the
        // step.
        Realm.getDefaultInstance().close();
        DynamicRealm fileAfter = fileAt(5);
        assertNull(fileAfter.getSchema().get("TrendRealm"));
        fileAfter.cancelTransaction();
        fileAfter.close();
    }

    @Test
    public void toV7KeepsTheTracksOfThePlaylistAsSavedFiles() {
        DynamicRealm realm = fileAt(6);
        // At version 6 the track class has no temporary-file field.
        realm.getSchema().create("MusicTrackRealm")
                .addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                .addField("path", String.class)
                .addField("artist", String.class)
                .addField("trackName", String.class)
                .addField("imagePath", String.class)
                .addField("order", int.class);
        for (long id = 1; id <= 2; id++) {
            DynamicRealmObject track = realm.createObject("MusicTrackRealm", id);
            track.setString("path", "/music/" + id + ".mp3");
            // Track 1 gets order 1 and track 2 order 0, so track 2 must come first after the step.
            track.setInt("order", (int) (2 - id));
        }

        commitAndStep(realm, 6, (file, oldVersion, newVersion) -> RealmMigrationToV7.apply(file));

        PlaylistDao playlistDao = new PlaylistDaoImpl(new MusicTrackMapper());
        // Nothing is removed here, because the step marks the existing tracks as saved files
        // rather than temporary ones.
        playlistDao.removeTemporaryFiles().blockingAwait();
        List<MusicTrack> tracks = playlistDao.getAllInOrder().timeout(5, TimeUnit.SECONDS).blockingFirst();
        assertEquals(2, tracks.size());
        // Order 0 puts /music/2.mp3 ahead of /music/1.mp3.
        assertEquals("/music/2.mp3", tracks.get(0).getPath());
        assertFalse(tracks.get(1).isTemporaryFile());
    }
}
