/*
 * Subclass of NoTitleListPreference whose value is tied to AppSettings: the XML default gives way
 * to the stored setting when that is non-zero, e(String) returns true for every key, and each
 * value offered to a(Object) is parsed as an integer and written to AppSettings before the
 * superclass sees it.
 */
package com.brivirel.goodmornings.view.prefs;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.brivirel.alarmclock.smart.R;
import com.brivirel.goodmornings.util.settings.AppSettings;

public class LockingOnBatteryPreference extends NoTitleListPreference {

    public LockingOnBatteryPreference(Context context) {
        this(context, null);
    }

    public LockingOnBatteryPreference(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.dialogPreferenceStyle);
    }

    public LockingOnBatteryPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public LockingOnBatteryPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

	@Override
	protected Object a(TypedArray array, int index) {
		int value = AppSettings.getLockingOnBattery();
        // A stored 0 falls back to the XML default string; otherwise the stored number is returned
        // as text, e.g. 3 becomes "3".
        return value != 0 ? String.valueOf(value) : array.getString(index);
	}

	@Override
	protected boolean e(String key) {
		return true;
	}

	@Override
	public boolean a(Object newValue) {
		// newValue must be a String holding an integer, otherwise the cast or the parse throws
		// before the superclass runs.
		AppSettings.setLockingOnBattery(Integer.parseInt((String) newValue));
		return super.a(newValue);
	}

}
