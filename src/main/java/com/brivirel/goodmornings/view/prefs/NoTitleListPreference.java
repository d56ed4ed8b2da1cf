/*
 * Subclass of TrueListPreference whose constructors all chain to the four-argument form, with
 * dialogPreferenceStyle as the default style attribute, which then calls a with a null
 * CharSequence.
 */
package com.brivirel.goodmornings.view.prefs;

import android.content.Context;
import android.util.AttributeSet;

import com.brivirel.alarmclock.smart.R;
import com.brivirel.goodmornings.view.prefs.base.TrueListPreference;

public class NoTitleListPreference extends TrueListPreference {

    public NoTitleListPreference(Context context) {
        this(context, null);
    }

    public NoTitleListPreference(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.dialogPreferenceStyle);
    }

    public NoTitleListPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public NoTitleListPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // The cast makes the compiler pick the CharSequence overload of a for a null argument.
        a((CharSequence) null);
    }

}
