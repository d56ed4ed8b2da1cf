/*
 * A day-based preference whose summary describes the reminder using app settings. When the
 * reminder is active, the summary is its formatted time followed by a day list; otherwise it is a
 * fixed description.
 */
package com.brivirel.gm.common.viewprefs;

import android.content.Context;
import android.util.AttributeSet;

import com.brivirel.goodmornings.R;
import com.brivirel.gm.app.App;
import com.brivirel.gm.common.view.prefs.BaseDaysPreference;
import com.brivirel.gm.data.domain.entity.WeekDays;

public class ReminderPreference extends BaseDaysPreference {

    public ReminderPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ReminderPreference(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.dialogPreferenceStyle);
    }

    public ReminderPreference(Context context) {
        this(context, null);
    }

    public ReminderPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

    }

    @Override
    public CharSequence getSummary() {
        CharSequence desc;

        if (App.get().getSettings().isReminderActive()) {
            // Rebuilt on each call, so a change to the time or the active flag shows the next time
            // the summary is read.
            StringBuilder sum = new StringBuilder();
            // The time comes first and the days follow after a single space.
            sum.append(App.get().getTimeFormatter().formatTime(App.get().getSettings().getReminderTime()));
            sum.append(" ");
            // The reminder fires every day (ReminderService), so all seven days are listed.
            sum.append(formatDays(new WeekDays(0x7F)));
            // The StringBuilder itself is returned as the CharSequence, without a toString() copy.
            desc = sum;
        } else {
            // When disabled, the fixed reminders_tracking_desc string is shown instead.
            desc = getContext().getString(R.string.reminders_tracking_desc);
        }

        return desc;
    }
}
