/*
 * A list preference whose dialog opens without a title. The shorter constructors default to the
 * dialog preference style and funnel into the four-argument one, which clears the title.
 */
package com.brivirel.gm.common.viewprefs;

import android.content.Context;
import android.util.AttributeSet;

import com.brivirel.goodmornings.R;
import com.brivirel.gm.common.view.prefs.base.TrueListPreference;

public class NoTitleListPreference extends TrueListPreference {
    public NoTitleListPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public NoTitleListPreference(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.dialogPreferenceStyle);
    }

    public NoTitleListPreference(Context context) {
        this(context, null);
    }

    /**
     * The title is cleared after super returns, so it replaces any title the superclass set from
     * attributes.
     */
    public NoTitleListPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        // The null is cast to CharSequence so the call picks the right overload of setDialogTitle().
        setDialogTitle((CharSequence) null);
    }
}
