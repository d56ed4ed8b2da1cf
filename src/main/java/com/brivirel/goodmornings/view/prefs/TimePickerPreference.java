/*
 * A dialog preference holding a time of day as hour and minute fields, saved and restored as one
 * minutes-of-day integer. The constructor sets the dialog layout and reads attribute values.
 * onSetInitialValue and setTimeInMinutes split the stored integer, and setTime is the one place
 * that updates the fields and recombines them. The nested dialog fragment loads hour and minute
 * into an AlarmTimePicker, switching to a 12-hour display with an AM/PM flag when the device is
 * not in 24-hour mode. On confirmation it converts back and calls setTime.
 */
package com.brivirel.goodmornings.view.prefs;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.content.res.TypedArrayUtils;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceDialogFragmentCompat;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.View;

import com.brivirel.alarmclock.smart.R;
import com.brivirel.goodmornings.res.Styleables;
import com.brivirel.goodmornings.view.picker.AlarmTimePicker;
import com.brivirel.goodmornings.view.prefs.base.TrueDialogPreference;

public class TimePickerPreference extends TrueDialogPreference {
  private String summaryFormat;
  /**
   * hour and minute are the 24-hour values that setTime keeps in step with the minutes-of-day
   * number; both start at 0.
   */
  private int hourStep, minuteStep, minute, hour;

  public TimePickerPreference(Context context,
                              AttributeSet attrs) {
    this(context, attrs, R.attr.dialogPreferenceStyle);
  }

  public TimePickerPreference(Context context,
                              AttributeSet attrs,
                              int defStyleAttr) {
    this(context, attrs, defStyleAttr, 0);
  }

  public TimePickerPreference(Context context,
                              AttributeSet attrs,
                              int defStyleAttr,
                              int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    readAttributes(attrs, defStyleAttr, defStyleRes);
  }

  private void readAttributes(
    AttributeSet attrs,
    int defStyleAttr,
    int defStyleRes
  ) {
    a(R.layout.dialog_time_picker);
    d(true);

    {
      final Context context =  G();
      final TypedArray a = context.obtainStyledAttributes(attrs, Styleables.TimePickerPreference, defStyleAttr, defStyleRes);
      // Both steps fall back to 1 when the attribute is missing.
      hourStep = a.getInteger(2, 1);
      minuteStep = a.getInteger(5, 1);
      a.recycle();
    }

    {
      final Context context =  G();
      final TypedArray a = context.obtainStyledAttributes(attrs, android.support.v7.preference.R.styleable.Preference, defStyleAttr, defStyleRes);
      // May be null when the attribute is not set, in which case n() returns the parent's result
      // instead of formatting.
      summaryFormat = TypedArrayUtils.getString(a, 17, 7);
      a.recycle();
    }
  }

  @Override
  protected Object onGetDefaultValue(TypedArray a, int index) {
    return a.getInteger(index, 0);
  }

  @Override
  protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
    // A missing default value counts as 0, which is midnight.
    setTimeInMinutes(restorePersistedValue ? e(0) : (defaultValue != null ? (Integer) defaultValue : 0));
  }

  public void setTimeInMinutes(int timeInMinutes) {
    // For example, 450 minutes splits into hour 7 and minute 30; no wrap at 24 hours is applied
    // here.
    setTime(timeInMinutes / 60, timeInMinutes % 60);
  }

  public void setTime(int hour, int minute) {
    // Unchanged values return early, so calling with the current time does nothing. Because both
    // fields start at 0, an initial 0:00 does not reach d or b_() here.
    if (this.hour != hour || this.minute != minute) {
      this.hour = hour;
      this.minute = minute;
      d(this.hour * 60 + this.minute);
      b_();
    }
  }

  @Override
  public CharSequence n() {
    // The format receives hour and then minute as integers, so a pattern such as "%02d:%02d" would
    // show 7:05 as 07:05.
    return summaryFormat == null ? super.n() :
           String.format(summaryFormat, hour, minute);
  }

  public int getHour() {
    return hour;
  }

  public int getMinute() {
    return minute;
  }

  public static class TimePickerDialogFragment extends PreferenceDialogFragmentCompat {
    private AlarmTimePicker picker;

    private TimePickerPreference getTimePreference() {
      return (TimePickerPreference) b();
    }

    @Override
    protected void onBindDialogView(View view) {
      super.onBindDialogView(view);
      final TimePickerPreference preference = getTimePreference();

      picker = (AlarmTimePicker) view.findViewById(R.id.picker);
      int hour = preference.getHour();
      final Context context = getContext();
      final boolean is24Hours = DateFormat.is24HourFormat(context);
      // In 12-hour mode, hours 0..11 are AM and shown unchanged, while 12..23 are PM with 12
      // subtracted, so 14:00 shows as 2 PM and noon as 0 PM.
      if (!is24Hours) {
        if (hour < 12) {
          picker.setAm(true);
        } else {
          picker.setAm(false);
          hour = hour - 12;
        }
      }
      picker.setHour(hour);
      picker.setMinute(preference.getMinute());
    }

    @Override
    public void onDialogClosed(boolean positiveResult) {
      if (positiveResult) {
        final TimePickerPreference preference = getTimePreference();
        final int hour;
        {
          int h = picker.getHour();
          // Converts back by adding 12 to a PM hour, so 3 PM becomes 15 and 15:45 gives 945
          // minutes; any state that is not PM keeps the picker hour as it is.
          if (picker.isAm() || !picker.isPm()) {
            hour = h;
          } else {
            hour = h + 12;
          }
        }
        final int minute = picker.getMinute();
        final int minutesOfDay = hour * 60 + minute;
        // The minutes value is offered to a() first; setTime runs only when that returns true,
        // otherwise the preference keeps its previous time.
        if (preference.a(minutesOfDay)) {
          preference.setTime(hour, minute);
        }
      }
    }

    public static TimePickerDialogFragment newInstance(final Preference preference) {
      final TimePickerDialogFragment fragment = new TimePickerDialogFragment();
      final Bundle bundle = new Bundle();
      // The base PreferenceDialogFragmentCompat reads the "key" argument to find which preference
      // this dialog edits.
      bundle.putString("key", preference.B());
      fragment.setArguments(bundle);
      return fragment;
    }
  }
}
