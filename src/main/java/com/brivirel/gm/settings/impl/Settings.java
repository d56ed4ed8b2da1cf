/*
 * Wraps the default SharedPreferences with typed getters and setters for alarm, sleep timer,
 * tracking, recording, screen-locking and weather settings. Most getters return the stored value
 * when its key exists, and otherwise a fixed or resource default. Keys are either string constants
 * or string resources resolved through key(). The constructor runs migrateSettings, so older key
 * layouts are rewritten before anything reads them. Some readers also write back, so a read can
 * change stored state.
 */
package com.brivirel.gm.settings.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.BoolRes;
import androidx.annotation.IntegerRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.preference.PreferenceManager;

import com.brivirel.gm.app.App;
import com.brivirel.gm.common.player.BuiltInSounds;
import com.brivirel.gm.data.domain.entity.MusicTrack;
import com.brivirel.gm.data.domain.entity.WeekDays;
import com.brivirel.gm.settings.adapter.SleepTimerType;
import com.brivirel.goodmornings.R;
import com.f2prateek.rx.preferences2.Preference;
import com.f2prateek.rx.preferences2.RxSharedPreferences;

import io.reactivex.Observable;

import java.util.Locale;

public class Settings {

    /**
     * setKeepSleepRecordings stores the ordinal, not getValue(), so reordering or inserting
     * constants changes what saved data means. getKeepSleepRecordings indexes values() by the
     * stored number and defaults to THIRTY_NIGHTS.
     */
    public enum KeepRecordings {
        ONE_NIGHT(1),
        THIRTY_NIGHTS(30),
        ONE_HUNDRED_NIGHTS(100),
        /**
         * Uses the negative -10 sentinel, unlike the night counts 1, 30 and 100.
         */
        FOREVER(PREVENT_LOCKING_ALWAYS_VALUE);

        private int value;

        KeepRecordings(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Persisted by ordinal, so the order is part of the stored format: REPEAT_ALL 0, REPEAT_ONE 1,
     * SHUFFLE 2.
     */
    public enum PlaylistMode {
        REPEAT_ALL,
        REPEAT_ONE,
        SHUFFLE
    }

    public static final int PREVENT_LOCKING_ALWAYS_VALUE = -10;

    public static final String KEY_TIMER_MUSIC_TYPE = "timer_music_type_2";
    public static final String KEY_TIMER_DURATION = "timer_duration";
    public static final String KEY_TIMER_NOISE = "timer_noise";
    public static final String KEY_TIMER_PLAYLIST_MODE = "timer_playlist_mode";
    public static final String KEY_TIMER_ACTIVATE = "timer_activate";
    public static final String KEY_TIMER_SHUFFLE = "timer_shuffle";

    public static final String KEY_TRACKING_REMINDER_TIME = "tracking_reminder_time";
    public static final String KEY_TRACKING_REMINDER_IS_ACTIVE = "tracking_reminder_is_active";

    public static final String KEY_SNOOZE_DURATION_DEFAULT = "snooze_duration_default";

    public static final String KEY_KEEP_SLEEP_RECORDINGS = "keep_sleep_recordings";
    public static final String KEY_SLEEP_RECORDINGS_ACTIVATE = "sleep_recordings_activate";

    /**
     * Choices run from 10 to 60 in steps of 10, that is 10, 20, ... 60. AUTO_LOCK_NEVER reuses the
     * -10 sentinel.
     */
    public static final int AUTO_LOCK_STEP = 10;
    public static final int AUTO_LOCK_NEVER = -10;
    public static final int MIN_AUTO_LOCK = 10;
    public static final int MAX_AUTO_LOCK = 60;

    public static final int WAKE_UP_RANGE_OFF = 0;
    public static final int WAKE_UP_RANGE_15_MIN = 15;
    public static final int WAKE_UP_RANGE_30_MIN = 30;
    public static final int WAKE_UP_RANGE_45_MIN = 45;
    public static final int WAKE_UP_RANGE_60_MIN = 60;

    /**
     * A sleep goal of 300 to 660 in steps of 30 gives 13 choices; the timer range of 5 to 45 in
     * steps of 5 gives 9.
     */
    public static final int SLEEP_GOAL_STEP = 30;
    public static final int MIN_SLEEP_GOAL = 300;
    public static final int MAX_SLEEP_GOAL = 660;
    public static final int SLEEP_TIMER_STEP = 5;
    public static final int SLEEP_TIMER_MIN_DURATION = 5;
    public static final int SLEEP_TIMER_MAX_DURATION = 45;

    /**
     * These are array indexes into temp_unit_values and wind_unit_values, as used by
     * setDefaultWeatherUnits.
     */
    public static final int TEMP_F = 0;
    public static final int TEMP_C = 1;

    public static final int WIND_MPH = 0;
    public static final int WIND_KMH = 1;
    public static final int WIND_MS = 2;

    /**
     * Minutes since midnight, 22 * 60 = 1320.
     */
    public static final int DEFAULT_REMINDER_TIME = 22 * 60; // 22:00

    private Context context;
    private SharedPreferences preferences;
    private RxSharedPreferences rxPreferences;
    private BuiltInSounds builtInSounds;

    /**
     * Migration runs here, so this instance's getters only ever see the migrated key layout.
     */
    public Settings(Context context, BuiltInSounds builtInSounds) {
        this.context = context;
        this.builtInSounds = builtInSounds;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        rxPreferences = RxSharedPreferences.create(preferences);

        migrateSettings();
    }

    /**
     * Lookup order: a stored value wins, then the bool resource if defRes is positive, then false.
     * The false passed to getBoolean is never used, because the key is known to exist.
     */
    private boolean getBooleanPreference(@StringRes int key, @BoolRes int defRes) {
        String k = key(key);
        if (preferences.contains(k)) {
            return preferences.getBoolean(k, false);
        } else if (defRes > 0) {
            return App.Companion.get().getResources().getBoolean(defRes);
        }

        return false;
    }

    /**
     * Same lookup order for ints, with 0 as the last fallback. Resource defaults come from the App
     * singleton, not from the context field.
     */
    private int getIntPreference(@StringRes int key, @IntegerRes int defRes) {
        String k = key(key);
        if (preferences.contains(k)) {
            return preferences.getInt(k, -1);
        } else if (defRes > 0) {
            return App.Companion.get().getResources().getInteger(defRes);
        }

        return 0;
    }

    /**
     * A non-zero server value wins, so 0 doubles as "unset". Otherwise the
     * def_screen_locking_on_battery string resource is parsed, so it must hold an integer.
     */
    private int getDefaultPreventLockingOnBattery() {
        int serverValue = preferences.getInt(key(R.string.key_locking_on_battery_default), 0);
        if (serverValue != 0) return serverValue;
        return Integer.parseInt(App.Companion.get().getResources().getString(R.string.def_screen_locking_on_battery));
    }

    /**
     * Falls back to null when there is no stored value and no resource. Callers pass the result to
     * Integer.parseInt, so their resource defaults must be integer strings.
     */
    private String getStringPreference(@StringRes int key, @StringRes int defRes) {
        String k = key(key);
        if (preferences.contains(k)) {
            return preferences.getString(k, null);
        } else if (defRes > 0) {
            return App.Companion.get().getResources().getString(defRes);
        }

        return null;
    }

    /**
     * The rx default "" stands for an absent user value and falls back to the server-then-resource
     * default. Any other string is parsed, so "30" gives 30.
     */
    private Integer parseLockingOnBattery(String s) {
        if (TextUtils.isEmpty(s)) {
            return getDefaultPreventLockingOnBattery();
        } else {
            return Integer.parseInt(s);
        }
    }

    /**
     * An empty value goes straight to the power resource default; power has no server layer.
     */
    private Integer parseLockingOnPower(String s) {
        String defLockingOnPower = context.getString(R.string.def_screen_locking_on_power);
        if (TextUtils.isEmpty(s)) {
            return Integer.parseInt(defLockingOnPower);
        } else {
            return Integer.parseInt(s);
        }
    }

    private void migrateSettings() {
        // Nothing stored means nothing to migrate, so the current version is recorded.
        if (preferences.getAll().size() == 0) {
            preferences.edit().putInt("file_version", 4).apply();
            return;
        }
        // This step runs before the version check and under its own flag. On a fresh install it is
        // skipped and instead runs on the next construction.
        upgradeSnoozeAndBatteryLockingSettings();
        // A store with data but no file_version counts as version 1. A version other than 1 to 4
        // matches no case and is written back unchanged.
        int version = preferences.getInt("file_version", 1);
        if (version == 4) return;

        // Cases fall through, so each call runs every pending migration in order and stores 4.
        switch (version) {
            // Example: version 2 skips this case, runs the reminder and noise migrations, and ends
            // at 4.
            case 1:
                version++;
                migrateTimerMusicType();
            case 2:
                version++;
                migrateTrackingReminderDays();
            case 3:
                version++;
                migrateNoiseToDefault();
                break;
        }

        preferences.edit().putInt("file_version", version).apply();
    }

    /**
     * Moves the timer type from an old string key to an int key. -666 marks a missing or
     * unparsable value, since parseInt throws on null or non-digits. In that case the old key is
     * only removed, and getSleepTimerType falls back to Noise. Example: "2" is stored as int 2.
     */
    private void migrateTimerMusicType() {
        String result = preferences.getString("timer_music_type", null);
        int type = -666;
        try {
            type = Integer.parseInt(result);
        } catch (Exception ignored) {}

        if (type == -666) {
            preferences.edit().remove("timer_music_type").apply();
        } else {
            preferences.edit().remove("timer_music_type").putInt(KEY_TIMER_MUSIC_TYPE, type).apply();
        }
    }

    /**
     * If WeekDays reports any true day, the reminder is switched on. Otherwise nothing is written,
     * so isReminderActive keeps its true default or any stored flag. The old key is removed in
     * both cases.
     */
    private void migrateTrackingReminderDays() {
        int weekDays = preferences.getInt("tracking_reminder_days", 0);
        if (new WeekDays(weekDays).hasTrueDays()) {
            setReminderActive(true);
        }

        preferences.edit().remove("tracking_reminder_days").apply();
    }

    /**
     * Static, so it can resolve a key without a Settings instance.
     */
    public static String key(@StringRes int stringId) {
        return App.Companion.get().getString(stringId);
    }

    private static final String KEY_SNOOZE_UPGRADED = "snooze_upgraded";

    private static final String KEY_NEED_SHOW_SNORE_WARNING = "need_show_snore_warning";
    private static final String KEY_NEED_SHOW_NEW_LABEL_ON_TRACKING = "need_show_new_label_on_tracking";
    private static final String KEY_TRACKING_STARTED = "tracking_started";
    private static final String KEY_TRACKING_AVAILABLE = "tracking_available";

    private static final String KEY_FIRST_TIME_LOCATION_PERMISSION = "first_time_location_permission";
    private static final String KEY_FIRST_TIME_MIC_PERMISSION = "first_time_mic_permission";

    private static final String KEY_WEATHER_IS_ACTIVE = "weather_is_active";

    /**
     * These flags are ints: 0 hides the item, and an absent key reads as 1, which means show.
     */
    public void disableSnoreWarning() {
        preferences.edit().putInt(KEY_NEED_SHOW_SNORE_WARNING, 0).apply();
    }

    public void disableNewLabelOnTracking() {
        preferences.edit().putInt(KEY_NEED_SHOW_NEW_LABEL_ON_TRACKING, 0).apply();
    }

    private void migrateNoiseToDefault() {
        setNoiseId(4);
    }

    public int getAlarmRange() {
        return getIntPreference(R.string.key_alarm_range, R.integer.def_alarm_range);
    }

    public KeepRecordings getKeepSleepRecordings() {
        int ordinal = preferences.getInt(KEY_KEEP_SLEEP_RECORDINGS, KeepRecordings.THIRTY_NIGHTS.ordinal());
        return KeepRecordings.values()[ordinal];
    }

    public int getPreventLockingOnBatteryFromServer() {
        return preferences.getInt(key(R.string.key_locking_on_battery_default), 0);
    }

    /**
     * The user's choice is a string written by setPreventLockingOnBattery. If it is absent, a
     * server value of, say, 20 is returned; with no server value, the resource is used.
     */
    public int getPreventLockingOnBattery() {
        String rulu = preferences.getString(key(R.string.key_locking_on_battery), null);
        if (rulu != null) return Integer.parseInt(rulu);
        return getDefaultPreventLockingOnBattery();
    }

    public int getPreventLockingOnPower() {
        return Integer.parseInt(getStringPreference(R.string.key_locking_on_power, R.string.def_screen_locking_on_power));
    }

    /**
     * A stored -1 means the mode was never saved. The older shuffle boolean then picks SHUFFLE or
     * REPEAT_ALL, and the result is written back, so later calls take the ordinal branch.
     */
    @NonNull
    public PlaylistMode getPlaylistMode() {
        PlaylistMode mode = PlaylistMode.REPEAT_ALL;
        int pm = preferences.getInt(KEY_TIMER_PLAYLIST_MODE, -1);
        if (pm == -1) {
            if (preferences.getBoolean(KEY_TIMER_SHUFFLE, false)) {
                mode = PlaylistMode.SHUFFLE;
            }
            setPlaylistMode(mode);
        } else {
            mode = PlaylistMode.values()[pm];
        }
        return mode;
    }

    /**
     * Emits the parsed minutes for the current value and again on each change to the key. An
     * absent key arrives as "" and gets the resource default.
     */
    public Observable listenPreventLockingOnPower() {
        return rxPreferences.getString(Settings.key(R.string.key_locking_on_power), "").asObservable().map(this::parseLockingOnPower);
    }

    public Observable listenPreventLockingOnBattery() {
        return rxPreferences.getString(Settings.key(R.string.key_locking_on_battery), "").asObservable().map(this::parseLockingOnBattery);
    }

    /**
     * Returns the rx Preference itself, which callers can both observe and set. Its default uses
     * the same resource as getAlarmRange.
     */
    public Preference<Integer> listenAlarmRange() {
        return rxPreferences.getInteger(key(R.string.key_alarm_range), context.getResources().getInteger(R.integer.def_alarm_range));
    }

    public int getReminderTime() {
        return preferences.getInt(KEY_TRACKING_REMINDER_TIME, DEFAULT_REMINDER_TIME);
    }

    public int getSleepGoal() {
        return getIntPreference(R.string.key_sleep_goal, R.integer.def_sleep_goal);
    }

    /**
     * Looks up the stored noise id among the built-in noise tracks and uses the default noise when
     * that lookup returns null.
     */
    public MusicTrack getSleepTimerNoise() {
        MusicTrack musicTrackEntity = builtInSounds.getNoiseTracks().get(getNoiseId());
        return musicTrackEntity == null ? builtInSounds.getDefaultNoise() : musicTrackEntity;
    }

    public int getSleepTimerDuration() {
        return preferences.getInt(KEY_TIMER_DURATION, 10);
    }

    /**
     * Stored with putLong. getLong throws ClassCastException if the key holds another type.
     */
    public long getNoiseId() {
        return preferences.getLong(KEY_TIMER_NOISE, 1);
    }

    /**
     * -1 means unset and maps to Noise. Other values are decoded by fromPrefValue, the counterpart
     * of the getValue() number that setSleepTimerType stores.
     */
    public SleepTimerType getSleepTimerType() {
        int type = preferences.getInt(KEY_TIMER_MUSIC_TYPE, -1);
        if (type == -1) {
            return SleepTimerType.Noise;
        } else {
            return SleepTimerType.fromPrefValue(type);
        }
    }

    public boolean isReminderActive() {
        return preferences.getBoolean(KEY_TRACKING_REMINDER_IS_ACTIVE, true);
    }

    /**
     * Uses the same key as setServerDefaultSnooze; returns 10 until a value is stored.
     */
    public int getDefaultSnooze() {
        return preferences.getInt(KEY_SNOOZE_DURATION_DEFAULT, 10);
    }

    public boolean isSleepRecordingsActivated() {
        return preferences.getBoolean(KEY_SLEEP_RECORDINGS_ACTIVATE, true);
    }

    public boolean isTimerActivated() {
        return preferences.getBoolean(KEY_TIMER_ACTIVATE, true);
    }

    public boolean isNeedShowSnoreWarning() {
        int needShow = preferences.getInt(KEY_NEED_SHOW_SNORE_WARNING, 1);
        return needShow != 0;
    }

    public boolean isNeedShowNewLabelOnTracking() {
        int needShow = preferences.getInt(KEY_NEED_SHOW_NEW_LABEL_ON_TRACKING, 1);
        return needShow != 0;
    }

    public int getTrackingStartedCount() {
        return preferences.getInt(KEY_TRACKING_STARTED, 0);
    }

    public void setSleepGoal(int sleepGoal) {
        preferences.edit().putInt(key(R.string.key_sleep_goal), sleepGoal).apply();
    }

    public void setSleepRecordingsActivated(boolean activated) {
        preferences.edit().putBoolean(KEY_SLEEP_RECORDINGS_ACTIVATE, activated).apply();
    }

    public void setReminderActive(boolean active) {
        preferences.edit().putBoolean(KEY_TRACKING_REMINDER_IS_ACTIVE, active).apply();
    }

    public void setServerDefaultSnooze(int snoozeDuration) {
        preferences.edit().putInt(KEY_SNOOZE_DURATION_DEFAULT, snoozeDuration).apply();
    }

    public void setSleepTimerDuration(int duration) {
        preferences.edit().putInt(KEY_TIMER_DURATION, duration).apply();
    }

    public void setNoiseId(long id) {
        preferences.edit().putLong(KEY_TIMER_NOISE, id).apply();
    }

    public void setSleepTimerType(SleepTimerType timerType) {
        preferences.edit().putInt(KEY_TIMER_MUSIC_TYPE, timerType.getValue()).apply();
    }

    public void setKeepSleepRecordings(KeepRecordings keepRecordings) {
        preferences.edit().putInt(KEY_KEEP_SLEEP_RECORDINGS, keepRecordings.ordinal()).apply();
    }

    public void setPlaylistMode(PlaylistMode playlistMode) {
        preferences.edit().putInt(KEY_TIMER_PLAYLIST_MODE, playlistMode.ordinal()).apply();
    }

    /**
     * Stored as a string so the string readers and rx listeners can parse it; 30 is stored as
     * "30".
     */
    public void setPreventLockingOnPower(int minutes) {
        preferences.edit().putString(key(R.string.key_locking_on_power), String.valueOf(minutes)).apply();
    }

    public void setPreventLockingOnBattery(int minutes) {
        preferences.edit().putString(key(R.string.key_locking_on_battery), String.valueOf(minutes)).apply();
    }

    /**
     * Separate int key. It only takes effect while there is no user string for battery locking.
     */
    public void setPreventLockingOnBatteryFromServer(int minutes) {
        preferences.edit().putInt(key(R.string.key_locking_on_battery_default), minutes).apply();
    }

    public void setReminderTime(int minutes) {
        preferences.edit().putInt(KEY_TRACKING_REMINDER_TIME, minutes).apply();
    }

    /**
     * True while no user battery value is stored, including after the one-time upgrade has removed
     * a "10".
     */
    public boolean isLockingOnBatteryDefault() {
        String locking = preferences.getString(key(R.string.key_locking_on_battery), null);
        return locking == null;
    }

    public void setAlarmRange(int index) {
        preferences.edit().putInt(key(R.string.key_alarm_range), index).apply();
    }

    public int getDefaultAlarmVolume() {
        return 80;
    }

    public boolean getTrackingAvailable() {
        return preferences.getBoolean(KEY_TRACKING_AVAILABLE, false);
    }

    public void setShowTutorial(boolean val) {
        preferences.edit().putBoolean(key(R.string.key_show_tutorial), val).apply();
    }

    public boolean isShowTutorial() {
        return getBooleanPreference(R.string.key_show_tutorial, R.bool.def_show_tutorial);
    }

    public void setTimerActivated(boolean activated) {
        preferences.edit().putBoolean(KEY_TIMER_ACTIVATE, activated).apply();
    }

    public void setTrackingAvailable(boolean val) {
        preferences.edit().putBoolean(KEY_TRACKING_AVAILABLE, val).apply();
    }


    public void setTrackingStartedCount(int val) {
        preferences.edit().putInt(KEY_TRACKING_STARTED, val).apply();
    }

    /**
     * Read-and-clear: the first call returns true and stores false. apply() updates the in-memory
     * values at once, so an immediate second call already returns false.
     */
    public boolean isFirstTimeLocationPermission() {
        boolean first = preferences.getBoolean(KEY_FIRST_TIME_LOCATION_PERMISSION, true);
        preferences.edit().putBoolean(KEY_FIRST_TIME_LOCATION_PERMISSION, false).apply();
        return first;
    }

    public boolean isFirstTimeMicPermission() {
        boolean first = preferences.getBoolean(KEY_FIRST_TIME_MIC_PERMISSION, true);
        preferences.edit().putBoolean(KEY_FIRST_TIME_MIC_PERMISSION, false).apply();
        return first;
    }

    public void setWeatherActive(boolean val) {
        preferences.edit().putBoolean(KEY_WEATHER_IS_ACTIVE, val).apply();
    }

    public boolean isMusicFadeIn() {
        return getBooleanPreference(R.string.key_timer_fade_in, R.bool.def_timer_fade_in);
    }

    public boolean isMusicFadeOut() {
        return getBooleanPreference(R.string.key_timer_fade_out, R.bool.def_timer_fade_out);
    }

    /**
     * The value is a string, such as an entry written by setDefaultWeatherUnits, and is parsed to
     * an int here.
     */
    public int getWindUnit() {
        return Integer.parseInt(getStringPreference(R.string.key_weather_wind_unit, R.string.def_wind_unit));
    }

    public int getTempUnit() {
        return Integer.parseInt(getStringPreference(R.string.key_weather_temp_unit, R.string.def_temp_unit));
    }

    /**
     * Runs once under KEY_SNOOZE_UPGRADED. A stored battery value of exactly "10" is removed so
     * the default chain takes over, and other values are kept. The flag is written in the same
     * edit, so later calls skip this step.
     */
    public void upgradeSnoozeAndBatteryLockingSettings() {
        boolean upgraded = preferences.getBoolean(KEY_SNOOZE_UPGRADED, false);
        if (!upgraded) {
            String batteryKey = key(R.string.key_locking_on_battery);
            String rulu = preferences.getString(batteryKey, null);
            SharedPreferences.Editor editor = preferences.edit();
            if (rulu != null && rulu.equals("10")) {
                editor.remove(batteryKey);
            }
            editor.putBoolean(KEY_SNOOZE_UPGRADED, true).apply();
        }
    }

    public boolean isWeatherActive() {
        return preferences.getBoolean(KEY_WEATHER_IS_ACTIVE, false);
    }

    /**
     * Fills only the unit keys that are still absent, based on the default locale's country. US
     * gets TEMP_F, others TEMP_C. US and UK (country GB) get WIND_MPH, others WIND_KMH. Example: a
     * GB locale stores the TEMP_C and WIND_MPH entries.
     */
    public void setDefaultWeatherUnits() {
        if (preferences.getString(key(R.string.key_weather_temp_unit), null) == null) {
            Locale locale = Locale.getDefault();
            String defTemp = locale != null && locale.getCountry().equals(Locale.US.getCountry()) ? App.Companion.get().getResources().getStringArray(R.array.temp_unit_values)[TEMP_F] : App.Companion.get().getResources().getStringArray(R.array.temp_unit_values)[TEMP_C];
            preferences.edit().putString(key(R.string.key_weather_temp_unit), defTemp).apply();
        }

        if (preferences.getString(key(R.string.key_weather_wind_unit), null) == null) {
            Locale locale = Locale.getDefault();
            String defWindU = locale != null && (locale.getCountry().equals(Locale.US.getCountry()) || locale.getCountry().equals(Locale.UK.getCountry())) ? App.Companion.get().getResources().getStringArray(R.array.wind_unit_values)[WIND_MPH] : App.Companion.get().getResources().getStringArray(R.array.wind_unit_values)[WIND_KMH];
            preferences.edit().putString(key(R.string.key_weather_wind_unit), defWindU).apply();
        }
    }
}
