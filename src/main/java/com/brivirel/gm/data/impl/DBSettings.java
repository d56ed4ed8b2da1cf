/*
 * Builds the Realm configuration for the app database and supplies the two hooks Realm calls on
 * it: a seeding transaction for a newly created file and a migration for an older file. The
 * seeding path adds two inactive default alarms with fixed primary keys and the default sleep
 * notes. The migration path runs a chain of steps from the stored version up to 7, one step per
 * version, each delegating to a dedicated migration class.
 */
package com.brivirel.gm.data.impl;

import android.content.Context;

import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.common.player.BuiltInSounds;
import com.brivirel.gm.data.adapter.mapper.AlarmMapper;
import com.brivirel.gm.data.domain.entity.Alarm;
import com.brivirel.gm.data.impl.entity.AlarmRealm;
import com.brivirel.gm.data.impl.entity.SleepNoteRealm;
import com.brivirel.gm.settings.impl.Settings;

import io.realm.DynamicRealm;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmMigration;
import io.realm.RealmSchema;

import kotlin.Triple;

public class DBSettings {

    /**
     * Define Realm migration from previous database schema to current one
     */
    private static RealmMigration createMigration(Context context) {
        // The lambda captures the context because the V4 step needs it.
        return (realm, oldVersion, newVersion) -> migrate(context, realm, oldVersion, newVersion);
    }

    /**
     * Provide initial data
     */
    private static Realm.Transaction createInitialData(Settings settings, BuiltInSounds builtInSounds, TimeProvider timeProvider) {
        // Realm runs this transaction when it creates the database file, so existing users never
        // get these defaults.
        return realm -> seedDefaultAlarms(settings, builtInSounds, timeProvider, realm);
    }

    /**
     * Steps cascade: each block bumps currentVersion so the next check matches. For example,
     * oldVersion 3 and newVersion 7 run V4, V5, V6 and V7 in that order. An oldVersion outside 1
     * to 6 matches no block and runs nothing.
     */
    private static void migrate(Context context, DynamicRealm realm, long oldVersion, long newVersion) {
        long currentVersion = oldVersion;
        long targetVersion = newVersion;
        // An equal or lower target leaves the schema untouched.
        if (targetVersion <= currentVersion) {
            return;
        }

        // The order matters because later steps depend on earlier schemas. For example, V3 removes
        // the pickerTime field that V2 adds.
        if (currentVersion == 1) {
            migrateToV2(realm);
            currentVersion++;
        }

        if (currentVersion == 2) {
            migrateToV3(realm);
            currentVersion++;
        }

        if (currentVersion == 3) {
            migrateToV4(realm, context);
            currentVersion++;
        }

        if (currentVersion == 4) {
            migrateToV5(realm);
            currentVersion++;
        }


        if (currentVersion == 5) {
            migrateToV6(realm);
            currentVersion++;
        }

        // As the last step, this needs no increment. Adding a version means adding a block here
        // and raising schemaVersion in getConfig.
        if (currentVersion == 6) {
            migrateToV7(realm);
        }
    }

    /**
     * Add 2 default alarms and the default sleep notes
     */
    private static void seedDefaultAlarms(Settings settings, BuiltInSounds builtInSounds, TimeProvider timeProvider, Realm realm) {
        // The default alarm is the base, and only the days, time and active flag are overridden.
        // This gives 9:00 on the weekend, inactive.
        final Alarm weekendAlarms = Alarm.createDefaultAlarm(settings, builtInSounds, timeProvider);
        weekendAlarms.getWeekDays().set(7, true);// Saturday
        weekendAlarms.getWeekDays().set(1, true);// Sunday
        weekendAlarms.setHour24(9);
        weekendAlarms.setMinute(0);
        weekendAlarms.setActive(false);

        // Both timestamps use one reading, so createdAt equals editedAt for a seeded alarm.
        long curTime = timeProvider.currentTimeMillis();
        weekendAlarms.setCreatedAt(curTime);
        weekendAlarms.setEditedAt(curTime);

        // The weekend alarm uses fixed primary key 2 and the workdays alarm uses 1. AlarmMapper
        // copies the domain values into the managed object.
        AlarmRealm saturdayRealm = realm.createObject(AlarmRealm.class, 2);
        AlarmMapper.convert(weekendAlarms, saturdayRealm);

        final Alarm workdaysAlarm = Alarm.createDefaultAlarm(settings, builtInSounds, timeProvider);
        workdaysAlarm.getWeekDays().set(2, true);// Monday
        workdaysAlarm.getWeekDays().set(3, true);// Tuesday
        workdaysAlarm.getWeekDays().set(4, true);// Wednesday
        workdaysAlarm.getWeekDays().set(5, true);// Thursday
        workdaysAlarm.getWeekDays().set(6, true);// Friday
        workdaysAlarm.setHour24(8);
        workdaysAlarm.setMinute(0);
        workdaysAlarm.setActive(false);

        // The time is read again, so the workdays alarm gets its own timestamp.
        curTime = timeProvider.currentTimeMillis();
        workdaysAlarm.setCreatedAt(curTime);
        workdaysAlarm.setEditedAt(curTime);

        AlarmRealm workdaysRealm = realm.createObject(AlarmRealm.class, 1);
        AlarmMapper.convert(workdaysAlarm, workdaysRealm);

        // Each note takes its primary key from the first element and its resource name from the
        // second. The third element is unused here. A sort index of -1 is stored for every seeded
        // note.
        for (Triple<Long, String, String> defaultSleepNote : RealmMigrationToV6.getDefaultSleepNotes()) {
            SleepNoteRealm sleepNoteRealm = realm.createObject(SleepNoteRealm.class, defaultSleepNote.getFirst());
            sleepNoteRealm.setResourceIdName(defaultSleepNote.getSecond());
            sleepNoteRealm.setSortIndex(-1);
        }
    }

    private static void migrateToV2(DynamicRealm realm) {
        // Added pickerTime in the Alarm
        RealmSchema schema = realm.getSchema();
        schema.get("Alarm").addField("pickerTime", int.class);
    }

    /**
     * The schema version 7 must match the last step reachable in migrate. Otherwise files at the
     * newest version would not open correctly.
     */
    public static RealmConfiguration getConfig(Context context, Settings settings, BuiltInSounds builtInSounds, TimeProvider timeProvider) {
        return new RealmConfiguration.Builder().name("smart.realm")
                .schemaVersion(7L)
                .initialData(createInitialData(settings, builtInSounds, timeProvider))
                .migration(createMigration(context))
                .build();
    }

    /**
     * These wrappers keep migrate a flat list of version checks.
     */
    private static void migrateToV3(DynamicRealm realm) {
        RealmMigrationToV3.apply(realm);
    }

    private static void migrateToV4(DynamicRealm realm, Context context) {
        RealmMigrationToV4.apply(realm, context);
    }

    private static void migrateToV5(DynamicRealm realm) {
        RealmMigrationToV5.apply(realm);
    }

    private static void migrateToV6(DynamicRealm realm) {
        RealmMigrationToV6.apply(realm);
    }

    private static void migrateToV7(DynamicRealm realm) {
        RealmMigrationToV7.apply(realm);
    }
}
