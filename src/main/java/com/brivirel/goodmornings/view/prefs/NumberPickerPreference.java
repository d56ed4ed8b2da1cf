/*
 * Holds one integer setting with a minimum, maximum and step from the NumberPickerPreference
 * styleable, plus a format string read through g.b from the Preference styleable. a(boolean,
 * Object) sets the starting value from e(0) or the XML default, and n() formats the value when a
 * format is present, otherwise returning the superclass result. The nested fragment sets up one
 * NumPicker from these bounds and offers the picked value to a(Object) on a positive result; when
 * that accepts, it stores the value with setValue and also passes it to d.
 */
package com.brivirel.goodmornings.view.prefs;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.b.a.g;
import android.support.v7.preference.Preference;
import android.support.v7.preference.d_2;
import android.support.v7.preference.k;
import android.util.AttributeSet;
import android.view.View;

import com.brivirel.alarmclock.smart.R;
import com.brivirel.goodmornings.resources.Styleables;
import com.brivirel.goodmornings.view.picker.NumPicker;
import com.brivirel.goodmornings.view.prefs.base.TrueDialogPreference;

public class NumberPickerPreference extends TrueDialogPreference {

	/**
	 * Wheel bounds and step are fixed once the constructor has read them; value is the current
	 * setting.
	 */
	private int minValue, maxValue;
	private int step;
	private int value;
    /**
     * When null, n() defers to the superclass.
     */
    private String format;

	public NumberPickerPreference(Context context) {
		this(context, null);
	}

	public NumberPickerPreference(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.dialogPreferenceStyle);
    }

    public NumberPickerPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public NumberPickerPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
		readAttributes(attrs, defStyleAttr, defStyleRes);
	}
	
	private void readAttributes(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		int layoutId = R.layout.pref_dialog_number_picker;
		a(layoutId);
        d(true);

		TypedArray array = G().obtainStyledAttributes(attrs, Styleables.NumberPickerPreference, defStyleAttr, defStyleRes);
		// Defaults are 0..100 in steps of 1.
		minValue = array.getInteger(0, 0);
		maxValue = array.getInteger(1, 100);
		step = array.getInteger(2, 1);
		array.recycle();

        array = G().obtainStyledAttributes(attrs, k.d_2.Preference, defStyleAttr, defStyleRes);
        format = g.b(array, 17, 7);
        array.recycle();
	}

	public int getMinValue() {
		return minValue;
	}

	public int getMaxValue() {
		return maxValue;
	}

	public int getStep() {
		return step;
	}

	/**
	 * The default from XML is read as an integer, 0 if absent.
	 */
	@Override
	protected Object a(TypedArray array, int index) {
		return array.getInteger(index, 0);
	}

	@Override
	protected void a(boolean restoreValue, Object defaultValue) {
		if (restoreValue)
			setValue(e(0));
		else
			setValue(defaultValue != null ? ((Integer) defaultValue).intValue() : 0);
	}

	public void setValue(int value) {
		// Only a change calls b_(); this setter does not call d, which the fragment does itself.
		if (value != this.value) {
			this.value = value;
			b_();
		}
	}

	public int getValue() {
		return value;
	}

    @Override
    public CharSequence n() {
        // The format receives the int value, e.g. "%d min" with 15 gives "15 min"; a pattern that
        // does not take an int makes String.format throw.
        return format == null ? super.n() : String.format(format, value);
    }

    public static class NumberPickerDialogFragment extends d_2 {
		
		private NumPicker picker;

		public static NumberPickerDialogFragment newInstance(Preference preference) {
			NumberPickerDialogFragment fragment = new NumberPickerDialogFragment();
			Bundle args = new Bundle();
			args.putString("key", preference.B());
			fragment.setArguments(args);
			return fragment;
		}
		
		private NumberPickerPreference getPreference() {
			return (NumberPickerPreference) b();
		}
		
		@Override
		protected void a(View view) {
			super.a(view);
			
			NumberPickerPreference preference = getPreference();
			picker = (NumPicker) view.findViewById(R.id.picker);
			// setRange must come before setValue, because setValue checks against and indexes into
			// the wheel's current range.
			picker.setRange(preference.getMinValue(), preference.getMaxValue(), preference.getStep());
			picker.setValue(preference.getValue());
		}
		
		@Override
		public void a(boolean positiveResult) {
			if (positiveResult) {
				NumberPickerPreference preference = getPreference();
				int value = picker.getSelectedValue();

				if (preference.a(Integer.valueOf(value))) {
					preference.setValue(value);
                    // Unlike DurationPickerPreference, whose setTime calls d itself, this path
                    // calls d with the value right after setValue.
                    preference.d(value);
                }
			}
		}

	}

}
