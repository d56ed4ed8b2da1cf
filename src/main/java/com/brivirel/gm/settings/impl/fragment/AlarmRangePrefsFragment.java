/*
 * Lets the user choose the alarm range on a single number picker. The stored value is loaded once
 * the view exists and written back to SettingsStore when the fragment pauses. Views are bound in
 * onViewCreated and released in onDestroyView.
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

public class AlarmRangePrefsFragment extends BaseFragment {

    @Inject
    SettingsStore settings;

    @Bind(R.id.picker) NumPicker mPicker;
    @Bind(R.id.scrollView) ScrollView scrollView;

    @Override
    public int getTitleResId() {
        return R.string.pref_title_alarm_range;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_alarm_range, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binding comes before the base call so the bound fields, including the scroll view that
        // getScrollableView returns, are already set while the base class runs.
        ButterKnife.bind(this, view);
        super.onViewCreated(view, savedInstanceState);
        // The picker offers 5 to 60 in steps of 5, twelve values. The range is set and refreshed
        // before setValue, so the stored value is selected within the new range.
        mPicker.setRange(5, 60, 5);
        mPicker.refresh();
        mPicker.setValue(settings.getAlarmRange());
    }

    @Override
    public void injectDependencies(Object component) {
        // The passed component is ignored; injection goes through getComponent().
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
        int oldValue = settings.getAlarmRange();
        int newValue = mPicker.getSelectedValue();
        // The value is written only when the picker differs from the stored one, so a pause with
        // no change leaves the setting untouched.
        if (oldValue != newValue) {
            settings.setAlarmRange(newValue);
        }
    }

}
