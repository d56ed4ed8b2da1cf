/*
 * Builds the reminder row's summary from AppSettings. When the reminder is on, it shows the
 * formatted time followed by the checked weekdays in the locale's week order; otherwise it shows a
 * fixed string resource. The week order comes from Calendar's first day of week, mapped through
 * rotateWeekday. Day names come from one DateFormatSymbols instance that is created lazily and
 * shared by both name getters.
 */
package com.brivirel.goodmornings.view.prefs;

import android.content.Context;
import android.util.AttributeSet;

import com.brivirel.alarmclock.smart.R;
import com.brivirel.goodmornings.utils.TimeFormatter;
import com.brivirel.goodmornings.utils.settings.AppSettings;
import com.brivirel.goodmornings.view.prefs.base.TruePreference;

import java.text.DateFormatSymbols;
import java.util.Calendar;

public class ReminderPreference extends TruePreference {
  private DateFormatSymbols symbols;

  public ReminderPreference(Context context) {
    this(context, null);
  }

  public ReminderPreference(Context context, AttributeSet attrs) {
    this(context, attrs, R.attr.dialogPreferenceStyle);
  }

  public ReminderPreference(Context context, AttributeSet attrs, int defStyle) {
    this(context, attrs, defStyle, 0);
  }

  public ReminderPreference(Context context, AttributeSet attrs,
                            int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  // Maps a position in the week (starting at the locale's first day) to a Calendar weekday (1..7)
  private int rotateWeekday(int position, int firstDayOfWeek) {
    // Worked example with Monday as the first day: the offset is 1, so position 0 becomes 2
    // (MONDAY) and position 6 becomes 8, which wraps to 1 (SUNDAY). With a Sunday start the offset
    // is 0, and positions 0..6 map to 1..7 unchanged.
    position += firstDayOfWeek;
    ++position;
    if (position > 7) {
      position -= 7;
    }
    return position;
  }

  private String[] getShortWeekdayNames() {
    // Created on first use and reused by both getters; the returned arrays are indexed by the
    // Calendar weekday constants, so index 0 holds no day.
    if (symbols == null) {
      symbols = new DateFormatSymbols();
    }
    return symbols.getShortWeekdays();
  }

  private String[] getWeekdayNames() {
    if (symbols == null) {
      symbols = new DateFormatSymbols();
    }
    return symbols.getWeekdays();
  }

  @Override
  public CharSequence n() {
    CharSequence summary;
    if (AppSettings.isReminderEnabled()) {
      final StringBuilder builder = new StringBuilder();
      final int minutes = AppSettings.getReminderTime();
      builder.append(TimeFormatter.formatTime(minutes));
      builder.append(' ');

      final boolean daysOfWeek[] = AppSettings.getReminderDays();
      // This count only chooses between full and short names. When no day is checked, the loop
      // below appends nothing, and the summary is just the time and a space.
      int repeatedTimes = 0;
      for (boolean wasChecked : daysOfWeek) {
        if (wasChecked) repeatedTimes++;
      }

      final int offset = Calendar.getInstance().getFirstDayOfWeek() - Calendar.SUNDAY;
      final String dayNames[];
      if (repeatedTimes == 1) {
        // a single day is shown with its full name
        dayNames = getWeekdayNames();
      } else {
        dayNames = getShortWeekdayNames();
      }

      boolean first = true;
      for (int i = 0; i < daysOfWeek.length; i++) {
        int day = rotateWeekday(i, offset);
        // daysOfWeek has Sunday at index 0, while dayNames is indexed by the Calendar constant
        // itself, hence the subtraction here and none on the append below.
        if (daysOfWeek[day - Calendar.SUNDAY]) {
          if (!first) {
            builder.append(", ");
          }
          builder.append(dayNames[day]);
          first = false;
        }
      }
      summary = builder;
    } else {
      summary = G().getString(R.string.reminder_desc);
    }

    return summary;
  }
}
