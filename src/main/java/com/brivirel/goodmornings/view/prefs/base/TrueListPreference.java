/*
 * Base list preference that keeps all ListPreference behaviour and adds one step: every bound row
 * is passed to PreferenceStyler.style, matching the other base preferences.
 */
package com.brivirel.goodmornings.view.prefs.base;

import android.content.Context;
import android.support.v7.preference.ListPreference;
import android.support.v7.preference.PreferenceViewHolder;
import android.util.AttributeSet;

public class TrueListPreference extends ListPreference {
  public TrueListPreference(Context context) {
    super(context);
  }

  public TrueListPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public TrueListPreference(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public TrueListPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  @Override
  public void onBindViewHolder(PreferenceViewHolder holder) {
    super.onBindViewHolder(holder);

    // Placed after the parent's binding so the styling applies to the row as the parent left it.
    PreferenceStyler.style(holder);
  }
}
