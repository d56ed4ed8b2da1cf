/*
 * Base switch preference that keeps SwitchPreferenceCompat behaviour, including its toggle, and
 * adds PreferenceStyler.style on every bind so switch rows match the other styled rows.
 */
package com.brivirel.goodmornings.view.prefs.base;

import android.content.Context;
import android.support.v7.preference.PreferenceViewHolder;
import android.support.v7.preference.SwitchPreferenceCompat;
import android.util.AttributeSet;

public class TrueSwitchPreferenceCompat extends SwitchPreferenceCompat {
  public TrueSwitchPreferenceCompat(Context context) {
    super(context);
  }

  public TrueSwitchPreferenceCompat(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public TrueSwitchPreferenceCompat(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public TrueSwitchPreferenceCompat(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  @Override
  public void onBindViewHolder(PreferenceViewHolder holder) {
    super.onBindViewHolder(holder);

    // Called only after the parent has bound the title, summary and switch views, so the styler
    // sees the finished row.
    PreferenceStyler.style(holder);
  }
}
