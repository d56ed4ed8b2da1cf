/*
 * Turns a WeekDays selection into a comma-separated list of localized weekday names for subclasses
 * to use as a summary. The list starts from the locale's first day of the week. formatDays shows
 * full names when exactly one day is set and short names otherwise. Both name getters create and
 * share one DateFormatSymbols instance on first use.
 */
package com.brivirel.gm.common.view.prefs;

import android.content.Context;
import android.util.AttributeSet;

import com.brivirel.gm.common.view.prefs.base.TruePreference;
import com.brivirel.gm.data.domain.entity.WeekDays;

import java.text.DateFormatSymbols;
import java.util.Calendar;

public class BaseDaysPreference extends TruePreference {
    private DateFormatSymbols dateSymbols;

    public BaseDaysPreference(Context context) {
        this(context, null);
    }

    public BaseDaysPreference(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseDaysPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public BaseDaysPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Maps loop position n (0..6) to a Calendar weekday index (1..7), which is also the index into
     * the DateFormatSymbols arrays. For example, with a Monday-first locale, base is 1: n=0 gives
     * 2 (Monday) and n=6 gives 8-7=1 (Sunday).
     */
    private int wrapWeekday(int n, int base) {
        n += 1 + base;
        return n > 7 ? n - 7 : n;
    }

    private String[] getShortWeekdays() {
        if (dateSymbols == null) {
            dateSymbols = new DateFormatSymbols();
        }
        return dateSymbols.getShortWeekdays();
    }

    private String[] getWeekdays() {
        if (dateSymbols == null) {
            dateSymbols = new DateFormatSymbols();
        }
        return dateSymbols.getWeekdays();
    }

    protected StringBuilder formatDays(WeekDays days) {
        StringBuilder sb = new StringBuilder();
        int count = days.getTrueCount();
        // Shifts to 0-based so that wrapWeekday's extra +1 yields the first day itself when i is
        // 0.
        int firstDay = Calendar.getInstance().getFirstDayOfWeek() - 1;
        // Set after the first match so the separator goes only between names, never before the
        // first one; if no day is set, the builder stays empty.
        boolean pre = false;
        String[] names = count == 1 ? getWeekdays() : getShortWeekdays();

        for (int i = 0; i < 7; i++) {
            int day = wrapWeekday(i, firstDay);
            if (days.get(day)) {
                if (pre) {
                    sb.append(", ");
                }
                pre = true;
                sb.append(names[day]);
            }
        }

        return sb;
    }
}
