/*
 * A number-picker preference for the snooze length whose default value prefers the duration
 * already stored in AppSettings over the one declared in the layout attributes.
 */
package com.brivirel.goodmornings.view.prefs;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.brivirel.alarmclock.smart.R;
import com.brivirel.goodmornings.utils.settings.AppSettings;

public class SnoozePreference extends NumberPickerPreference {

  public SnoozePreference(Context context) {
    this(context, null);
  }

  public SnoozePreference(Context context, AttributeSet attrs) {
    this(context, attrs, R.attr.dialogPreferenceStyle);
  }

  public SnoozePreference(Context context, AttributeSet attrs, int defStyle) {
    this(context, attrs, defStyle, 0);
  }

  public SnoozePreference(Context context, AttributeSet attrs,
                          int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  @Override
  protected Object onGetDefaultValue(TypedArray a, int index) {
    final int snooze = AppSettings.getSnoozeDuration();
    // Zero counts as no stored value: a stored 10 is returned as is, while 0 falls back to the XML
    // default at index, which is itself 0 when absent.
    if (snooze == 0) {
      return a.getInt(index, 0);
    }
    return snooze;
  }
}
