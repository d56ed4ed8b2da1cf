package com.brivirel.gm.common.viewprefs;

import android.content.Context;
import android.util.AttributeSet;

import com.brivirel.alarmclock.smart.R;
import com.brivirel.gm.app.App;
import com.brivirel.gm.common.view.prefs.base.TruePreference;

public class AlarmRangePreference extends TruePreference{

	public AlarmRangePreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	public AlarmRangePreference(Context context, AttributeSet attrs, int defStyleAttr) {
		this(context, attrs, defStyleAttr, 0);
	}

	public AlarmRangePreference(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.dialogPreferenceStyle);
	}

	public AlarmRangePreference(Context context) {
		this(context, null);
	}

	@Override
	public CharSequence n() {
		return getContext().getString(R.string.pref_minutes_pattern, App.getInstance().getSettings().getAlarmRangeMinutes());
	}
}
