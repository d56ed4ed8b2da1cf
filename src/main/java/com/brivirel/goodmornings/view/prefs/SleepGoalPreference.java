/*
 * Displays the sleep goal as a preference row whose summary is the stored AppSettings value
 * rendered by TimeFormatter.formatDuration. The constructors chain down to the four-argument one,
 * filling in the dialog preference style attribute and a zero style resource.
 */
package com.brivirel.goodmornings.view.prefs;

import android.content.Context;
import android.util.AttributeSet;

import com.brivirel.alarmclock.smart.R;
import com.brivirel.goodmornings.utils.TimeFormatter;
import com.brivirel.goodmornings.utils.settings.AppSettings;
import com.brivirel.goodmornings.view.prefs.base.TruePreference;

public class SleepGoalPreference extends TruePreference {

  public SleepGoalPreference(Context context) {
    this(context, null);
  }

  public SleepGoalPreference(Context context, AttributeSet attrs) {
    this(context, attrs, R.attr.dialogPreferenceStyle);
  }

  public SleepGoalPreference(Context context, AttributeSet attrs, int defStyle) {
    this(context, attrs, defStyle, 0);
  }

  public SleepGoalPreference(Context context, AttributeSet attrs,
                             int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  @Override
  public CharSequence n() {
    // Read on every call rather than cached, so the row reflects whatever AppSettings holds at
    // that moment.
    final int sleepGoal = AppSettings.getSleepGoal();
    return TimeFormatter.formatDuration(sleepGoal);
  }
}
