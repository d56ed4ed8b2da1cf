/*
 * Upgrades the Realm schema from version 2 to 3. Existing Alarm rows become sleep records, and
 * their sleep time, sleep debt and quality are derived from the stored durations and goal. A
 * fresh, empty AlarmRealm table is created. Music tracks gain a sequential order and an album-art
 * URI looked up through MediaStore, and three other classes are only renamed. computeQuality, the
 * grading rule the migration applies, is public.
 */
package com.brivirel.gm.data.impl;

import android.database.Cursor;
import android.provider.MediaStore;

import com.brivirel.gm.app.App;
import com.brivirel.gm.data.domain.entity.SleepQuality;
import com.brivirel.gm.data.domain.entity.SleepState;
import com.brivirel.gm.util.Optional;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.RealmSchema;

import java.util.concurrent.atomic.AtomicInteger;

public class RealmMigrationToV3 {

    public static void apply(DynamicRealm realm) {
        RealmSchema schema = realm.getSchema();
        // The class is renamed before it is fetched under the new name. The transform runs after
        // all field changes, so it sees the added fields at default values and the kept fields
        // stateName, deepDuration, liteDuration and sleepGoal.
        schema.rename("Alarm", "SleepRealm");
        schema.get("SleepRealm")
                .removeField("requestedEndTime")
                .removeField("pickerTime")
                .removeField("lastSnoozeTime")
                .removeField("timerEndTime")
                .renameField("id", "sleepId")
                .renameField("realEndTime", "endTime")
                .addField("sleepTime", int.class)
                .addField("sleepDebt", int.class)
                .addField("qualityName", String.class)
                .addField("alarmTime", long.class)
                .addField("alarmId", long.class)
                .transform(obj -> migrateSleepFields(obj));

        // This is a new, empty table. No alarm rows are copied into it, because the old alarm rows
        // became SleepRealm records above.
        schema.create("AlarmRealm")
                .addField("alarmId", long.class, FieldAttribute.PRIMARY_KEY)
                .addField("createdAt", long.class)
                .addField("editedAt", long.class)
                .addField("snoozedAt", long.class)
                .addField("nextRingTime", long.class)
                .addField("lastRingTime", long.class)
                .addField("pickerTime", int.class)
                .addField("isActive", boolean.class)
                .addField("isFadeInEnabled", boolean.class)
                .addField("isVibrationEnabled", boolean.class)
                .addField("snoozeLength", int.class)
                .addField("soundTitle", String.class)
                .addField("isBuiltInSound", boolean.class)
                .addField("soundId", long.class)
                .addField("soundPath", String.class)
                .addField("volume", int.class)
                .addField("note", String.class)
                .addField("rawWeekDays", int.class);

        schema.rename("MusicTrack", "MusicTrackRealm");
        // A lambda cannot change a local int, so an AtomicInteger serves as the counter. Tracks
        // get 0, 1, 2 and so on in the order the transform visits them.
        AtomicInteger trackOrder = new AtomicInteger(0);
        new Optional<>(null);
        schema.get("MusicTrackRealm")
                .addField("imagePath", String.class)
                .addField("order", int.class)
                .transform(obj -> migrateMusicTracks(trackOrder, obj));

        schema.rename("SleepEvent", "SleepPhaseRealm");
        schema.rename("SleepPoint", "SleepPointRealm");
        schema.rename("WeatherHour", "WeatherHourRealm");
    }

    /**
     * Only a state of "Completed" is kept, and any other or null state becomes REJECTED. For
     * example, with deep 200, lite 220 and goal 480, sleepTime is 420 and sleepDebt is 60. The
     * ratio 420/480 = 0.875 grades as GOOD. Debt is clamped at zero when sleep exceeds the goal.
     */
    private static void migrateSleepFields(DynamicRealmObject obj) {
        String oldState = obj.getString("stateName");
        String newState = oldState != null && oldState.equals("Completed")
                ? oldState : SleepState.REJECTED.getName();
        obj.setString("stateName", newState);
        int sleepTime = obj.getInt("deepDuration") + obj.getInt("liteDuration");
        obj.setInt("sleepTime", sleepTime);
        int sleepGoal = obj.getInt("sleepGoal");
        obj.setInt("sleepDebt", Math.max(0, sleepGoal - sleepTime));
        obj.setString("qualityName", computeQuality(sleepTime, (long) sleepGoal).getName());
    }

    /**
     * The ratio is always smaller over larger, so oversleeping lowers the grade just like
     * undersleeping. For example, goal 480 and duration 600 give 0.8, which grades as GOOD. A zero
     * on either side returns POOR before any division.
     */
    public static SleepQuality computeQuality(long duration, long sleepGoal) {
        if (sleepGoal == 0 || duration == 0) {
            return SleepQuality.POOR;
        }
        final double delta;
        if (sleepGoal > duration) {
            delta = (double) duration / (double) sleepGoal;
        } else {
            delta = (double) sleepGoal / (double) duration;
        }
        // The bands are below 0.8 for POOR, 0.8 up to but not including 0.9 for GOOD, and 0.9 or
        // above for GREAT.
        if (delta < 0.8d) {
            return SleepQuality.POOR;
        } else if (delta < 0.9d) {
            return SleepQuality.GOOD;
        } else {
            return SleepQuality.GREAT;
        }
    }

    /**
     * Only the album id column is needed from the media row.
     */
    private static final String[] albumColumns = new String[]{MediaStore.Audio.AlbumColumns.ALBUM_ID};

    private static void migrateMusicTracks(AtomicInteger trackOrder, DynamicRealmObject obj) {
        obj.setInt("order", trackOrder.get());
        trackOrder.incrementAndGet();

        long trackId = obj.getLong("id");
        // This base path without an id stays as the result whenever the lookup finds nothing,
        // finds a non-positive id or throws.
        String imagePath = "content://media/external/audio/albumart/";
        Cursor cursor = null;
        try {
            // The migration receives no Context, so the content resolver comes from the
            // application object. The stored track id is matched against the media row's _id.
            cursor = App.Companion.get().getContentResolver().query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    albumColumns,
                    "_id=?",
                    new String[]{String.valueOf(trackId)},
                    null);
            // Only the first matching row is read.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToNext();
                long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.AlbumColumns.ALBUM_ID));
                if (id > 0) {
                    imagePath = "content://media/external/audio/albumart/" + id;
                }
            }
        } catch (Exception e) {
            // keep the default album art path
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Every track gets an imagePath, default or specific.
        obj.setString("imagePath", imagePath);
    }
}
