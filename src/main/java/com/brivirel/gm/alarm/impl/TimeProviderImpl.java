/*
 * Gives alarm code the current time: wall-clock date and millis, uptime, the user's 12/24-hour
 * choice, the default time zone and a calendar built from these.
 */
package com.brivirel.gm.alarm.impl;

import android.content.Context;
import android.os.SystemClock;
import android.text.format.DateFormat;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * The device clock, time zone and 12/24-hour setting.
 */
public class TimeProviderImpl implements TimeProvider {

    private final Context context;

    public TimeProviderImpl(Context context) {
        this.context = context;
    }

    @Override
    public Date currentDate() {
        return new Date(currentTimeMillis());
    }

    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    @Override
    public long uptimeMillis() {
        // Milliseconds since boot, excluding deep sleep; unlike currentTimeMillis, it does not
        // jump when the user changes the clock.
        return SystemClock.uptimeMillis();
    }

    @Override
    public boolean is24Format() {
        return DateFormat.is24HourFormat(context);
    }

    @Override
    public TimeZone timezone() {
        return TimeZone.getDefault();
    }

    /**
     * A new calendar set to now in the current time zone.
     */
    @Override
    public Calendar getCalendar() {
        // A new calendar on each call, so callers may change it freely.
        Calendar calendar = Calendar.getInstance(timezone());
        calendar.setTimeInMillis(currentTimeMillis());
        return calendar;
    }
}
