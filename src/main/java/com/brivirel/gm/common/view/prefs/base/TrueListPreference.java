/*
 * List preference whose constructors pass straight through to ListPreference. Its bind step
 * applies PreferenceUtil so the title can wrap to four lines.
 */
package com.brivirel.gm.common.view.prefs.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceViewHolder;

public class TrueListPreference extends ListPreference {

    public TrueListPreference(Context context) {
        super(context);
    }

    public TrueListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TrueListPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TrueListPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        // The superclass binds first so the multi-line title settings apply to the row as it has
        // just been bound.
        super.onBindViewHolder(holder);
        PreferenceUtil.config(holder);
    }
}
