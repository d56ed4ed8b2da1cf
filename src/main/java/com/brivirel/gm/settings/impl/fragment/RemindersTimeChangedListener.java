package com.brivirel.gm.settings.impl.fragment;

import com.brivirel.gm.common.view.picker.AlarmTimePicker;

/**
 * Forwards every time change from the picker to RemindersFragment.activateReminderNow. The callback
 * carries no time value.
 */
public final class RemindersTimeChangedListener implements AlarmTimePicker.OnTimeChangedListener {
    public final RemindersFragment remindersFragment;

    public RemindersTimeChangedListener(RemindersFragment remindersFragment) {
        this.remindersFragment = remindersFragment;
    }

    @Override
    public final void onTimeChangedListener() {
        remindersFragment.activateReminderNow();
    }
}
