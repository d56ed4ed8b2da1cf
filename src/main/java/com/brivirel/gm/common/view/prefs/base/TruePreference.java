/*
 * Plain preference that adds only one change to Preference: on bind, PreferenceUtil lets the title
 * wrap over up to four lines. Other classes extend it to get that behaviour.
 */
package com.brivirel.gm.common.view.prefs.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

public class TruePreference extends Preference {

    public TruePreference(Context context) {
        super(context);
    }

    public TruePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TruePreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TruePreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        // The superclass binds first, then the title line settings are applied to the bound row.
        super.onBindViewHolder(holder);
        PreferenceUtil.config(holder);
    }
}
