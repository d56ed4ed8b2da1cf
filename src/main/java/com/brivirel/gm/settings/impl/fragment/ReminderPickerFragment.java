/*
 * Lets the user pick the reminder time and the reminder selection, showing the stored time in
 * separate hour, minute and AM/PM text views. Tapping the time opens TimePickerDialogFragment
 * seeded with the stored minutes-since-midnight value. Its onTimeSet callback saves the new time
 * at once and redraws it. The selection is read when the view is created and saved in onStop,
 * after which ReminderScheduler is asked to reschedule.
 */
package com.brivirel.gm.settings.impl.fragment;

import android.os.Bundle;
import android.support.annotation.Keep;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivirel.alarmclock.smart.R;
import com.brivirel.gm.analytics.Analytics;
import com.brivirel.gm.alarmscreen.impl.AlarmScreenBaseFragment;
import com.brivirel.gm.util.TimeFormatter;
import com.brivirel.gm.reminder.core.ReminderScheduler;
import com.brivirel.gm.settings.impl.SettingsStore;

import javax.inject.Inject;

public class ReminderPickerFragment extends AlarmScreenBaseFragment implements TimePickerDialogFragment.TimePickerListener {

    @Inject SettingsStore settings;
    @Inject TimeFormatter timeFormatter;
    @Inject ReminderScheduler reminderScheduler;

    @Bind(R.id.txtHour) public TextView mHourView;
    @Bind(R.id.txtMinute) public TextView mMinuteView;
    @Bind(R.id.txtAmPm) public TextView mAmPmView;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_reminder_picker;
    }

    @Override
    public int getTitleResId() {
        return R.string.title_settings_reminders;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        getScrollingView().setNestedScrollingEnabled(false);
        ButterKnife.bind(this, view);
        // loadSavedTime writes into the bound text views, so it must run after ButterKnife.bind.
        loadSavedTime();
        setSelection(settings.getReminderSelection());

        Analytics.getInstance().onReminderSettingsShown();
        return view;
    }
    @Override public void injectDependencies(Object component) {
        getComponent().inject(this);
    }

    @Override public int getToolbarMode() {return 1;}

    @Override public int getNavigationMode() {return  2;}

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Fields are released in onDestroy rather than onDestroyView, so the text views stay
        // referenced between those two calls.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Analytics.getInstance().onScreenClosed(getActivity());
    }

    @Override
    public void onStop() {
        super.onStop();
        // This runs on every stop, even when nothing changed, so a reschedule is requested each
        // time the screen leaves view.
        settings.setReminderSelection(getSelection());
        reminderScheduler.reschedule();
    }

    // The reminder time is stored as minutes since midnight
    private void loadSavedTime() {
        int time = settings.getReminderTime();
        // For example, 450 gives 7 hours and 30 minutes.
        int hours = time / 60;
        int mins = time % 60;
        showTime(hours, mins);
    }

    private void showTime(int hours, int minutes) {
        int hour;
        // In 12-hour mode the hour is converted and the AM or PM label is shown. In 24-hour mode
        // the label view is GONE, so it takes no space.
        if (!timeFormatter.is24HourFormat()) {
            mAmPmView.setVisibility(View.VISIBLE);
            hour = timeFormatter.to12HourFormat(hours);
            if (timeFormatter.isAm(hours)) {
                mAmPmView.setText(timeFormatter.getAmLabel());
            } else {
                mAmPmView.setText(timeFormatter.getPmLabel());
            }
        } else {
            hour = hours;
            mAmPmView.setVisibility(View.GONE);
        }

        mHourView.setText(timeFormatter.formatTimeUnit(hour));
        mMinuteView.setText(timeFormatter.formatTimeUnit(minutes));
    }

    @Keep
    @OnClick(R.id.time)
    public void onTimeClick(View view) {
        TimePickerDialogFragment fragment = new TimePickerDialogFragment();
        Bundle args = new Bundle();
        // The dialog receives the current stored time under the key "time", in minutes since
        // midnight.
        args.putInt("time", settings.getReminderTime());
        fragment.setArguments(args);
        fragment.show(getChildFragmentManager(), "time dialog");
    }

    @Override
    public void onTimeSet(int hours, int minutes) {
        // Converts back to minutes since midnight: 7 and 30 give 450. The time is saved
        // immediately, unlike the selection, which waits for onStop.
        int newTime = hours * 60 + minutes;
        settings.setReminderTime(newTime);
        showTime(hours, minutes);
    }

}
