/*
 * Keeps a WeekDays value in memory and shows it as the row summary through formatDays. setValue
 * calls notifyChanged so the summary is recomputed. Until setValue is called, the summary is null.
 */
package com.brivirel.gm.common.view.prefs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

import androidx.preference.R;

import com.brivirel.gm.data.domain.entity.WeekDays;

public class DaysPreference extends BaseDaysPreference {

    private WeekDays days;

    public DaysPreference(Context context) {
        this(context, null);
    }

    public DaysPreference(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.preferenceStyle);
    }

    public DaysPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public DaysPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // The context is wrapped in an accent theme before the superclass reads its attributes, so
        // styling resolves against that theme instead of the caller's.
        super(new ContextThemeWrapper(context, com.brivirel.goodmornings.R.style.Theme_GoodMornings_Accent2),
                attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public CharSequence getSummary() {
        return days != null ? formatDays(days) : null;
    }

    public WeekDays getValue() {
        return days;
    }

    public void setValue(WeekDays value) {
        // Null is replaced by a new empty WeekDays, so after any setValue the summary is built
        // rather than null.
        this.days = value == null ? new WeekDays() : value;
        notifyChanged();
    }

}
