/*
 * A list preference backed by the app settings object instead of SharedPreferences. Its default
 * comes from the stored setting, and each user choice is parsed and saved before the usual change
 * listener runs.
 */
package com.brivirel.gm.common.viewprefs;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.brivirel.goodmornings.R;
import com.brivirel.gm.app.App;

public class LockingOnBatteryPreference extends NoTitleListPreference {

	public LockingOnBatteryPreference(Context context, AttributeSet attrs, int defStyleAttr) {
		this(context, attrs, defStyleAttr, 0);
	}

	public LockingOnBatteryPreference(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.dialogPreferenceStyle);
	}

	public LockingOnBatteryPreference(Context context) {
		this(context, null);
	}

	public LockingOnBatteryPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	/**
	 * Reports success without writing anything, so the value lives only in the app settings.
	 */
	@Override
	protected boolean persistString(String value) {
		return true;
	}

	@Override
	protected Object onGetDefaultValue(TypedArray a, int index) {
		int v = App.get().getSettings().getPreventLockingOnBattery();
		// A stored 0 falls back to the XML default. A stored 5 yields "5".
		return v != 0 ? String.valueOf(v) : a.getString(index);
	}

	@Override
	public boolean callChangeListener(Object newValue) {
		// Entry values must be integer strings, or Integer.parseInt throws NumberFormatException.
		// The setting is saved even if a listener then rejects the change.
		App.get().getSettings().setPreventLockingOnBattery(Integer.parseInt((String) newValue));
		return super.callChangeListener(newValue);
	}
}
