/*
 * Extends MaxInterstitialAd and registers itself as its ad, request and revenue listener, so every
 * SDK event passes through here before reaching listeners added with addAdListener. loadAd waits
 * for optimizer initialization and fetches Amazon bidding keywords, attaching any response as a
 * local extra before calling the parent loadAd. Each request start creates a new Series. That
 * Series, plus the optional local extras map, tags the request, revenue, error, impression, click
 * and close reports sent to AnalyticsTracker. The isLoading and isShowing flags follow the load
 * and display callbacks.
 */
package com.applovin.mobileads;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivirel.ads.Optimizer;
import com.brivirel.ads.OptimizerLog;
import com.brivirel.ads.advertiser.AnalyticsTracker;
import com.brivirel.ads.analytics.ApplovinRevenueFormatter;
import com.brivirel.ads.bidding.AmazonBiddingLoader;
import com.brivirel.bigfoot.model.series.Series;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRequestListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import kotlin.Unit;

public class OptimizedInterstitial extends MaxInterstitialAd implements MaxAdListener, MaxAdRevenueListener, MaxAdRequestListener {

    private static final String TAG = "OptimizedInterstitial";
    /**
     * Every loadAd call adds its own subscription here, and nothing is removed until destroy. Two
     * calls therefore each start a load when the initialization observable emits.
     */
    private CompositeDisposable mDisposables = new CompositeDisposable();
    /**
     * Set true when keyword fetching starts and false on onAdLoaded or onAdLoadFailed.
     */
    private Boolean isLoading = false;
    /**
     * True between onAdDisplayed and onAdHidden; onAdDisplayFailed leaves it unchanged.
     */
    private Boolean isShowing = false;
    private AmazonBiddingLoader biddingLoader;
    /**
     * Replaced at each request start so later reports share that request's id.
     */
    private Series interSeries = createAdsSeries();
    private List<MaxAdListener> listeners = new ArrayList<>();
    /**
     * Only passed along with analytics reports; setLocalExtras stores the map but does not apply
     * it to the ad request.
     */
    @Nullable
    private Map<String, Object> localExtras;

    /**
     * Listeners are attached in the constructor, so every event from the first load onward is
     * routed through this class.
     */
    public OptimizedInterstitial(@NonNull Activity activity, @NonNull String adUnitId) {
        super(adUnitId, activity);
        setListener(this);
        setRequestListener(this);
        setRevenueListener(this);
        biddingLoader = Optimizer.getInstance().getAmazonBidding().getInterLoader();
    }

    private Series createAdsSeries() {
        return Series.Companion.ads(UUID.randomUUID().toString());
    }

    public void addAdListener(MaxAdListener adListener) {
        listeners.add(adListener);
    }

    public void removeAdListener(MaxAdListener adListener) {
        listeners.remove(adListener);
    }

    @Override
    public void loadAd() {
        OptimizerLog.d(TAG, "Request load ad. Optimizer initialized: %b", Optimizer.getInstance().isInitializationFinished());
        // The load is deferred until the initialization observable emits; each emission starts a
        // new keyword fetch and load.
        mDisposables.add(Optimizer.getInstance().getInitializationStateObservable()
                .subscribe(x -> {
                    OptimizerLog.d(TAG, "Start load. Optimizer initialized: %b", Optimizer.getInstance().isInitializationFinished());
                    isLoading = true;
                    biddingLoader.getKeyWords(s -> {
                        if (s != null) {
                            setLocalExtraParameter("amazon_ad_response", s);
                        }
                        // super.loadAd calls the MaxInterstitialAd implementation directly, so the
                        // request bypasses this override and does not loop back into it.
                        super.loadAd();
                        return Unit.INSTANCE;
                    });
                }));
    }

    public boolean isLoading() {
        return isLoading;
    }

    public boolean isShowing() {
        return isShowing;
    }

    @Override
    public void destroy() {
        super.destroy();
        // The parent ad is destroyed first, then the pending initialization subscriptions are
        // disposed.
        mDisposables.dispose();
    }

    //region implement

    @Override
    public void onAdRequestStarted(String adUnitId) {
        OptimizerLog.d(TAG, String.format(Locale.ENGLISH, "Inter ad request started - [adUnit = %s], [country = %s]", getAdUnitId(), Locale.getDefault().getCountry()));
        // Creates the Series that the upcoming revenue, error, impression, click and close reports
        // will carry.
        interSeries = createAdsSeries();
        AnalyticsTracker.getInstance().trackInterRequest(getAdUnitId(), interSeries, localExtras);
    }

    @Override
    public void onAdRevenuePaid(MaxAd maxAd) {
        // Revenue is formatted with the activity the ad was created for, then reported with the
        // current Series.
        final String ecpm = ApplovinRevenueFormatter.INSTANCE.format(maxAd, this.getActivity());
        AnalyticsTracker.getInstance().trackRevenue(ecpm, interSeries);
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        // Clearing isLoading before notifying lets listeners see a finished load from inside their
        // callback.
        isLoading = false;
        OptimizerLog.d(TAG, String.format(Locale.ENGLISH, "Interstitial ad loaded - [adNetwork = %s], [country = %s]", maxAd.getNetworkName(), Locale.getDefault().getCountry()));
        for (MaxAdListener listener : listeners) {
            listener.onAdLoaded(maxAd);
        }
    }

    @Override
    public void onAdLoadFailed(String s, MaxError maxError) {
        isLoading = false;
        String country = Locale.getDefault().getCountry();
        OptimizerLog.d(TAG, String.format(Locale.ENGLISH, "Interstitial load failed - [errorCode = %s], [adUnit = %s], [country = %s]", maxError.getCode(), s, country));
        // Load failures are tracked with the SDK's unit id, error code and message, plus the
        // current local extras.
        AnalyticsTracker.getInstance().trackInterError(s, maxError.getCode(), maxError.getMessage(), interSeries, localExtras);
        for (MaxAdListener listener : listeners) {
            listener.onAdLoadFailed(s, maxError);
        }
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        String country = Locale.getDefault().getCountry();
        OptimizerLog.d(TAG, String.format(Locale.ENGLISH, "Interstitial display failed - [errorCode = %s], [adNetwork = %s], [country = %s]", maxError.getCode(), maxAd.getNetworkName(), country));
        // Display failures are only logged and forwarded, with no analytics report.
        for (MaxAdListener listener : listeners) {
            listener.onAdDisplayFailed(maxAd, maxError);
        }
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {
        // Marked showing before listeners run, so isShowing is already true inside their
        // onAdDisplayed.
        isShowing = true;
        OptimizerLog.d(TAG, String.format(Locale.ENGLISH, "Interstitial ad displayed - [adNetwork = %s], [country = %s]", maxAd.getNetworkName(), Locale.getDefault().getCountry()));
        AnalyticsTracker.getInstance().trackInterImp(maxAd.getNetworkName(), maxAd.getAdUnitId(), interSeries, localExtras);
        for (MaxAdListener listener : listeners) {
            listener.onAdDisplayed(maxAd);
        }
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {
        OptimizerLog.d(TAG, String.format(Locale.ENGLISH, "Interstitial ad clicked - [adNetwork = %s], [country = %s]", maxAd.getNetworkName(), Locale.getDefault().getCountry()));
        AnalyticsTracker.getInstance().trackInterClick(maxAd.getNetworkName(), maxAd.getAdUnitId(), interSeries, localExtras);
        for (MaxAdListener listener : listeners) {
            listener.onAdClicked(maxAd);
        }
    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
        // Cleared before the close report and listener callbacks, so a listener can load or show
        // again from onAdHidden.
        isShowing = false;
        OptimizerLog.d(TAG, String.format(Locale.ENGLISH, "Interstitial ad hidden - [adNetwork = %s], [country = %s]", maxAd.getNetworkName(), Locale.getDefault().getCountry()));
        AnalyticsTracker.getInstance().trackInterClose(maxAd.getNetworkName(), maxAd.getAdUnitId(), interSeries, localExtras);
        for (MaxAdListener listener : listeners) {
            listener.onAdHidden(maxAd);
        }
    }

    @Override
    public String toString() {
        // Returns the tag, so logs show a fixed name instead of the object's identity.
        return TAG;
    }

    /**
     * Stored by reference and read at each tracking call, so set it before loadAd if the request
     * report should include it.
     */
    public void setLocalExtras(Map<String, Object> localExtras) {
        this.localExtras = localExtras;
    }
}
