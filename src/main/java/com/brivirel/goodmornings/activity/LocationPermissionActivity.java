/*
 * Full-screen prompt for fine location permission that shows no banner and no lifecycle ads and
 * ignores the back button. Tapping ok requests the permission. The result is returned to the
 * caller as RESULT_OK or RESULT_CANCELED, and the activity then finishes. At creation both texts
 * are made visible, and each link in the first text is replaced by an underlined link to a fixed
 * privacy policy page. onStart and onStop report visibility to AdManager.
 */
package com.brivirel.goodmornings.activity;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivirel.goodmornings.ads.AdManager;
import com.brivirel.goodmornings.helpers.ConnectivityHelper;
import com.google.android.gms.R;

public class LocationPermissionActivity extends BaseActivity {

	/**
	 * Public because the generated binder assigns these fields directly.
	 */
	@Bind(R.id.text1) public TextView mText1;
	@Bind(android.support.design.R.id.text2) public TextView mText2;

	@Override
	protected boolean showsBanner() {
		return false;
	}

	@Override
	protected boolean hasLifecycleAds() {
		return false;
	}

	/**
	 * The empty body means back does nothing, so the screen closes only through the permission
	 * result.
	 */
	@Override
	public void onBackPressed() {// block back btn. press
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before ButterKnife.bind, which looks up the views in it, and
		// showTexts needs the fields that bind fills in.
		setContentView(com.brivirel.alarmclock.smart.R.layout.activity_location_permission);
		ButterKnife.bind(this);
		showTexts();
	}

	@Keep
	@OnClick(com.brivirel.alarmclock.smart.R.id.okBtn) public void onOkButtonClicked() {
		// onRequestPermissionsResult does not check this request code; any result ends the screen.
		ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, 100);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Either way the activity finishes, so the caller always receives a result.
		if (ConnectivityHelper.isPermissionGranted(grantResults)) {
			setResult(RESULT_OK);
		} else {
			setResult(RESULT_CANCELED);
		}
		finish();
	}

	@Override
	protected void onStart() {
		super.onStart();
		AdManager.getInstance().activityStarted();
	}

	@Override
	protected void onStop() {
		super.onStop();
		AdManager.getInstance().activityStopped();
	}

	private void showTexts() {
		mText1.setVisibility(View.VISIBLE);
		mText2.setVisibility(View.VISIBLE);

		linkifyText1();
	}

	private void linkifyText1() {
		// The EDITABLE buffer type makes getText return an Editable, so the spans can be replaced
		// in place.
		mText1.setText(com.brivirel.alarmclock.smart.R.string.location_permission_text1, TextView.BufferType.EDITABLE);
		CharSequence text = mText1.getText();

		if (text != null && text instanceof Editable) {
			Editable editable = (Editable) text;
			URLSpan[] urls = editable.getSpans(0, editable.length(), URLSpan.class);
			if (urls != null) {
				// Each span keeps its range; for example, a link on characters 10 to 24 gets a
				// CustomUrlSpan on 10 to 24 pointing at the fixed page.
				for (URLSpan span : urls) {
					int start = editable.getSpanStart(span);
					int end = editable.getSpanEnd(span);
					editable.removeSpan(span);
					editable.setSpan(new CustomUrlSpan("http://www.app-vendor.example/privacy_policy.html"), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
				}
				// The text is set again so that the view displays the replaced spans.
				mText1.setText(text);
			}
		}
		// Without LinkMovementMethod, taps on the spans would not open the links.
		mText1.setMovementMethod(LinkMovementMethod.getInstance());
		mText1.setLinksClickable(true);
	}

	public static class CustomUrlSpan extends URLSpan {

		public CustomUrlSpan(String url) {
			super(url);
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			ds.setUnderlineText(true);
		}
	}
}
