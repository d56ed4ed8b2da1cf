/*
 * Stores a duration as an hour and a minute, kept in step with a total-minutes integer passed to
 * d. The constructor reads hour and minute bounds and steps from the TimePickerPreference
 * styleable, and a(boolean, Object) sets the starting duration from e(0) or from the default. The
 * nested fragment copies the bounds, steps and current duration into two NumPicker wheels when
 * given its view. On a positive result it offers the total minutes to the preference's a(Object)
 * and calls setTime only when that returns true.
 */
package com.brivirel.goodmornings.view.prefs;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v7.preference.Preference;
import android.support.v7.preference.d_2;
import android.util.AttributeSet;
import android.view.View;

import com.brivirel.alarmclock.smart.R;
import com.brivirel.goodmornings.resources.Styleables;
import com.brivirel.goodmornings.util.TimeFormatter;
import com.brivirel.goodmornings.view.picker.NumPicker;
import com.brivirel.goodmornings.view.prefs.base.TrueDialogPreference;

public class DurationPickerPreference extends TrueDialogPreference {

	/**
	 * Bounds and steps for the two wheels, fixed once the constructor has read them.
	 */
	private int minHour, maxHour;
	private int minMinute, maxMinute;
	private int hourStep;
	private int minuteStep;
	/**
	 * Current duration; setTime is the only method that writes it.
	 */
	private int hour, minute;

	public DurationPickerPreference(Context context) {
		this(context, null);
	}

	public DurationPickerPreference(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.dialogPreferenceStyle);
    }

    public DurationPickerPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public DurationPickerPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
		readAttributes(attrs, defStyleAttr, defStyleRes);
	}
	
	private void readAttributes(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        int layoutId = R.layout.pref_dialog_duration_picker;
        a(layoutId);
        d(true);

        // Defaults are 0..20 hours in steps of 1 and 0..59 minutes in steps of 1; indexes 2 and 5
        // hold the steps.
        TypedArray array = G().obtainStyledAttributes(attrs, Styleables.TimePickerPreference, defStyleAttr, defStyleRes);
        minHour = array.getInteger(0, 0);
        maxHour = array.getInteger(1, 20);
        minMinute = array.getInteger(3, 0);
        maxMinute = array.getInteger(4, 59);
        hourStep = array.getInteger(2, 1);
        minuteStep = array.getInteger(5, 1);

        array.recycle();
    }

	/**
	 * The default from XML is read as a whole number of minutes, 0 if absent.
	 */
	@Override
	protected Object a(TypedArray array, int index) {
		return array.getInteger(index, 0);
	}

	@Override
	protected void a(boolean restoreValue, Object defaultValue) {
		// Both paths go through setTotalMinutes, so a restored total and a default are split the
		// same way.
		if (restoreValue) {
            setTotalMinutes(e(0));
		} else {
			int totalMinutes;

			if (defaultValue != null)
				totalMinutes = ((Integer) defaultValue).intValue();
			else
				totalMinutes = 0;

			setTotalMinutes(totalMinutes);
		}
	}

	public void setTime(int hour, int minute) {
		// Only a real change passes hour * 60 + minute to d and calls b_(); setting the same pair
		// again does nothing.
		if (hour != this.hour || minute != this.minute) {
			this.hour = hour;
			this.minute = minute;
			d(this.hour * 60 + this.minute);
			b_();
		}
	}

	public void setTotalMinutes(int minutes) {
		// Splits a total into whole hours and leftover minutes, e.g. 135 gives 2 and 15.
		int hour = minutes / 60;
		int minute = minutes - hour * 60;
		setTime(hour, minute);
	}

	@Override
	public CharSequence n() {
		return TimeFormatter.formatDuration(hour, minute);
	}

	public int getHour() {
		return hour;
	}

	public int getMinute() {
		return minute;
	}

	public int getMinHour() {
		return minHour;
	}

	public int getMaxHour() {
		return maxHour;
	}

	public int getMinMinute() {
		return minMinute;
	}

	public int getMaxMinute() {
		return maxMinute;
	}

	public int getHourStep() {
		return hourStep;
	}

	public int getMinuteStep() {
		return minuteStep;
	}

	/**
	 * The wheel fields are set in a(View) and read in a(boolean), so a(View) must run first.
	 */
	public static class DurationPickerDialogFragment extends d_2 {
		
		private NumPicker hourPicker;
		private NumPicker minutePicker;

		/**
		 * Only the preference's B() value is stored, under "key".
		 */
		public static DurationPickerDialogFragment newInstance(Preference preference) {
			DurationPickerDialogFragment fragment = new DurationPickerDialogFragment();
			Bundle args = new Bundle();
			args.putString("key", preference.B());
			fragment.setArguments(args);
			return fragment;
		}
		
		/**
		 * Casts whatever b() returns, so it must be a DurationPickerPreference.
		 */
		private DurationPickerPreference getPreference() {
			return (DurationPickerPreference) b();
		}
		
		@Override
		protected void a(View view) {
			super.a(view);
			
			DurationPickerPreference preference = getPreference();
			hourPicker = (NumPicker) view.findViewById(R.id.pickerHour);
			hourPicker.setRange(preference.getMinHour(), preference.getMaxHour(), preference.getHourStep());
			// setRange must come first because setValue checks against the current range; an hour
			// outside it leaves the wheel where it is, and one between steps truncates to the step
			// below.
			hourPicker.setValue(preference.getHour());
			
			minutePicker = (NumPicker) view.findViewById(R.id.pickerMinute);
			minutePicker.setRange(preference.getMinMinute(), preference.getMaxMinute(), preference.getMinuteStep());
			minutePicker.setValue(preference.getMinute());
		}
		
		@Override
		public void a(boolean positiveResult) {
			if (positiveResult) {
				DurationPickerPreference preference = getPreference();
				// The total is built from the wheel values as shown, e.g. 1 and 30 give 90.
				int hour = hourPicker.getSelectedValue();
				int minute = minutePicker.getSelectedValue();

				// The hour and minute change only if a(Object) accepts the total.
				if (preference.a(Integer.valueOf(hour * 60 + minute)))
					preference.setTime(hour, minute);
			}
		}

	}

}
