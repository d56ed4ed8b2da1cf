/*
 * Stores one AlarmStatus as Gson JSON under a single key in the "alarm_status" shared preferences,
 * accessed through RxSharedPreferences. get streams the stored status, falling back to a default
 * when the key is absent. hasActiveAlarm reads only the first emission, and save writes when its
 * Completable is subscribed. The static migrate reads the older one-key-per-field layout from the
 * same file, writes the single serialized entry and deletes the old keys. Because migrate rebuilds
 * only from those old keys, calling it after they are removed writes a status built from zero and
 * false defaults.
 */
package com.brivirel.gm.data.adapter;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.brivirel.gm.data.domain.entity.AlarmStatus;
import com.f2prateek.rx.preferences2.Preference;
import com.f2prateek.rx.preferences2.RxSharedPreferences;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.Set;

public class AlarmStatusStorageImpl implements AlarmStatusStorage {

    private Context context;
    private RxSharedPreferences rxPreferences;
    private AlarmStatusConverter converter;

    /**
     * One shared instance is returned whenever the key is absent, so every reader without stored
     * data receives the same object.
     */
    private static final AlarmStatus defaultStatus = new AlarmStatus();

    public AlarmStatusStorageImpl(Context context, Gson gson) {
        this.context = context;
        this.converter = new AlarmStatusConverter(gson);
    }

    /**
     * Opens the preferences file on first use rather than in the constructor.
     */
    private RxSharedPreferences getPreference() {
        if (rxPreferences == null) {
            rxPreferences = RxSharedPreferences.create(context.getSharedPreferences("alarm_status", Context.MODE_PRIVATE));
        }

        return rxPreferences;
    }

    @Override
    public Observable<AlarmStatus> get() {
        // The observable emits the current value and then a new value each time this key changes.
        return getPreference().getObject("serializedAlarmStatus", defaultStatus, converter).asObservable();
    }

    @Override
    public Single<Boolean> hasActiveAlarm() {
        // Takes only the current status, so the Single completes instead of following later
        // changes; a null status maps to false.
        return get()
                .map(status -> isPresent(status) && status.isActive())
                .first(false);
    }

    private static Boolean isPresent(AlarmStatus status) {
        return status != null;
    }

    @Override
    public Completable save(final AlarmStatus status) {
        // The write is deferred, so nothing is saved unless the returned Completable is
        // subscribed.
        return Completable.fromAction(() -> saveStatus(status));
    }

    private void saveStatus(AlarmStatus status) {
        getPreference().getObject("serializedAlarmStatus", defaultStatus, converter).set(status);
    }

    // Moves the legacy per-field alarm status into a single serialized entry.
    public static void migrate(Context context, Gson gson) {
        SharedPreferences oldPreference = context.getSharedPreferences("alarm_status", Context.MODE_PRIVATE);

        AlarmStatus status = new AlarmStatus();
        status.setAlarmTime(oldPreference.getLong("alarmTime", 0));
        status.setAlarmId(oldPreference.getLong("alarmId", 0));
        status.setSnoozed(oldPreference.getBoolean("isSnoozed", false));

        // The old alarm IDs are stored as strings. Each one is parsed with Long.valueOf, so a
        // non-numeric entry throws NumberFormatException. The set's iteration order decides the
        // array order.
        Set<String> oldParallelAlarms = oldPreference.getStringSet("parallelAlarms", null);
        if (oldParallelAlarms != null && !oldParallelAlarms.isEmpty()) {
            long[] parallelAlarms = new long[oldParallelAlarms.size()];
            int i = 0;
            for (String alarmId : oldParallelAlarms) {
                parallelAlarms[i++] = Long.valueOf(alarmId);
            }
            status.setParallelAlarms(parallelAlarms);
        }

        AlarmStatusConverter converter = new AlarmStatusConverter(gson);

        String serialized = converter.serialize(status);

        // The edit also removes "alarmStatus", a key that nothing else here reads. apply commits
        // the edit asynchronously.
        oldPreference
                .edit()
                .putString("serializedAlarmStatus", serialized)
                .remove("alarmStatus")
                .remove("alarmTime")
                .remove("alarmId")
                .remove("isSnoozed")
                .remove("parallelAlarms")
                .apply();
    }

    /**
     * Adapts Gson to the RxSharedPreferences converter interface, so getObject can store the
     * status as a JSON string and read it back.
     */
    public static class AlarmStatusConverter implements Preference.Converter<AlarmStatus> {
        private Gson gson;

        public AlarmStatusConverter(Gson gson) {
            this.gson = gson;
        }

        @NonNull
        @Override
        public AlarmStatus deserialize(@NonNull String serialized) {
            return gson.fromJson(serialized, new TypeToken<AlarmStatus>() {
            }.getType());
        }

        @NonNull
        @Override
        public String serialize(@NonNull AlarmStatus value) {
            return gson.toJson(value);
        }
    }
}
