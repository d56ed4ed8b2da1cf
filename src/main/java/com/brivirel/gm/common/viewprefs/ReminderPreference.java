package com.brivirel.gm.common.viewprefs;

import android.content.Context;
import android.util.AttributeSet;

import com.brivirel.alarmclock.smart.R;
import com.brivirel.gm.app.App;
import com.brivirel.gm.common.view.prefs.BaseDaysPreference;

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
    public CharSequence n() {
        CharSequence desc;

        if (App.getInstance().getSettings().isReminderEnabled()) {
            // When enabled, the text is the formatted reminder time, a space, and then the
            // formatted reminder days.
            StringBuilder sum = new StringBuilder();
            sum.append(App.getInstance().getTimeFormatter().formatTime(App.getInstance().getSettings().getReminderTime()));
            sum.append(" ");
            sum.append(formatDays(App.getInstance().getSettings().getReminderDays()));
            desc = sum;
        } else {
            // When disabled, the fixed reminder_desc string is shown instead.
            desc = getContext().getString(R.string.reminder_desc);
        }

        return desc;
    }
}
