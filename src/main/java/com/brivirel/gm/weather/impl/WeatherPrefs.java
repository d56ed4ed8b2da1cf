/*
 * Static accessors for the "weather" SharedPreferences file. It holds the resolved location id,
 * the times of the last successful and failed updates, and the last known coordinates. Each call
 * fetches the preferences again through the app singleton, and writes use apply, which saves to
 * disk asynchronously. Unset values read as null or 0.
 */
package com.brivirel.gm.weather.impl;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivirel.gm.app.App;

public class WeatherPrefs {

    private static SharedPreferences prefs() {
        return App.Companion.get().getSharedPreferences("weather", Context.MODE_PRIVATE);
    }

    public static String getLocationId() {
        return prefs().getString("location_id", null);
    }

    public static void setLocationId(String id) {
        prefs().edit().putString("location_id", id).apply();
    }

    public static long getLastUpdate() {
        return prefs().getLong("last_update", 0);
    }

    public static void setLastUpdate(long time) {
        prefs().edit().putLong("last_update", time).apply();
    }


    public static long getLastFailedUpdate() {
        return prefs().getLong("last_failed_update", 0);
    }

    public static void setLastFailedUpdate(long time) {
        prefs().edit().putLong("last_failed_update", time).apply();
    }

    /**
     * Check this before calling getLastLat or getLastLon, because missing values read as 0, which
     * is also a valid coordinate.
     */
    public static boolean hasLastLocation() {
        SharedPreferences prefs = prefs();
        return prefs.contains("lat") && prefs.contains("lon");
    }

    public static double getLastLat() {
        return prefs().getFloat("lat", 0.f);
    }

    public static double getLastLon() {
        return prefs().getFloat("lon", 0f);
    }

    /**
     * Stored as float, so a value read back as double keeps only about seven significant digits
     * and may differ from what was saved.
     */
    public static void setLastLat(double value) {
        prefs().edit().putFloat("lat", (float) value).apply();
    }

    public static void setLastLon(double value) {
        prefs().edit().putFloat("lon", (float) value).apply();
    }
}
