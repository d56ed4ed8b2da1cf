/*
 * A preference row whose summary shows the sleep goal from app settings as a formatted duration.
 * The constructors chain to the four-argument one, defaulting to the dialog preference style.
 */
package com.brivirel.gm.common.viewprefs;

import android.content.Context;
import android.util.AttributeSet;

import com.brivirel.goodmornings.R;
import com.brivirel.gm.app.App;
import com.brivirel.gm.common.view.prefs.base.TruePreference;

public class SleepGoalPreference extends TruePreference {

	public SleepGoalPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	public SleepGoalPreference(Context context, AttributeSet attrs, int defStyleAttr) {
		this(context, attrs, defStyleAttr, 0);
	}

	public SleepGoalPreference(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.dialogPreferenceStyle);
	}

	public SleepGoalPreference(Context context) {
		this(context, null);
	}

	@Override
	public CharSequence getSummary() {
		// The stored goal is passed as minutes and formatted on each call, so the summary follows
		// the current setting.
		return App.get().getTimeFormatter().formatDurationInMinutes(App.get().getSettings().getSleepGoal());
	}
}
