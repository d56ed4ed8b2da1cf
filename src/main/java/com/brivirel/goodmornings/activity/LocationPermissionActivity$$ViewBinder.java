/*
 * Connects LocationPermissionActivity's views to its fields and its click handler. bind looks up
 * each required view by id, casts it into the matching public field, and gives the ok button a
 * debounced listener that calls onOkButtonClicked. unbind clears the two text fields. The text ids
 * come from library R classes and the button id comes from the app's R.
 */
package com.brivirel.goodmornings.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.gms.R;

public class LocationPermissionActivity$$ViewBinder<T extends LocationPermissionActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView throws if the id is missing from the layout, and the quoted description
		// names the field in that error.
		view = finder.findRequiredView(source, R.id.text1, "field 'mText1'");
		target.mText1 = finder.castView(view, R.id.text1, "field 'mText1'");
		view = finder.findRequiredView(source, android.support.design.R.id.text2, "field 'mText2'");
		target.mText2 = finder.castView(view, android.support.design.R.id.text2, "field 'mText2'");
		view = finder.findRequiredView(source, com.brivirel.alarmclock.smart.R.id.okBtn, "method 'onOkButtonClicked'");
		// The debounced listener ignores quick repeated taps, so a double tap does not request the
		// permission twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onOkButtonClicked();
			}
		});
	}

	@Override
	public void unbind(T target) {
		// Only the fields are cleared; the click listener stays on the button view.
		target.mText1 = null;
		target.mText2 = null;
	}
}
