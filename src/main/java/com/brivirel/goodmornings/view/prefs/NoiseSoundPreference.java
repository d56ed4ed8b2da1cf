/*
 * Subclass of TruePreference whose n() returns the name of the entry in AppSettings.noiseSounds at
 * the index stored in AppSettings, with refreshSummary as a public way to call b_().
 */
package com.brivirel.goodmornings.view.prefs;

import android.content.Context;
import android.util.AttributeSet;

import com.brivirel.goodmornings.util.settings.AppSettings;
import com.brivirel.goodmornings.view.prefs.base.TruePreference;

public class NoiseSoundPreference extends TruePreference {

	public NoiseSoundPreference(Context context) {
		super(context);
	}

	public NoiseSoundPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NoiseSoundPreference(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public void refreshSummary() {
		b_();
	}

    public NoiseSoundPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

	@Override
	public CharSequence n() {
		// The stored index is used as is, so it must address an entry in noiseSounds.
		int index = AppSettings.getNoiseSoundIndex();
		return AppSettings.noiseSounds.get(index).getName();
	}

}
