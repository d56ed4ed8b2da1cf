/*
 * Dialog preference whose constructors pass straight through to DialogPreference. Its bind step
 * lets the title wrap to four lines through PreferenceUtil.
 */
package com.brivirel.gm.common.view.prefs.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.DialogPreference;
import androidx.preference.PreferenceViewHolder;

public class TrueDialogPreference extends DialogPreference {

    public TrueDialogPreference(Context context) {
        super(context);
    }

    public TrueDialogPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TrueDialogPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TrueDialogPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        // The superclass binds first so the line settings are applied to the row as it has just
        // been bound.
        super.onBindViewHolder(holder);
        PreferenceUtil.config(holder);
    }
}
