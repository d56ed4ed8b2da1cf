/*
 * Wraps a MAX rewarded interstitial ad so that loading waits for the Optimizer's initialization
 * state, and reports each ad lifecycle event to AnalyticsTracker and to any number of added
 * listeners. The object registers itself as its own ad, revenue and request listener. It then fans
 * each MAX callback out to the listener list in the order the listeners were added. Analytics
 * events carry the current Series, which is regenerated at every request start, so the request,
 * impression, close, error and revenue events of one load cycle share one Series. The optional
 * local extras are attached to those events.
 */
package com.applovin.mobileads;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivirel.ads.Optimizer;
import com.brivirel.ads.OptimizerLog;
import com.brivirel.ads.advertiser.AnalyticsTracker;
import com.brivirel.ads.analytics.ApplovinRevenueFormatter;
import com.brivirel.bigfoot.model.series.Series;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRequestListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedInterstitialAd;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class OptimizedRewardedInterstitial extends MaxRewardedInterstitialAd implements MaxRewardedAdListener, MaxAdRevenueListener, MaxAdRequestListener {

    /**
     * Used both as the log tag and as the value returned by toString().
     */
    private static final String TAG = "OptimizedInterstitial";
    private String adUnitId;
    /**
     * Boxed flags that start as false and are only ever assigned true or false, so the unboxing in
     * isLoading() and isShowing() cannot hit null.
     */
    private Boolean isLoading = false;
    private Boolean isShowing = false;
    /**
     * Holds one subscription per loadAd() call until destroy() disposes them all.
     */
    private CompositeDisposable mDisposables = new CompositeDisposable();
    /**
     * Duplicates are allowed, so a listener added twice is called twice per event. Adding or
     * removing listeners from inside a callback would modify the list during iteration and throw
     * ConcurrentModificationException.
     */
    private List<MaxRewardedAdListener> listeners = new ArrayList<>();

    /**
     * Passed unchanged to every AnalyticsTracker call that takes extras. Set it before loadAd() so
     * the request event already includes it.
     */
    @Nullable
    private Map<String, Object> localExtras;
    /**
     * Created here and again in onAdRequestStarted. Events that arrive before the first request
     * still carry a non-null Series.
     */
    private Series interSeries;

    /**
     * All three listener slots point back at this instance, so every MAX callback passes through
     * the overrides below before reaching added listeners.
     */
    public OptimizedRewardedInterstitial(@NonNull Activity activity, @NonNull String adUnitId) {
        super(adUnitId, activity);
        this.adUnitId = adUnitId;
        this.interSeries = createAdsSeries();
        setListener(this);
        setRevenueListener(this);
        setRequestListener(this);
    }

    private Series createAdsSeries() {
        return Series.Companion.ads(UUID.randomUUID().toString());
    }

    /**
     * Listeners are invoked synchronously from within the MAX callback, after this class has
     * logged the event and updated its flags.
     */
    public void addAdListener(MaxRewardedAdListener listener) {
        listeners.add(listener);
    }

    @Override
    public void destroy() {
        // Disposing after the ad is destroyed stops any pending initialization subscription from
        // calling super.loadAd() on a destroyed ad.
        super.destroy();
        mDisposables.dispose();
    }

    public boolean isLoading() {
        return isLoading;
    }

    public boolean isShowing() {
        return isShowing;
    }

    @Override
    public void loadAd() {
        OptimizerLog.d(TAG, "Request load ad. Optimizer initialized: %b", Optimizer.getInstance().isInitializationFinished());
        // The load itself runs once the optimizer's initialization state is emitted.
        mDisposables.add(Optimizer.getInstance().getInitializationStateObservable().subscribe(b1 -> {
            OptimizerLog.d(TAG, "Start load. Optimizer initialized: %b", Optimizer.getInstance().isInitializationFinished());
            // isLoading becomes true only when the real load starts, so isLoading() reports false
            // while the call is still waiting for the initialization state.
            isLoading = true;
            super.loadAd();
        }));
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        OptimizerLog.d(TAG, String.format(Locale.ENGLISH, "Rewarded Interstitial ad clicked - [adNetwork = %s], [country = %s]", ad.getNetworkName(), Locale.getDefault().getCountry()));
        for (MaxAdListener listener : listeners) {
            listener.onAdClicked(ad);
        }
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError e) {
        // A failed display ends the whole cycle, so both flags are cleared even though the ad had
        // already loaded.
        isShowing = isLoading = false;
        String country = Locale.getDefault().getCountry();
        OptimizerLog.d(TAG, String.format(Locale.ENGLISH,
                "Rewarded Interstitial display failed - [errorCode = %s], [adNetwork = %s], [country = %s]", e.getCode(), ad.getNetworkName(), country));
        for (MaxAdListener listener : listeners) {
            listener.onAdDisplayFailed(ad, e);
        }
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        isShowing = true;
        OptimizerLog.d(TAG, String.format(Locale.ENGLISH, "Rewarded Interstitial ad displayed - [adNetwork = %s], [country = %s]", ad.getNetworkName(), Locale.getDefault().getCountry()));
        for (MaxAdListener listener : listeners) {
            listener.onAdDisplayed(ad);
        }
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        isShowing = false;
        OptimizerLog.d(TAG, String.format(Locale.ENGLISH, "Rewarded Interstitial ad hidden - [adNetwork = %s], [country = %s]", ad.getNetworkName(), Locale.getDefault().getCountry()));
        // The close is tracked before listeners run, so a listener that starts a new load cannot
        // replace interSeries first.
        AnalyticsTracker.getInstance().trackInterClose(ad.getNetworkName(), ad.getAdUnitId(), interSeries, localExtras);
        for (MaxAdListener listener : listeners) {
            listener.onAdHidden(ad);
        }
    }

    @Override
    public void onAdLoadFailed(String adUnit, MaxError e) {
        // Clearing the flag before notifying listeners lets a listener that retries see
        // isLoading() as false.
        isLoading = false;
        String country = Locale.getDefault().getCountry();
        OptimizerLog.d(TAG, String.format(Locale.ENGLISH,
                "Rewarded Interstitial load failed - [errorCode = %s], [adUnit = %s], [country = %s]", e.getCode(), adUnit, country));
        AnalyticsTracker.getInstance().trackInterError(adUnit, e.getCode(), e.getMessage(), interSeries, localExtras);
        for (MaxAdListener listener : listeners) {
            listener.onAdLoadFailed(adUnit, e);
        }
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        isLoading = false;
        OptimizerLog.d(TAG, String.format(Locale.ENGLISH, "Rewarded Interstitial ad loaded - [adNetwork = %s], [country = %s]", ad.getNetworkName(), Locale.getDefault().getCountry()));
        for (MaxAdListener listener : listeners) {
            listener.onAdLoaded(ad);
        }
    }

    @Override
    public void onAdRequestStarted(String adUnit) {
        OptimizerLog.d(TAG, String.format(Locale.ENGLISH, "Rewarded Interstitial ad request started - [adUnit = %s], [country = %s]", adUnitId, Locale.getDefault().getCountry()));
        // Each new request gets a fresh Series. Every event that follows, up to the next request,
        // is grouped under this identifier.
        interSeries = createAdsSeries();
        AnalyticsTracker.getInstance().trackInterRequest(adUnitId, interSeries, localExtras);
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        // The formatter receives both the ad and the activity. The formatted revenue string is
        // reported against the current request's Series.
        String revenue =  ApplovinRevenueFormatter.INSTANCE.format(ad, getActivity());
        AnalyticsTracker.getInstance().trackRevenue(revenue, interSeries);
    }

    @Override
    public void onRewardedVideoCompleted(MaxAd ad) {
        OptimizerLog.d(TAG, String.format(Locale.ENGLISH, "Rewarded Interstitial video completed - [adNetwork = %s], [country = %s]", ad.getNetworkName(), Locale.getDefault().getCountry()));
        for (MaxRewardedAdListener listener : listeners) {
            listener.onRewardedVideoCompleted(ad);
        }
        // Listeners are notified before tracking here, which is the reverse of the order used in
        // onAdHidden.
        AnalyticsTracker.getInstance().trackInterClick(ad.getNetworkName(), ad.getAdUnitId(), interSeries, localExtras);
    }

    @Override
    public void onRewardedVideoStarted(MaxAd ad) {
        OptimizerLog.d(TAG, String.format(Locale.ENGLISH, "Rewarded Interstitial video started - - [adNetwork = %s], [country = %s]", ad.getNetworkName(), Locale.getDefault().getCountry()));
        for (MaxRewardedAdListener listener : listeners) {
            listener.onRewardedVideoStarted(ad);
        }
        AnalyticsTracker.getInstance().trackInterImp(ad.getNetworkName(), ad.getAdUnitId(), interSeries, localExtras);
    }

    @Override
    public void onUserRewarded(MaxAd ad, MaxReward reward) {
        OptimizerLog.d(TAG, String.format(Locale.ENGLISH, "Rewarded Interstitial user rewarded - [adNetwork = %s], [country = %s]", ad.getNetworkName(), Locale.getDefault().getCountry()));
        for (MaxRewardedAdListener listener : listeners) {
            listener.onUserRewarded(ad, reward);
        }
    }

    /**
     * Removes only the first matching entry. A listener that was added twice stays registered
     * once.
     */
    public void removeAdListener(MaxRewardedAdListener listener) {
        listeners.remove(listener);
    }

    public void setLocalExtras(Map<String, Object> localExtras) {
        this.localExtras = localExtras;
    }

    @NonNull
    @Override
    public String toString() {
        // Every instance prints as the same tag, whatever ad unit it serves.
        return TAG;
    }
}
