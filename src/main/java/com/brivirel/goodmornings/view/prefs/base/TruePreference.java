/*
 * Base plain preference that keeps Preference behaviour but styles each bound row through
 * PreferenceStyler; the playlist, reminder, sleep goal and volume rows extend it.
 */
package com.brivirel.goodmornings.view.prefs.base;

import android.content.Context;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceViewHolder;
import android.util.AttributeSet;

public class TruePreference extends Preference {
  public TruePreference(Context context) {
    super(context);
  }

  public TruePreference(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public TruePreference(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public TruePreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  @Override
  public void onBindViewHolder(PreferenceViewHolder holder) {
    super.onBindViewHolder(holder);

    // Styling follows the parent's binding so it acts on the populated views.
    PreferenceStyler.style(holder);
  }
}
