/*
 * Lets the user set the nightly sleep goal with an hour picker (5 to 11) and a minute picker (0 to
 * 55 in steps of 5). The goal is read from AppSettings as minutes when the view is created, split
 * across the two pickers, then combined and written back in onPause.
 */
package com.brivirel.goodmornings.fragment.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivirel.alarmclock.smart.R;
import com.brivirel.goodmornings.activity.MainActivity;
import com.brivirel.goodmornings.fragment.base.BaseFragment;
import com.brivirel.goodmornings.util.prefs.AppSettings;
import com.brivirel.goodmornings.view.picker.NumPicker;

public class SleepGoalPrefsFragment extends BaseFragment {

	@Bind(R.id.pickerHour)
	public NumPicker mHourPicker;
	@Bind(R.id.pickerMinute)
	public NumPicker mMinutePicker;

	/**
	 * Splits a minute count into hours and minutes: 480 gives 8 hours and 0 minutes.
	 */
	private void showSleepGoal(int sleepGoal) {
		int hour = sleepGoal / 60;
		int min = sleepGoal % 60;

		mHourPicker.setValue(hour);
		mMinutePicker.setValue(min);
	}

	@Override
	public int getTitleRes() {
		return R.string.pref_title_sleep_goal;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		MainActivity.setDrawerEnabled(getActivity(), false);
		MainActivity.setBackEnabled(getActivity(), true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_sleep_goal, container, false);
		ButterKnife.bind(this, view);

		mHourPicker.setRange(5, 11, 1);
		mMinutePicker.setRange(0, 55, 5);

		mHourPicker.attachTouchListener();
		mMinutePicker.attachTouchListener();

		showSleepGoal(AppSettings.getSleepGoal());

		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}

	@Override
	public void onPause() {
		super.onPause();

		// Example: 7 hours and 45 minutes are stored as 465.
		int time = mHourPicker.getSelectedValue() * 60 + mMinutePicker.getSelectedValue();
		AppSettings.setSleepGoal(time);
	}
}
