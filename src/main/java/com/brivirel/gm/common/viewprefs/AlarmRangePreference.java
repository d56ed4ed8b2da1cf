/*
 * A preference row whose summary shows the alarm range from app settings as a pluralised minutes
 * string. The constructors chain to the four-argument one, defaulting to the dialog preference
 * style.
 */
package com.brivirel.gm.common.viewprefs;

import android.content.Context;
import android.util.AttributeSet;

import com.brivirel.goodmornings.R;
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
	public CharSequence getSummary() {
		// Read on every call instead of being stored. For example, 1 picks the singular form and
		// 15 the plural, with the number filled in.
		int minutes = App.get().getSettings().getAlarmRange();
		return getContext().getResources().getQuantityString(R.plurals.minutes, minutes, minutes);
	}
}
