/*
 * Subclass of TruePreference whose n() returns the alarm sound name from AppSettings, with
 * refreshSummary as a public way for other code to call b_().
 */
package com.brivirel.goodmornings.view.prefs;

import android.content.Context;
import android.util.AttributeSet;

import com.brivirel.goodmornings.util.settings.AppSettings;
import com.brivirel.goodmornings.view.prefs.base.TruePreference;

public class AlarmSoundPreference extends TruePreference {

	public AlarmSoundPreference(Context context) {
		super(context);
	}

	public AlarmSoundPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AlarmSoundPreference(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public void refreshSummary() {
		b_();
	}

    public AlarmSoundPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

	/**
	 * Looked up on each call rather than cached, so it reflects the current setting.
	 */
	@Override
	public CharSequence n()
	{
		return AppSettings.getAlarmSoundName();
	}

}
