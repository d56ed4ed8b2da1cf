/*
 * Holds the shared state and helpers behind a banner ad controller: the banner configuration taken
 * from the Optimizer singleton at construction, the loading, paused and pre-caching flags, the
 * refresh and pre-cache runnables, and two timers that decide when a new load or refresh may
 * start. Each timer is a start timestamp plus a length, compared against the wall clock. The ad
 * response is not kept here; it is read from and written to the advertiser helper of a MoPubView.
 * Subclasses supply the view, tracking, location and A9 keyword behaviour through the abstract
 * methods.
 */
package com.mopub.mobileads.brivirel;

import android.os.Handler;
import android.view.View;

import com.ads.config.banner.BannerConfig;
import com.brivirel.ads.Optimizer;
import com.brivirel.ads.OptimizerLog;
import com.mopub.mobileads.MoPubView;
import com.mopub.network.AdResponse;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class AdViewControllerAdvertiserHelper {
    public static final int REFRESH_TIME_NO_CONNECTION_MILLISECONDS = 5000;
    public static final Companion Companion = new Companion(null);
    @Nullable
    private View adContentView;
    @NotNull
    protected Runnable preCacheRunnable;
    private boolean preCachingEnabled = true;
    @NotNull
    protected Runnable refreshRunnable;
    private boolean refreshEnabled;
    /**
     * Wall-clock milliseconds when the current load began; it is 0 after resetStartLoadingTime,
     * which makes the pre-cache interval count as passed on the next check.
     */
    private long startLoadingTime;
    /**
     * Start of the qb window in wall-clock milliseconds, paired with the length below.
     */
    private long qbStartLoadingTime;
    /**
     * Length of the qb window; isQbIntervalPassed reads null as 0.
     */
    private Integer qbRefreshTimeMillis;

    private boolean paused;

    private boolean loading;
    @NotNull
    private BannerConfig bannerConfig;

    public abstract void updateLocation();

    public abstract void setAdContentViewAdvertiser(@Nullable View adContentView);

    public abstract void trackImpression(@Nullable List<String> impressionUrls, String customEventClassName);

    public abstract void registerClick(@Nullable String clickUrl, String customEventClassName);

    public abstract void internalLoadAdWhenNetworkUnavailable();

    public abstract void cancelRefreshTimerExternal();

    public abstract MoPubView getMoPubView();

    private @Nullable
    A9BiddingDataProvider a9BiddingDataProvider;
    private String logTag = "";

    public abstract void applyA9KeyWords();

    public AdViewControllerAdvertiserHelper() {
        // The reference is taken once here; getBannerConfig returns this same object rather than
        // asking the Optimizer again.
        Optimizer optimizer = Optimizer.getInstance();
        BannerConfig config = optimizer.getBannerConfig();
        bannerConfig = config;
    }

    @NotNull
    protected final BannerConfig getBannerConfig() {
        return bannerConfig;
    }

    public final void adReady(@NotNull MoPubView moPubView) {
        // Passes the custom event class name of the response stored on this view, or null when
        // none is stored, to the view's helper, which notifies the view and logs it.
        AdResponse adResponse = getResponseFromMoPubViewHelper(moPubView);
        moPubView.getAdvertiserHelper().adReady(adResponse != null ?
                adResponse.getCustomEventClassName() : null, moPubView);
    }

    public final void cancelRefreshTimerAdvertiser(Handler handler) {
        optimiserLogD("[cancelRefreshTimer]");
        // Clears the load timestamp before removing both runnables, so the next
        // isPreCacheIntervalPassed check passes at once.
        resetStartLoadingTime();
        handler.removeCallbacks(refreshRunnable);
        handler.removeCallbacks(preCacheRunnable);
    }

    public final void cleanup() {
        adContentView = null;
    }

    protected final boolean isPreCacheIntervalPassed() {
        // Passes once elapsed time reaches the configured interval: with startLoadingTime 1000, an
        // interval of 3000 and now 3500, elapsed 2500 is below 3000 so this is false; at now 4000
        // it is true.
        boolean intervalPassed = !(System.currentTimeMillis() - startLoadingTime < (long) bannerConfig.getPreCacheInterval());
        optimiserLogD("preCache interval passed: " + intervalPassed);
        return intervalPassed;
    }

    protected final boolean isQbIntervalPassed() {
        // A null length counts as 0, so with no qb refresh time set any non-negative elapsed time
        // passes; with start 10000, length 5000 and now 14000, elapsed 4000 is below 5000, so
        // false.
        long refreshTime = qbRefreshTimeMillis != null ? (long) qbRefreshTimeMillis.intValue() : 0;
        boolean intervalPassed = !(System.currentTimeMillis() - qbStartLoadingTime < refreshTime);
        optimiserLogD(" - Qb" + " interval passed" + intervalPassed);
        return intervalPassed;
    }

    protected final View getAdContentView() {
        return adContentView;
    }

    protected final Runnable getPreCacheRunnable() {
        Runnable runnable = this.preCacheRunnable;
        return runnable;
    }

    protected final Runnable getRefreshRunnable() {
        Runnable runnable = this.refreshRunnable;
        return runnable;
    }

    protected final boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    public final A9BiddingDataProvider getA9BiddingDataProvider() {
        return a9BiddingDataProvider;
    }

    /**
     * Follows view, helper and stored response in turn; any missing link or a null height yields
     * 0.
     */
    public final int getAdHeight() {
        MoPubView moPubView = getMoPubView();
        Integer num;

        if (moPubView != null) {
            MoPubViewAdvertiserHelper helper = moPubView.getAdvertiserHelper();
            if (helper != null) {
                AdResponse adResponse = helper.getAdResponse();
                if (adResponse != null) {
                    num = adResponse.getHeight();
                    return num != null ? num : 0;
                }
            }
        }

        return 0;
    }

    /**
     * Same walk as getAdHeight, returning the response width or 0.
     */
    public final int getAdWidth() {
        MoPubView moPubView = getMoPubView();
        Integer num;
        if (moPubView != null) {
            MoPubViewAdvertiserHelper helper = moPubView.getAdvertiserHelper();
            if (helper != null) {
                AdResponse adResponse = helper.getAdResponse();
                if (adResponse != null) {
                    num = adResponse.getWidth();
                    return num != null ? num : 0;
                }
            }
        }
        return 0;
    }

    public final boolean getPreCachingEnabled() {
        return this.preCachingEnabled;
    }

    public final Integer getQbRefreshTimeMillis() {
        return this.qbRefreshTimeMillis;
    }

    public final long getQbStartLoadingTime() {
        return this.qbStartLoadingTime;
    }

    @Nullable
    public final AdResponse getResponseFromMoPubViewHelper(@Nullable MoPubView view) {
        AdResponse adResponse = null;
        if (view != null) {
            MoPubViewAdvertiserHelper advertiserHelper = view.getAdvertiserHelper();
            if (advertiserHelper != null) {
                adResponse = advertiserHelper.getAdResponse();
            }
        }

        return adResponse;
    }

    public final long getStartLoadingTime() {
        return this.startLoadingTime;
    }

    protected final void setAdContentView(View adContentView) {
        this.adContentView = adContentView;
    }


    protected final void setLogTag(String str) {
        this.logTag = str;
    }

    public final boolean isLoading() {
        return this.loading;
    }

    public final boolean isPaused() {
        return this.paused;
    }

    protected final void setPreCacheRunnable(Runnable runnable) {
        this.preCacheRunnable = runnable;
    }

    protected final void setRefreshRunnable(Runnable runnable) {
        this.refreshRunnable = runnable;
    }

    protected final void setStartLoadingTime(long startLoadingTime) {
        this.startLoadingTime = startLoadingTime;
        optimiserLogV("[setStartLoadingTime]");
    }

    public final void optimiserLogD(@NotNull String str) {
        // Every log line goes under logTag, which is empty until setLogTag is called, with " - "
        // put before the message.
        OptimizerLog.debug(this.logTag, " - " + str);
    }

    public final void optimiserLogI(@NotNull String str) {
        OptimizerLog.info(this.logTag, " - " + str);
    }

    public final void optimiserLogV(@NotNull String str) {
        OptimizerLog.verbose(this.logTag, " - " + str);
    }

    public final void optimiserLogW(@NotNull String str) {
        OptimizerLog.warn(this.logTag, " - " + str);
    }

    public final void resetStartLoadingTime() {
        this.startLoadingTime = 0;
        optimiserLogV("[resetStartLoadingTime]");
    }

    /**
     * Does nothing when the view or its helper is null, so the response is then not stored
     * anywhere.
     */
    public final void saveResponseInMoPubViewHelper(@Nullable MoPubView view, @NotNull AdResponse adResponse) {
        if (view != null) {
            MoPubViewAdvertiserHelper helper = view.getAdvertiserHelper();
            if (helper != null) {
                helper.setAdResponse(adResponse);
            }
        }
    }

    public final void setA9BiddingDataProvider(A9BiddingDataProvider a9BiddingDataProvider) {
        this.a9BiddingDataProvider = a9BiddingDataProvider;
    }

    public final void setLoading(boolean loading) {
        this.loading = loading;
    }

    public final void setPaused(boolean paused) {
        this.paused = paused;
    }

    public final void setPreCachingEnabled(boolean preCachingEnabled) {
        this.preCachingEnabled = preCachingEnabled;
    }

    /**
     * Starts a new qb window by stamping the start time with now and setting its length together,
     * unlike setQbRefreshTimeMillis, which changes only the length and keeps the old start time.
     */
    public final void setQBRefreshTimeMillis(Integer num) {
        this.qbStartLoadingTime = System.currentTimeMillis();
        this.qbRefreshTimeMillis = num;
    }

    protected final void setRefreshEnabled(boolean refreshEnabled) {
        this.refreshEnabled = refreshEnabled;
    }

    public final void setQbRefreshTimeMillis(Integer num) {
        this.qbRefreshTimeMillis = num;
    }

    public final void setQbStartLoadingTime(long qbStartLoadingTime) {
        this.qbStartLoadingTime = qbStartLoadingTime;
    }


    /**
     * Holds no state or members; the public constructor ignores its marker argument and delegates
     * to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
