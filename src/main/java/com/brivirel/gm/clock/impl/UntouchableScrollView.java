/*
 * A ScrollView that ignores touch entirely: it neither intercepts nor handles events and reports
 * nested scrolling as off. Touches therefore go to its children and parents, and scrolling happens
 * only from code.
 */
package com.brivirel.gm.clock.impl;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class UntouchableScrollView extends ScrollView {
	public UntouchableScrollView(Context context) {
		super(context);
	}

	public UntouchableScrollView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public UntouchableScrollView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public boolean isNestedScrollingEnabled() {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return false;
	}
}
