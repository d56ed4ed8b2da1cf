/*
 * Edit-text preference that lets its title wrap to four lines when bound. It also copies every
 * text it stores into the summary, so the row always displays the current value.
 */
package com.brivirel.gm.common.view.prefs.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.EditTextPreference;
import androidx.preference.PreferenceViewHolder;

public class TrueEditTextPreference extends EditTextPreference {

    public TrueEditTextPreference(Context context) {
        super(context);
    }

    public TrueEditTextPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TrueEditTextPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TrueEditTextPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        PreferenceUtil.config(holder);
    }

    @Override
    public void setText(String text) {
        super.setText(text);
        // Runs after the superclass stores the text, so the summary shows the same string that was
        // saved.
        setSummary(text);
    }
}
