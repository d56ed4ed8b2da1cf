/*
 * Hosts one AppLovin MAX banner inside a frame layout. The banner uses the custom ad unit if one
 * is set, otherwise the key from the optimizer's banner config. It is rebuilt and reloaded when
 * that config reports an update or when the custom unit changes. Each load waits on the
 * optimizer's initialization observable and then asks the Amazon bidding loader for keywords
 * before the MAX view loads. The view is the MAX ad, request and revenue listener: it logs each
 * event, reports it to AnalyticsTracker under a per-request Series and forwards it to listeners
 * added through addAdListener. Visibility changes pause, resume or stop auto-refresh, and
 * detaching from the window destroys the ad view and disposes the subscriptions.
 */
package com.applovin.mobileads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ads.config.ConfigHolder;
import com.ads.config.banner.BannerConfig;
import com.brivirel.ads.Optimizer;
import com.brivirel.ads.OptimizerLog;
import com.brivirel.ads.advertiser.AnalyticsTracker;
import com.brivirel.goodmornings.R;
import com.brivirel.ads.analytics.ApplovinRevenueFormatter;
import com.brivirel.ads.bidding.AmazonBiddingLoader;
import com.brivirel.bigfoot.model.series.Series;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRequestListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.internal.special.SpecialsBridge;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;

import kotlin.Unit;

public class OptimizedBannerView extends FrameLayout implements MaxAdViewAdListener, MaxAdRevenueListener, MaxAdRequestListener {
    private static final String TAG = "OptimizedBannerView";
    @Nullable
    private String customAdUnit;
    /**
     * Holds the config-update subscription made in init. After destroy disposes it, RxJava's
     * CompositeDisposable disposes anything added to it straight away.
     */
    private CompositeDisposable mDisposables = new CompositeDisposable();
    private BannerConfig mBannerConfig;
    /**
     * Only the latest loadAd call keeps its wait on initialization, because each call disposes the
     * one before and replaces it here.
     */
    private Disposable loadDisposable;
    private BannerVisibilityListener mBannerVisibilityListener;
    private MaxAdView adView;
    private AmazonBiddingLoader biddingLoader;
    /**
     * Plain list, so adding the same listener twice delivers each event twice, and
     * removeAdListener drops only the first matching entry.
     */
    private List<MaxAdViewAdListener> listeners = new ArrayList<>();
    /**
     * Replaced in onAdRequestStarted, so revenue, impression, click and error reports are tagged
     * with the request that produced them. The initial value only covers events that arrive before
     * the first request.
     */
    private Series bannerSeries = createAdsSeries();

    /**
     * Keys the Series with a random UUID, so every request gets a distinct id.
     */
    private Series createAdsSeries() {
        return Series.Companion.ads(UUID.randomUUID().toString());
    }

    /**
     * The order matters: mBannerConfig must be set before initAdView, because getAdUnit reads it
     * when no custom unit exists. The update subscription hops to the main thread because
     * rebuilding the banner touches the view hierarchy.
     */
    private void init() {
        OptimizerLog.d(TAG, "Create new instance and register for optimizer config updates");
        // The tablet resource flag picks which Amazon banner loader supplies the bidding keywords.
        biddingLoader = Optimizer.getInstance().getAmazonBidding().getBannerLoader(getResources().getBoolean(R.bool.is_tablet));

        mBannerConfig = Optimizer.getInstance().getBannerConfig();
        // re-create the banner on the main thread whenever the config observable emits EVENT_UPDATED
        mDisposables.add(mBannerConfig.asObservable()
                .filter(x -> x == ConfigHolder.EVENT_UPDATED)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(x -> {
                    initAdView(getAdUnit());
                    loadAd();
                })
                .subscribe());
        // If getAdUnit is null here, no MAX view is created, and the loadAd that follows ends in
        // loadAdInternal's "not initialized" branch.
        initAdView(getAdUnit());
        loadAd();
    }


    /**
     * A null unit returns early and keeps whatever MAX view already exists. Otherwise the old view
     * is destroyed through SpecialsBridge, and a new one is wired to this class's listeners, sized
     * full width by the banner-height dimension and made the only child.
     */
    private void initAdView(String adUnit) {
        if (adUnit == null) {
            OptimizerLog.d(TAG, "Unable to initialize banner with null adUnit");
            return;
        }
        if (adView != null) {
            SpecialsBridge.maxAdViewDestroy(adView);
        }
        adView = new MaxAdView(adUnit, getContext());
        adView.setListener(this);
        adView.setRequestListener(this);
        adView.setRevenueListener(this);

        final int height = getResources().getDimensionPixelSize(R.dimen.advertiser_banner_height);
        adView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

        removeAllViews();
        addView(adView);
    }

    /**
     * Every constructor ends in init, so the config subscription and the first load start as soon
     * as the view is built, including when it is inflated from XML.
     */
    public OptimizedBannerView(Context context) {
        this(context, (AttributeSet) null);
    }

    public OptimizedBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * The custom unit is assigned before init so that the first initAdView and load already use it
     * instead of the config key.
     */
    public OptimizedBannerView(Context context, @Nullable String customAdUnit) {
        super(context, null);
        this.customAdUnit = customAdUnit;
        init();
    }

    /**
     * Disposing the previous wait keeps repeated calls (config updates, resume, unit changes) from
     * piling up pending loads. Every emission of the initialization-state observable then runs
     * loadAdInternal.
     */
    public void loadAd() {
        OptimizerLog.d(TAG, "Request load ad. Optimizer initialized: %b", Optimizer.getInstance().isInitializationFinished());
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        loadDisposable = Optimizer.getInstance().getInitializationStateObservable().subscribe(x -> {
            loadAdInternal();
        });
    }

    /**
     * The keyword callback can run after destroy has cleared adView, so adView is checked again
     * inside it. A null keyword string still loads the ad, just without the Amazon extra. The
     * lambda returns Unit.INSTANCE because the callback is a Kotlin function type.
     */
    protected void loadAdInternal() {
        if (adView == null) {
            OptimizerLog.d(TAG, "Banner is not initialized");
            return;
        }
        biddingLoader.getKeyWords(s -> {
            if (adView != null) {
                if (s != null) {
                    adView.setLocalExtraParameter("amazon_ad_response", s);
                }
                adView.loadAd();
                OptimizerLog.d(TAG, "Start loading first banner. Optimizer initialized: %b", Optimizer.getInstance().isInitializationFinished());
            }
            return Unit.INSTANCE;
        });
    }

    public void setBannerVisibilityListener(BannerVisibilityListener visibilityListener) {
        mBannerVisibilityListener = visibilityListener;
    }

    public void removeBannerVisibilityListener() {
        mBannerVisibilityListener = null;
    }

    public void removeAdListener(MaxAdViewAdListener adViewAdListener) {
        listeners.remove(adViewAdListener);
    }

    public void addAdListener(MaxAdViewAdListener adViewAdListener) {
        listeners.add(adViewAdListener);
    }

    /**
     * Disposes the config and load subscriptions, so neither can rebuild or reload the banner
     * later. It then detaches the ad and revenue callbacks, destroys the MAX view and removes it
     * from the layout.
     */
    public void destroy() {
        OptimizerLog.d(TAG, "destroy and unregister from config updates");
        mDisposables.dispose();
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        if (adView != null) {
            adView.setListener(null);
            adView.setRevenueListener(null);
            SpecialsBridge.maxAdViewDestroy(adView);
            adView = null;
            removeAllViews();
        }
    }

    @Nullable
    public String getAdUnit() {
        // The custom unit wins whenever it is non-null. With no custom unit, the config key is
        // returned and may itself be null, in which case initAdView builds nothing.
        return customAdUnit == null ? mBannerConfig.getKey() : customAdUnit;
    }

    public void startAutoRefresh() {
        OptimizerLog.d(TAG, "AutoRefresh started");
        if (adView != null) {
            adView.startAutoRefresh();
        }
    }

    public void stopAutoRefresh() {
        OptimizerLog.d(TAG, "AutoRefresh stopped");
        if (adView != null) {
            adView.stopAutoRefresh();
        }
    }

    /**
     * pause=true only stops auto-refresh; pause=false restarts auto-refresh and also requests a
     * fresh load.
     */
    public void pauseRefreshing(boolean pause) {
        pauseRefreshingInternal(pause);
    }

    private void pauseRefreshingInternal(boolean pause) {
        OptimizerLog.d(TAG, String.format(Locale.ENGLISH, "[refreshing = %s]", pause ? "pause" : "resume"));
        if (pause) {
            stopAutoRefresh();
        } else {
            startAutoRefresh();
            loadAd();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch is reported to DetectTouchUtils under "com.applovin" before normal dispatch,
        // and the dispatch result is returned unchanged.
        DetectTouchUtils.viewOnTouch("com.applovin", this, ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!true) {
            setMeasuredDimension(0, 0);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        OptimizerLog.d(TAG, "onAttachedToWindow");
    }

    @Override
    protected void onDetachedFromWindow() {
        OptimizerLog.d(TAG, "onDetachedFromWindow");
        // Destroying on detach means a view that is detached and reattached has no MAX view and no
        // config subscription.
        destroy();
        super.onDetachedFromWindow();
    }

    //region implement
    @Override
    public void onAdRequestStarted(String adUnitId) {
        OptimizerLog.d(TAG, String.format(Locale.ENGLISH, "Banner ad request started - [adUnit = %s], [country = %s]", getAdUnit(), Locale.getDefault().getCountry()));
        // A new Series is created per request, so this request and the events that follow share
        // one id. The logged and tracked unit is getAdUnit(), not the adUnitId argument.
        bannerSeries = createAdsSeries();
        AnalyticsTracker.getInstance().trackBannerRequest(getAdUnit(), bannerSeries);
    }

    @Override
    public void onAdRevenuePaid(MaxAd maxAd) {
        // The formatter turns the MaxAd's revenue into the eCPM string reported against the
        // current request's Series.
        final String ecpm = ApplovinRevenueFormatter.INSTANCE.format(maxAd, this.getContext());
        AnalyticsTracker.getInstance().trackRevenue(ecpm, bannerSeries);
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        OptimizerLog.d(TAG, String.format(Locale.ENGLISH, "Banner ad loaded - [adNetwork = %s], [country = %s]", maxAd.getNetworkName(), Locale.getDefault().getCountry()));
        for (MaxAdViewAdListener listener : listeners) {
            listener.onAdLoaded(maxAd);
        }
        // An impression is reported only if this view itself is VISIBLE when the ad loads. For
        // example, an ad loaded while the banner is INVISIBLE reaches listeners' onAdLoaded but
        // produces neither trackBannerImp nor onAdDisplayed.
        if (getVisibility() == View.VISIBLE) {
            OptimizerLog.d(TAG, String.format(Locale.ENGLISH, "Banner ad displayed - [adNetwork = %s], [country = %s]", maxAd.getNetworkName(), Locale.getDefault().getCountry()));
            AnalyticsTracker.getInstance().trackBannerImp(maxAd.getNetworkName(), maxAd.getAdUnitId(), bannerSeries);
            for (MaxAdViewAdListener listener : listeners) {
                listener.onAdDisplayed(maxAd);
            }
        }
    }

    @Override
    public void onAdLoadFailed(String s, MaxError maxError) {
        String country = Locale.getDefault().getCountry();
        OptimizerLog.d(TAG, String.format(Locale.ENGLISH, "Banner load failed - [errorCode = %s], [adUnit = %s], [country = %s]", maxError.getCode(), s, country));
        // Errors are reported with the unit id supplied by the SDK, together with MAX's error code
        // and message.
        AnalyticsTracker.getInstance().trackBannerError(s, maxError.getCode(), maxError.getMessage(), bannerSeries);
        for (MaxAdViewAdListener listener : listeners) {
            listener.onAdLoadFailed(s, maxError);
        }
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        String country = Locale.getDefault().getCountry();
        OptimizerLog.d(TAG, String.format(Locale.ENGLISH, "Banner display failed - [errorCode = %s], [adNetwork = %s], [country = %s]", maxError.getCode(), maxAd.getNetworkName(), country));
        // Display failures are only logged and forwarded; nothing is sent to AnalyticsTracker.
        for (MaxAdViewAdListener listener : listeners) {
            listener.onAdDisplayFailed(maxAd, maxError);
        }
    }

    /**
     * Left empty: the impression report and the listeners' onAdDisplayed call come from onAdLoaded
     * instead.
     */
    @Override
    public void onAdDisplayed(MaxAd maxAd) {

    }

    @Override
    public void onAdClicked(MaxAd maxAd) {
        OptimizerLog.d(TAG, String.format(Locale.ENGLISH, "Banner ad clicked - [adNetwork = %s], [country = %s]", maxAd.getNetworkName(), Locale.getDefault().getCountry()));
        AnalyticsTracker.getInstance().trackBannerClick(maxAd.getNetworkName(), maxAd.getAdUnitId(), bannerSeries);
        for (MaxAdViewAdListener listener : listeners) {
            listener.onAdClicked(maxAd);
        }
    }

    /**
     * Hidden events are neither logged nor forwarded to listeners.
     */
    @Override
    public void onAdHidden(MaxAd maxAd) {
    }

    @Override
    public void onAdCollapsed(MaxAd maxAd) {
        // Collapse and expand events are logged and forwarded but not tracked.
        OptimizerLog.d(TAG, String.format(Locale.ENGLISH, "Banner collapsed - [adNetwork = %s], [country = %s]", maxAd.getNetworkName(), Locale.getDefault().getCountry()));
        for (MaxAdViewAdListener listener : listeners) {
            listener.onAdCollapsed(maxAd);
        }
    }

    @Override
    public void onAdExpanded(MaxAd maxAd) {
        OptimizerLog.d(TAG, String.format(Locale.ENGLISH, "Banner expanded - [adNetwork = %s], [country = %s]", maxAd.getNetworkName(), Locale.getDefault().getCountry()));
        for (MaxAdViewAdListener listener : listeners) {
            listener.onAdExpanded(maxAd);
        }
    }
    //endregion

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        OptimizerLog.d(TAG, String.format(Locale.ENGLISH, "Banner visibility changed - [%s]", visibility == View.VISIBLE ? "VISIBLE" : (visibility == View.INVISIBLE) ? "INVISIBLE" : "GONE"));
        // Android also calls this when an ancestor changes visibility, with changedView set to
        // that ancestor. VISIBLE resumes auto-refresh and reloads, INVISIBLE stops refresh through
        // pauseRefreshing, and GONE calls stopAutoRefresh directly.
        switch (visibility) {
            case View.VISIBLE:
                pauseRefreshing(false);
                break;
            case View.INVISIBLE:
                pauseRefreshing(true);
                break;
            case View.GONE:
                stopAutoRefresh();
        }
        if (mBannerVisibilityListener != null) {
            // The listener always receives this banner view, even when changedView was an
            // ancestor.
            mBannerVisibilityListener.onBannerVisibilityChanged(OptimizedBannerView.this, visibility);
        }
    }

    public void setCustomAdUnit(@Nullable String customAdUnit) {
        // The check compares against the effective unit, not the stored custom value. Example:
        // with no custom unit and config key "B", setCustomAdUnit("B") returns without storing it.
        // With custom "A" and key "B", setCustomAdUnit(null) rebuilds and reloads on "B".
        if (Objects.equals(getAdUnit(), customAdUnit)) {
            return;
        }
        this.customAdUnit = customAdUnit;
        initAdView(getAdUnit());
        loadAd();
    }

    public @Nullable String getCustomAdUnit() {
        return customAdUnit;
    }

    /**
     * Lets a host react to the banner's visibility changes; onVisibilityChanged calls it after
     * adjusting auto-refresh.
     */
    public interface BannerVisibilityListener {
        void onBannerVisibilityChanged(View view, int visibility);
    }
}
