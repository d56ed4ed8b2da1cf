/*
 * Edits the sleep goal with two number pickers, one for hours and one for minutes, combined into a
 * single minute count. The stored goal is split across the pickers when the view is created, and
 * the combined value is written back on every pause.
 */
package com.brivirel.gm.settings.impl.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivirel.alarmclock.smart.R;
import com.brivirel.gm.common.fragment.core.BaseFragment;
import com.brivirel.gm.common.view.picker.NumPicker;
import com.brivirel.gm.settings.impl.SettingsStore;

import javax.inject.Inject;

public class SleepGoalPrefsFragment extends BaseFragment {

    @Inject
    SettingsStore settings;

    @Bind(R.id.pickerHour) NumPicker mHourPicker;
    @Bind(R.id.pickerMinute) NumPicker mMinutePicker;
    @Bind(R.id.scrollView) ScrollView scrollView;

    @Override
    public int getTitleResId() {
        return R.string.pref_title_sleep_goal;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sleep_goal, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Bound before the base call so the fields, including the scroll view returned by
        // getScrollableView, are set before the base class runs.
        ButterKnife.bind(this, view);
        super.onViewCreated(view, savedInstanceState);
        // Hours run 5 to 11 and minutes 0 to 55 in steps of 5. Both ranges are set and refreshed
        // before the stored goal is applied.
        mHourPicker.setRange(5, 11, 1);
        mMinutePicker.setRange(0, 55, 5);
        mHourPicker.refresh();
        mMinutePicker.refresh();
        final int sleepGoal = settings.getSleepGoal();
        setGoal(sleepGoal);
    }

    @Override
    public void injectDependencies(Object component) {
        getComponent().inject(this);
    }

    @Override
    public int getToolbarMode() {
        return 1;
    }

    @Override
    public int getNavigationMode() {
        return 2;
    }

    @Override
    public View getScrollableView() {
        return scrollView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Written on every pause, even if unchanged. For example, 7 hours and 30 minutes store
        // 450.
        int goal = mHourPicker.getSelectedValue() * 60 + mMinutePicker.getSelectedValue();
        settings.setSleepGoal(goal);
    }

    // The goal is stored in minutes
    private void setGoal(int goal) {
        // For example, 450 splits into 7 hours and 30 minutes.
        int hours = goal / 60;
        int minutes = goal % 60;
        mHourPicker.setValue(hours);
        mMinutePicker.setValue(minutes);
    }
}
