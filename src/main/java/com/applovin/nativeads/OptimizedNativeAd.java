/*
 * Shows one AppLovin MAX native ad inside a FrameLayout and keeps replacing it with new ones.
 * loadAd waits until the shared AdOptimizer is initialized, then builds a MaxNativeAdLoader for
 * the configured ad unit and sends the first request. Each loaded ad replaces the previous one and
 * triggers the impression callback, which schedules the next request on a Handler when
 * auto-refresh is on. Failed loads schedule a retry in the same way. Hiding the view cancels the
 * pending refresh, and showing it again requests a new ad at once. destroy stops all of this.
 */
package com.applovin.nativeads;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.brivirel.ads.AdLogger;
import com.brivirel.ads.AdOptimizer;
import com.brivirel.ads.advertiser.AnalyticsTracker;
import com.brivirel.ads.advertiser.base.NativeAdAttrs;
import com.brivirel.ads.advertiser.base.NativeAdIds;
import com.brivirel.ads.analytics.RevenueAnalytics;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.ads.config.nativ.NativeAdConfig;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The view's context is cast to Activity when the loader is created, so this view must be created
 * with an Activity context.
 */
public class OptimizedNativeAd extends FrameLayout {

    private static final String TAG = "OptimizedNativeAd";


    private boolean mIsLoaded;
    private boolean mIsLoading;
    private boolean mIsAutorefreshEnabled;
    /**
     * Delay between an impression or failure and the next request. setRefreshInterval replaces any
     * value of zero or less with the default.
     */
    private long mRefreshInterval = DEFAULT_REFRESH_INTERVAL;

    private MaxNativeAdLoader nativeAdLoader;

    private MaxAd mMaxNative;
    private View mAdView;
    /**
     * Set while the view is hidden or has no loader, so the next time it becomes visible a fresh
     * request is made.
     */
    private boolean mNeedRefreshOnVisibility;

    public static final long DEFAULT_REFRESH_INTERVAL = 15 * 1000; // 15 sec

    private NativeAdListener mNativeAdListener;

    private boolean mAutoRefreshOnVisibilityChanges = true;

    private Runnable mRefreshRunnable;
    private Handler mHandler;

    private NativeAdConfig mNativeConfig;

    /**
     * Chooses the ad unit: 1 selects the config's primary key, and any other value selects the
     * secondary key.
     */
    private int nativeType = 1;
    /**
     * Layout resource for the ad view; 0 or less means no custom layout.
     */
    private int customLayoutId;

    /**
     * Holds the pending whenInitialized subscriptions so destroy can dispose them before they call
     * makeAdRequest.
     */
    private CompositeDisposable mDisposables = new CompositeDisposable();

    private OptimizedMaxNativeAdListener optimizedListener;

    public OptimizedNativeAd(Context context) {
        super(context);
        init();
    }

    /**
     * Cancels the refresh before tearing down the loader, so the runnable cannot fire afterwards.
     * Also resets the flags so a later loadAd passes the guard in loadAdInternal.
     */
    public void destroy() {
        cancelRefresh();
        mDisposables.dispose();

        if (nativeAdLoader != null) {
            // The current ad is released through the loader that produced it, so this must run
            // before the loader itself is destroyed.
            if (mMaxNative != null) {
                nativeAdLoader.destroy(mMaxNative);
            }
            nativeAdLoader.setNativeAdListener(null);
            nativeAdLoader.setRevenueListener(null);
            nativeAdLoader.destroy();
            nativeAdLoader = null;
        }

        if (mAdView != null) {
            mAdView = null;
        }

        mIsLoaded = false;
        mIsLoading = false;
        mNativeAdListener = null;
    }

    private void cancelRefresh() {
        AdLogger.log(TAG, "cancelRefresh");
        if (mHandler != null) {
            mHandler.removeCallbacks(mRefreshRunnable);
        }
    }

    /**
     * Binds the shared NativeAdIds view ids to the custom layout. When no custom layout is set,
     * the method returns null and that null is what gets passed to loader.loadAd.
     */
    private MaxNativeAdView createNativeAd() {

        if (customLayoutId > 0) {

            MaxNativeAdViewBinder.Builder builder = new MaxNativeAdViewBinder.Builder(customLayoutId).setTitleTextViewId(NativeAdIds.nativeTitle)
                    .setBodyTextViewId(NativeAdIds.nativeBody).setAdvertiserTextViewId(NativeAdIds.nativeAdvertiser)
                    .setIconImageViewId(NativeAdIds.nativeIcon).setCallToActionButtonId(NativeAdIds.nativeCallToAction)
                    .setOptionsContentViewGroupId(NativeAdIds.nativeOptions).setMediaContentViewGroupId(NativeAdIds.nativeMedia);

            MaxNativeAdViewBinder maxNativeAdViewBinder = builder.build();

            return new MaxNativeAdView(maxNativeAdViewBinder, getContext());
        }

        return null;
    }

    private void init() {
        mNativeConfig = AdOptimizer.getInstance().getNativeConfig();
        mHandler = new Handler();
        // Runs when a scheduled refresh fires. It skips the request if destroy has already cleared
        // the loader, and otherwise waits for the optimizer to be initialized.
        mRefreshRunnable = () -> {
            AdLogger.logf(TAG, "Refresh [init]. Optimizer initialized: %b", AdOptimizer.getInstance().isInitialized());
            if(nativeAdLoader != null) {

                mDisposables.add(AdOptimizer.getInstance().whenInitialized().subscribe(ignored -> {
                    makeAdRequest();
                }));

            }
        };
    }

    /**
     * Reads nativeType (default 1) and customLayoutId (default 0) from XML. The constructors call
     * it before init.
     */
    private void parseAttributes(Context context, AttributeSet attrs) {

        TypedArray a = context.obtainStyledAttributes(attrs, NativeAdAttrs.optimizedNativeAd);
        nativeType = a.getInt(NativeAdAttrs.optimizedNativeAdNativeType, 1);
        customLayoutId = a.getResourceId(NativeAdAttrs.optimizedNativeAdCustomLayoutId, 0);

        a.recycle();
    }

    private void scheduleNextRefresh() {
        AdLogger.log(TAG, "scheduleNextRefresh");
        // Removing any pending callback first keeps at most one refresh queued, even when an
        // impression and a failure both reschedule.
        mHandler.removeCallbacks(mRefreshRunnable);
        if (mIsAutorefreshEnabled) {
            mHandler.postDelayed(mRefreshRunnable, mRefreshInterval);
        }
    }

    /**
     * Requests a new ad right away and drops any queued refresh. It does nothing until
     * loadAdInternal has created a loader.
     */
    public void forceRefresh() {
        mHandler.removeCallbacks(mRefreshRunnable);
        if (nativeAdLoader != null) {
            AdLogger.logf(TAG, "Request ads on forceRefresh. Optimizer initialized: %b", AdOptimizer.getInstance().isInitialized());

            mDisposables.add(AdOptimizer.getInstance().whenInitialized().subscribe(ignored -> {
                makeAdRequest();
            }));

        }
    }

    /**
     * The actual load is deferred until AdOptimizer reports it is initialized. Calling this again
     * while a subscription is still pending adds another subscription, but the guard in
     * loadAdInternal turns later ones into no-ops.
     */
    public void loadAd() {
        AdLogger.logf(TAG, "Request load ad. Optimizer initialized: %b", AdOptimizer.getInstance().isInitialized());

        mDisposables.add(AdOptimizer.getInstance().whenInitialized().subscribe(ignored -> {
            loadAdInternal();
        }));


    }

    /**
     * Only the first successful call creates the loader. Later refreshes call makeAdRequest
     * directly, and the guard passes again only after destroy resets mIsLoaded.
     */
    protected void loadAdInternal() {
        if (!mIsLoaded && !mIsLoading) {
            AdLogger.logf(TAG, "loadAd called: Start load. Optimizer initialized: %b", AdOptimizer.getInstance().isInitialized());

            // Example: if nativeType was set to 2 in XML, the secondary key is used.
            String adUnit = nativeType == 1 ? mNativeConfig.getKey() : mNativeConfig.getSecondaryKey();

            // Returning before mIsLoading is set leaves the view idle, so a later loadAd can try
            // again once the config has a key.
            if (adUnit == null) {
                AdLogger.log(TAG, "No adunit found for native ad");
                return;
            }

            mIsLoaded = false;
            mIsLoading = true;

            nativeAdLoader = new MaxNativeAdLoader(adUnit, (Activity) getContext());

            optimizedListener = new OptimizedMaxNativeAdListener();

            nativeAdLoader.setNativeAdListener(optimizedListener);
            nativeAdLoader.setRevenueListener(optimizedListener);

            makeAdRequest();

        } else {
            AdLogger.log(TAG, "loadAd called: Do not load because of conditions");
        }
    }
    /**
     * Requires a non-null nativeAdLoader. Every caller either creates the loader first or checks
     * that it is not null before subscribing.
     */
    protected void makeAdRequest() {
        AdLogger.logf(TAG, "Make ads request. Optimizer initialized: %b", AdOptimizer.getInstance().isInitialized());
        mIsLoading = true;
        nativeAdLoader.loadAd(createNativeAd());
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        // When this is turned off, visibility changes neither cancel nor restart refreshing.
        if (!mAutoRefreshOnVisibilityChanges) {
            // do not execute automatically
            return;
        }

        // A hidden view, or one without a loader yet, cancels the timer and marks that a refresh
        // is owed.
        if (nativeAdLoader == null || visibility != View.VISIBLE) {
            mNeedRefreshOnVisibility = true;
            cancelRefresh();
            AdLogger.log(TAG, "onVisibilityChanged. Cancel refresh.");
        } else if (mNeedRefreshOnVisibility) {
            mNeedRefreshOnVisibility = false;
            AdLogger.logf(TAG, "onVisibilityChanged. Load. Optimizer initialized: %b", AdOptimizer.getInstance().isInitialized());

            mDisposables.add(AdOptimizer.getInstance().whenInitialized().subscribe(ignored -> {
                makeAdRequest();
            }));

        }
    }

    /**
     * Enabling auto-refresh schedules a refresh only if the view is currently shown; otherwise the
     * next impression or failure schedules it. Disabling it cancels any pending refresh.
     */
    public void setAutoRefreshEnabled(boolean enabled) {
        mIsAutorefreshEnabled = enabled;
        if (mIsAutorefreshEnabled) {
            if (isShown()) {
                scheduleNextRefresh();
            }
        } else {
            cancelRefresh();
        }
    }

    public void setAutoRefreshOnVisibilityChanges(boolean mAutoRefreshOnVisibilityChanges) {
        this.mAutoRefreshOnVisibilityChanges = mAutoRefreshOnVisibilityChanges;
    }

    /**
     * Example: 0 or -5 becomes 15000 ms, while 30000 is kept as given.
     */
    public void setRefreshInterval(long interval) {
        mRefreshInterval = interval <= 0 ? DEFAULT_REFRESH_INTERVAL : interval;
    }

    public void setNativeAdListener(NativeAdListener listener) {
        mNativeAdListener = listener;
    }

    public MaxAd getNativeAd() {
        return mMaxNative;
    }

    /**
     * Falls back to "applovin" before any ad has loaded.
     */
    public String getAdNetwork() {
        return mMaxNative!= null ? mMaxNative.getNetworkName() : "applovin";
    }

    public boolean isLoaded() {
        return mIsLoaded;
    }

    public boolean isLoading() {
        return mIsLoading;
    }

    public int getNativeType() {
        return nativeType;
    }

    public MaxNativeAdLoader getApplovinNativeLoader() {
        return nativeAdLoader;
    }

    public void setNativeType(int nativeType) {
        this.nativeType = nativeType;
    }

    public void setCustomLayoutId(int customLayoutId) {
        this.customLayoutId = customLayoutId;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (1 == 0) {
            setMeasuredDimension(0,0);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Every callback has an empty body, so callers override only the ones they need.
     */
    public abstract static class NativeAdListener {
        public void onNativeLoad(OptimizedNativeAd nativeAd, String adNetwork) {
        }

        public void onClick(View adView, String adNetwork) {
        }

        public void onImpression(View adView, String adNetwork) {
        }

        public void onNativeFail(int reason) {
        }
    }


    public OptimizedNativeAd(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttributes(context, attrs);
        init();
    }

    public OptimizedNativeAd(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        parseAttributes(context, attrs);
        init();
    }



    /**
     * A single instance receives both the load events and the revenue events of the loader.
     */
    private class OptimizedMaxNativeAdListener extends MaxNativeAdListener implements MaxAdRevenueListener {

        /**
         * Formats the paid ad with RevenueAnalytics and forwards the result to AnalyticsTracker.
         */
        @Override
        public void onAdRevenuePaid(MaxAd ad) {
            String result = RevenueAnalytics.formatter.format(ad, getContext());

            AnalyticsTracker.getInstance().trackRevenue(result);
        }

        /**
         * Swaps the new ad in for the old one, notifies the listener, then counts an impression.
         * The impression also schedules the next refresh.
         */
        @Override
        public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
            AdLogger.log(TAG, "onNativeLoad");

            // Releases the previous ad through the loader before the reference to it is
            // overwritten.
            if (mMaxNative != null) {
                nativeAdLoader.destroy(mMaxNative);
            }

            // Clears the old ad view so only one ad view is ever a child of this layout.
            if (mAdView != null) {
                removeAllViews();
            }
            mMaxNative = ad;
            mAdView = nativeAdView;

            addView(mAdView);

            mIsLoaded = true;
            mIsLoading = false;
            if (mNativeAdListener != null) {
                mNativeAdListener.onNativeLoad(OptimizedNativeAd.this, ad.getNetworkName());
            }
            //noinspection ConstantConditions
            onImpression(ad);
        }

        /**
         * Only mIsLoading is cleared, so mIsLoaded keeps its previous value and an earlier ad
         * stays on screen.
         */
        @Override
        public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
            AdLogger.error(TAG, "onNativeFail %s, %s", error.getMessage(), error.getCode());
            mIsLoading = false;
            if (mNativeAdListener != null) {
                mNativeAdListener.onNativeFail(error.getCode());
            }
            // A failure also schedules a refresh, so when auto-refresh is on, requests retry every
            // interval.
            scheduleNextRefresh();
        }

        /**
         * Reports the click with the view that is currently shown, which is the most recently
         * loaded ad's view.
         */
        @Override
        public void onNativeAdClicked(MaxAd mp) {
            AdLogger.debug(TAG, "onClick");
            if (mNativeAdListener != null) {
                mNativeAdListener.onClick(mAdView, mp.getNetworkName());
            }
            AnalyticsTracker.getInstance().trackNativeClick(mp.getNetworkName());
        }

        /**
         * Called directly on every load, so each loaded ad counts as one impression. The refresh
         * timer starts from this point.
         */
        private void onImpression(MaxAd mp) {
            AdLogger.debug(TAG, "onImpression");
            if (mNativeAdListener != null) {
                mNativeAdListener.onImpression(mAdView, mp.getNetworkName());
            }
            AnalyticsTracker.getInstance().trackNativeImp(mp.getNetworkName());
            scheduleNextRefresh();
        }

    }

}
