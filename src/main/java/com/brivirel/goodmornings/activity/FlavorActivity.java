/*
 * Base activity that ties ads to the activity lifecycle. onCreate builds a DefaultActivityDelegate
 * and a BannerHelper, whose enabled flags combine the subclass hooks showsBanner and
 * hasLifecycleAds with AdManager's current setting, and each lifecycle callback then forwards to
 * the delegate. Between onStart and onStop the activity is registered on EventBus, so an
 * AdDisabledEvent can hide both the delegate's ads and the banner. setContentView wraps the
 * subclass layout in a banner layout only when the banner is wanted and ads are enabled.
 */
package com.brivirel.goodmornings.activity;

import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.v7.a.f;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.brivirel.alarmclock.smart.R;
import com.brivirel.goodmornings.ads.ActivityDelegate;
import com.brivirel.goodmornings.ads.AdManager;
import com.brivirel.goodmornings.ads.BannerHelper;
import com.brivirel.goodmornings.ads.DefaultActivityDelegate;
import com.brivirel.goodmornings.events.AdDisabledEvent;
import com.brivirel.goodmornings.pending.PendingActions;
import com.brivirel.goodmornings.tracking.FlavorTracker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FlavorActivity extends f {

	private ActivityDelegate lifecycle;
	private BannerHelper banner;
	/**
	 * True from onStop until the next onStart; other code reads it through isStopped.
	 */
	private boolean stopped;

	protected boolean showsBanner() {
		return true;
	}

	protected boolean hasLifecycleAds() {
		return false;
	}

	protected boolean isAdEnabled() {
		return AdManager.getInstance().isAdEnabled();
	}

	public ActivityDelegate getLifecycle() {
		return lifecycle;
	}

	public boolean isStopped() {
		return stopped;
	}

	/**
	 * Delivered on the main thread because it touches views, and only while the activity is
	 * registered, from onStart to onStop.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	@Keep // Keep it for ProGuard because of @Subscribe annotation
	public void onAdDisabled(AdDisabledEvent event) {
		// Ads are hidden only if AdManager now reports them disabled, not merely because the event
		// arrived.
		if (!isAdEnabled()) {
			lifecycle.hideAds();
			banner.hide();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The ad flags are fixed here at creation, so ads disabled later are handled only through
		// onAdDisabled.
		DefaultActivityDelegate defaultDelegate = new DefaultActivityDelegate(this, savedInstanceState, hasLifecycleAds() && isAdEnabled());
		lifecycle = defaultDelegate;
		banner = new BannerHelper(this, showsBanner() && isAdEnabled());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		lifecycle.destroy();
		banner.destroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		lifecycle.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		lifecycle.resume();
		// A pending action is consumed and tracked once, on the first resume that finds it.
		if (PendingActions.getInstance().hasPending()) {
			PendingActions.getInstance().consume();
			FlavorTracker.getInstance().track(this);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		lifecycle.saveState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		stopped = false;
		lifecycle.start();
		// Registration here pairs with unregistration in onStop, so the subscriber is never
		// registered twice.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		stopped = true;
		lifecycle.stop();
		EventBus.getDefault().unregister(this);
	}


	/**
	 * Subclasses must call this after super.onCreate, because the banner branch uses the helper
	 * created there.
	 */
	@Override
	public void setContentView(int layoutResID) {
		if (showsBanner() && isAdEnabled()) {
			super.setContentView(R.layout.activity_with_banner);
			// activity_with_banner must contain a ViewGroup with this id to receive the subclass
			// content.
			ViewGroup contentLayout = (ViewGroup) findViewById(R.id.lt_activity_content);
			// Inflate contents into activity_with_banner
			LayoutInflater.from(this).inflate(layoutResID, contentLayout, true);
			// The banner is attached only after the content is inflated into the wrapper layout.
			banner.attach();
		} else {
			super.setContentView(layoutResID);
		}
	}
}
