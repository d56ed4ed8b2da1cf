/*
 * Base dialog preference that behaves as the support-library DialogPreference, except that each
 * bound row is also passed through PreferenceStyler.style; TimePickerPreference builds on it.
 */
package com.brivirel.goodmornings.view.prefs.base;

import android.content.Context;
import android.support.v7.preference.DialogPreference;
import android.support.v7.preference.PreferenceViewHolder;
import android.util.AttributeSet;

public class TrueDialogPreference extends DialogPreference {
  public TrueDialogPreference(Context context) {
    super(context);
  }

  public TrueDialogPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public TrueDialogPreference(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public TrueDialogPreference(Context context, AttributeSet attrs,
                              int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  @Override
  public void onBindViewHolder(PreferenceViewHolder holder) {
    super.onBindViewHolder(holder);
    // Runs after super so the styler works on views the parent has already bound.
    PreferenceStyler.style(holder);
  }
}
