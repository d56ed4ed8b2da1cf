/*
 * Turns times of day, timestamps and durations into short display strings, following the device's
 * 12- or 24-hour setting, which is read into use24Hour at construction and again on reInit. Clock
 * times either go through a SimpleDateFormat built fresh on each call in the default locale and
 * zone, or are assembled by hand from hour and minute with zero padding and the AM/PM labels
 * cached by initAmPmStrings. Durations are rounded to the nearest minute or second, split into
 * days, hours, minutes and seconds, and joined with unit suffixes from string resources. Every
 * resource and 24-hour lookup goes through App.Companion.get(), so the application object must
 * exist before use.
 */
package com.brivirel.gm.util;

import android.text.format.DateFormat;

import com.brivirel.gm.app.App;
import com.brivirel.gm.data.domain.entity.WeatherHour;
import com.brivirel.goodmornings.R;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeFormatter {

    public static final String RANGE_DIVIDER = " - ";
    public static final String ZERO = "0";
    public static final String SPACE = " ";
    public static final String TWO_DOTS = ":";
    public static final String ZEROS = ":00";
    /**
     * These hold the format last built by getTimeFormat or getDayTimeFormat; timeFormat12 is read
     * by initAmPmStrings for its AM/PM symbols, and reInit sets all four back to null.
     */
    private SimpleDateFormat timeFormat24;
    private SimpleDateFormat timeFormat12;
    private SimpleDateFormat dayTimeFormat24;
    private SimpleDateFormat dayTimeFormat12;
    /**
     * Cached AM/PM labels, filled once by initAmPmStrings and kept across reInit.
     */
    private String amString;
    private String pmString;
    private boolean use24Hour = false;

    public TimeFormatter() {
        use24Hour = DateFormat.is24HourFormat(App.Companion.get());
    }

    /**
     * Drops the sub-minute part, e.g. 125,500 ms becomes 120,000 ms.
     */
    private long truncateToMinute(long timeInMillis) {
        return timeInMillis - timeInMillis % 60000L;
    }

    /**
     * The day count is written only when positive, so 1 day, 1 hour and 1 minute gives "1" plus
     * day_short, a space, then the formatDuration(1, 1) text.
     */
    private String formatDurationWithDays(int days, int hours, int minutes) {
        StringBuilder builder = new StringBuilder();

        if (days > 0) {
            builder
                    .append(days)
                    .append(App.Companion.get().getString(R.string.day_short));

        }
        if (builder.length() != 0) {
            builder.append(" ");
        }

        builder.append(formatDuration(hours, minutes));

        return builder.toString();
    }

    /**
     * Same day prefix as formatDurationWithDays, then the seconds; formatDuration never returns an
     * empty string, so the check before the seconds always adds the space, and seconds appear even
     * when zero.
     */
    private String formatDaysHoursMinutesSeconds(int days, int hours, int minutes, int seconds) {
        StringBuilder builder = new StringBuilder();

        if (days > 0) {
            builder
                    .append(days)
                    .append(App.Companion.get().getString(R.string.day_short));
        }
        if (builder.length() != 0) {
            builder.append(" ");
        }
        builder.append(formatDuration(hours, minutes));

        if (builder.length() != 0) {
            builder.append(" ");
        }

        builder
                .append(seconds)
                .append(App.Companion.get().getString(R.string.seconds_short));

        return builder.toString();
    }

    /**
     * Builds a new weekday-plus-time format on every call in the default locale, so a change to
     * its time zone never carries over to later calls.
     */
    private SimpleDateFormat getDayTimeFormat() {
        if (use24Hour) {
            return dayTimeFormat24 = new SimpleDateFormat("E HH:mm", Locale.getDefault());
        } else {
            return dayTimeFormat12 = new SimpleDateFormat("E hh:mm a", Locale.getDefault());
        }
    }

    /**
     * Builds a new HH:mm or hh:mm a format on each call; formatToHoursAndMinutesUtc depends on
     * this, since it sets UTC on the instance it gets back.
     */
    private SimpleDateFormat getTimeFormat() {
        if (use24Hour) {
            return timeFormat24 = new SimpleDateFormat("HH:mm", Locale.getDefault());
        } else {
            return timeFormat12 = new SimpleDateFormat("hh:mm a", Locale.getDefault());
        }
    }

    /**
     * Remainder within a 24-hour day counted from the epoch, so the device time zone plays no
     * part.
     */
    private long getMillisOfDay(long timeInMillis) {
        return timeInMillis % (86400000L);
    }

    /**
     * Zero gives a single "0" rather than withZero's "00".
     */
    private String formatHours(int hours) {
        if (hours == 0) {
            return ZERO;
        } else {
            return withZero(hours);
        }
    }

    /**
     * Returns at once when both labels are cached; otherwise it takes the symbols of the 12-hour
     * format if one was built, else those of the default locale, with index 0 as AM and index 1 as
     * PM.
     */
    private void initAmPmStrings() {
        if (amString != null && pmString != null) {
            return;
        }
        final DateFormatSymbols amPmDateFormat;
        if (timeFormat12 != null) {
            amPmDateFormat = timeFormat12.getDateFormatSymbols();
        } else {
            amPmDateFormat = DateFormatSymbols.getInstance();
        }
        String[] symbols = amPmDateFormat.getAmPmStrings();
        amString = symbols[0];
        pmString = symbols[1];
    }

    /**
     * Hours appear only when positive; minutes appear when positive or when nothing else was
     * written, so (2, 0) gives "2" plus hour_short and (0, 0) gives "0" plus minute_short.
     */
    public String formatDuration(int hours, int minutes) {
        StringBuilder builder = new StringBuilder();
        if (hours > 0) {
            builder
                    .append(hours)
                    .append(App.Companion.get().getString(R.string.hour_short));
        }
        if (minutes > 0 || builder.length() == 0) {
            if (builder.length() != 0) {
                builder.append(" ");
            }
            builder
                    .append(minutes)
                    .append(App.Companion.get().getString(R.string.minute_short));

        }
        return builder.toString();
    }

    public String formatDuration(long millis) {
        // Example: 90,061,000 ms rounds to 1,501 minutes, which splits into 1 day, 1 hour and 1
        // minute.
        int minutes = (int) Math.round(millis / 60000d);
        int days = minutes / (24 * 60);
        minutes -= days * 24 * 60;
        int hours = minutes / 60;
        minutes -= hours * 60;
        return formatDurationWithDays(days, hours, minutes);
    }

    /**
     * Gives H:MM with unpadded hours; unless noHoursLimit is set, hours wrap at 24, so 26 h 5 min
     * gives "2:05" instead of "26:05".
     */
    public String formatDurationHoursMinutes(long millis, boolean noHoursLimit) {
        int minutes = (int) Math.round(millis / 60000d);
        int hours = minutes / 60;
        minutes -= hours * 60;
        if (!noHoursLimit) {
            hours = hours % 24;
        }
        StringBuilder builder = new StringBuilder();
        builder.append(hours)
                .append(TWO_DOTS);
        if (minutes < 10) {
            builder.append(ZERO);
        }
        builder.append(minutes);
        return builder.toString();
    }

    /**
     * Example: 125 minutes becomes formatDuration(2, 5).
     */
    public String formatDurationInMinutes(int minutes) {
        int hours = minutes / 60;
        minutes %= 60;
        return formatDuration(hours, minutes);
    }

    /**
     * Minutes are not capped at 60: 3,725,000 ms gives 3,725 s and prints "62:05".
     */
    public String formatDurationMinutesSeconds(long millis) {
        int s = (int) Math.round(millis / 1000d); // round to seconds
        int m = s / 60;
        s %= 60;
        StringBuilder builder = new StringBuilder();
        builder.append(m)
                .append(TWO_DOTS);

        if (s < 10) {
            builder.append(ZERO);
        }
        builder.append(s);
        return builder.toString();
    }

    public String formatDurationWithSeconds(long millis) {
        int seconds = (int) Math.round(millis / 1000d);

        int days = seconds / (24 * 60 * 60);
        seconds -= days * (24 * 60 * 60);

        int hours = seconds / 3600;
        seconds -= hours * 3600;

        int minutes = seconds / 60;
        seconds -= minutes * 60;

        return formatDaysHoursMinutesSeconds(days, hours, minutes, seconds);
    }

    /**
     * Both ends are formatted in the device zone, and the StringBuilder itself is returned as the
     * CharSequence.
     */
    public CharSequence formatRangeInHoursAndMinutes(long millisStart, long millisEnd) {
        StringBuilder builder = new StringBuilder();
        builder.append(formatToHoursAndMinutes(millisStart))
                .append(RANGE_DIVIDER)
                .append(formatToHoursAndMinutes(millisEnd));
        return builder;
    }

    /**
     * Example: 3,900,000 ms is 65 minutes, giving "01:05"; under an hour the hour part is a bare
     * "0", as in "0:05".
     */
    public String formatRestInHoursAndMinutes(long millis) {
        int m = (int) Math.round(millis / 60000d); // round to minutes

        int h = m / 60;
        m %= 60;


        return formatHours(h) + TWO_DOTS + withZero(m);
    }

    /**
     * The hour part is omitted when zero: 65,000 ms gives "01:05", while 3,725,000 ms gives
     * "01:02:05".
     */
    public String formatRestTime(long millis) {
        int totalSeconds = (int) Math.round(millis / 1000d); // round to seconds

        int h = totalSeconds / 3600;
        totalSeconds %= 3600;
        int m = totalSeconds / 60;
        totalSeconds %= 60;

        StringBuilder sb = new StringBuilder();

        if (h > 0) {
            sb.append(withZero(h)).append(TWO_DOTS);
        }
        return sb.append(withZero(m)).append(TWO_DOTS).append(withZero(totalSeconds)).toString();
    }

    /**
     * Takes minutes since midnight, e.g. 785 becomes formatTime(13, 5).
     */
    public String formatTime(int minutes) {
        return formatTime(minutes / 60, minutes % 60);
    }

    /**
     * In 12-hour mode the label follows the minutes with no space, e.g. (13, 5) gives "01:05" plus
     * the PM label, unlike formatToHoursAndMinutes(int, int), which inserts a space.
     */
    public String formatTime(int h, int m) {
        boolean is24Format = is24Format();
        boolean isAm = true;
        if (!is24Format) {
            isAm = isAm(h);
            h = getHour12(h);
        }
        StringBuilder builder = new StringBuilder();
        if (h < 10) {
            builder.append(0);
        }
        builder.append(h)
                .append(TWO_DOTS);
        if (m < 10) {
            builder.append(0);
        }
        builder.append(m);
        if (!is24Format) {
            builder.append(isAm ? getAmValue() : getPmValue());
        }
        return builder.toString();
    }

    public String formatToDayAndTime(long millis) {
        return getDayTimeFormat().format(new Date(millis));
    }

    /**
     * Loads the AM/PM labels first even in 24-hour mode; hour and minute are zero-padded, so (0,
     * 7) in 12-hour mode gives "12:07 " plus the AM label.
     */
    public String formatToHoursAndMinutes(int h, int m) {
        initAmPmStrings();
        boolean isAm = true;
        if (!use24Hour) {
            isAm = isAm(h);
            h = getHour12(h);
        }
        StringBuilder builder = new StringBuilder();
        if (h < 10) {
            builder.append(0);
        }
        builder.append(h)
                .append(TWO_DOTS);
        if (m < 10) {
            builder.append(0);
        }
        builder.append(m);
        if (!use24Hour) {
            builder.append(SPACE);
            if (isAm) {
                builder.append(amString);
            } else {
                builder.append(pmString);
            }
        }
        return builder.toString();
    }

    public String formatToHoursAndMinutes(long millis) {
        return getTimeFormat().format(new Date(millis));
    }

    /**
     * Only the instance just built by getTimeFormat gets the UTC zone, so the device-zone methods
     * are unaffected.
     */
    public String formatToHoursAndMinutesUtc(long millis) {
        SimpleDateFormat formatInUtc = getTimeFormat();
        formatInUtc.setTimeZone(TimeZone.getTimeZone("UTC"));
        return formatInUtc.format(new Date(millis));
    }

    /**
     * Reads the 24-hour setting afresh rather than using use24Hour. In 24-hour mode a 15:00
     * timestamp gives "15:00"; in 12-hour mode it gives "3" plus the PM label, with Calendar.HOUR
     * 0 shown as 12 and no minutes.
     */
    public String formatWeatherHour(WeatherHour weatherHour) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(weatherHour.getTimestamp());
        if (DateFormat.is24HourFormat(App.Companion.get())) {
            return withZero(calendar.get(Calendar.HOUR_OF_DAY)) + ZEROS;
        } else {
            int h = calendar.get(Calendar.HOUR);
            if (h == 0) {
                h = 12;
            }

            boolean isAm = calendar.get(Calendar.AM_PM) == Calendar.AM;
            initAmPmStrings();

            return h + (isAm ? amString : pmString);
        }

    }

    public String getAmValue() {
        initAmPmStrings();
        return amString;
    }

    /**
     * Maps 0 and 12 to 12 and lowers 13 to 23 by 12; getHour24 reverses this when given the
     * matching isAm flag.
     */
    public int getHour12(int h) {
        if (h == 0 || h == 12) {
            return 12;
        } else if (h > 12) {
            return h - 12;
        }
        return h;
    }

    /**
     * 12 AM becomes 0, 12 PM stays 12, and other PM hours gain 12, e.g. (3, false) gives 15.
     */
    public int getHour24(int hour, boolean am) {
        if (hour == 12) {
            if (am) {
                hour = 0;
            } else {
                hour = 12;
            }
        } else {
            if (!am) {
                hour = hour + 12;
            }
        }
        return hour;
    }

    public String getPmValue() {
        initAmPmStrings();
        return pmString;
    }

    /**
     * Example: 90,061,500 ms truncates to 90,060,000, which leaves 3,660,000 within the day, so 61
     * is returned.
     */
    public int getTimeInMinutes(long triggerTime) {
        triggerTime = truncateToMinute(triggerTime);
        // minutes elapsed since the start of the UTC day
        triggerTime = getMillisOfDay(triggerTime);
        return (int) (triggerTime / 60000L);
    }

    public boolean is24Format() {
        return use24Hour;
    }

    public boolean isAm(int h) {
        return h < 12;
    }

    /**
     * Rereads the 24-hour setting and drops the built formats, but keeps the cached AM/PM labels.
     */
    public void reInit() {
        use24Hour = DateFormat.is24HourFormat(App.Companion.get());
        this.timeFormat24 = null;
        this.timeFormat12 = null;
        this.dayTimeFormat24 = null;
        this.dayTimeFormat12 = null;
    }

    /**
     * Pads values below 10 to two digits, e.g. 7 gives "07".
     */
    public String withZero(int n) {
        if (n < 10) {
            return ZERO + n;
        } else return String.valueOf(n);
    }
}
