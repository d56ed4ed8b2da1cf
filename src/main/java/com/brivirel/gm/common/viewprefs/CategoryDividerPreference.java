/*
 * A preference that only draws a category divider layout. Every constructor funnels into the
 * four-argument one, which calls initDivider.
 */
package com.brivirel.gm.common.viewprefs;

import android.content.Context;
import androidx.preference.Preference;
import android.util.AttributeSet;

import com.brivirel.goodmornings.R;

public class CategoryDividerPreference extends Preference {

	public CategoryDividerPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initDivider();
	}

	public CategoryDividerPreference(Context context, AttributeSet attrs, int defStyleAttr) {
		this(context, attrs, defStyleAttr, 0);
	}

	/**
	 * The default style attribute here is 0, not the dialog style used by the sibling preferences.
	 */
	public CategoryDividerPreference(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CategoryDividerPreference(Context context) {
		this(context, null);
	}

	/**
	 * Unselectable, unpersisted and disabled, so the row takes no clicks and writes nothing to
	 * SharedPreferences.
	 */
	public void initDivider() {
		setLayoutResource(R.layout.pref_category_divider);
		setSelectable(false);
		setPersistent(false);
		setEnabled(false);
	}
}
