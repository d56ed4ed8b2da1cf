/*
 * Subclass of TruePreference whose n() formats the pref_minutes_pattern string with
 * AppSettings.getAlarmRange(); all constructors chain to the four-argument form, with
 * dialogPreferenceStyle as the default style attribute.
 */
package com.brivirel.goodmornings.view.prefs;

import android.content.Context;
import android.util.AttributeSet;

import com.brivirel.alarmclock.smart.R;
import com.brivirel.goodmornings.util.settings.AppSettings;
import com.brivirel.goodmornings.view.prefs.base.TruePreference;

public class AlarmRangePreference extends TruePreference {

	public AlarmRangePreference(Context context) {
		this(context, null);
	}

	public AlarmRangePreference(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.dialogPreferenceStyle);
    }

    public AlarmRangePreference(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public AlarmRangePreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

	/**
	 * The setting is read on each call, so the text always matches the current stored range.
	 */
	@Override
	public CharSequence n() {
		return G().getString(R.string.pref_minutes_pattern, AppSettings.getAlarmRange());
	}
}
