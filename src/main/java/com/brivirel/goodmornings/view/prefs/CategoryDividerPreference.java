/*
 * Preference subclass whose every constructor calls setupDivider, which passes the
 * pref_category_divider layout to b and then false to d, b and a.
 */
package com.brivirel.goodmornings.view.prefs;

import android.content.Context;
import android.support.v7.preference.Preference;
import android.util.AttributeSet;

import com.brivirel.alarmclock.smart.R;

public class CategoryDividerPreference extends Preference {

    public CategoryDividerPreference(Context context) {
        this(context, null);
    }

    public CategoryDividerPreference(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CategoryDividerPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public CategoryDividerPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setupDivider();
    }

    /**
     * Public and built only from fixed arguments, so calling it again leaves the same state.
     */
    public void setupDivider() {
        b(R.layout.pref_category_divider);
        d(false);

        b(false);
        a(false);
    }
}
