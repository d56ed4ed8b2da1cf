/*
 * Banner view whose ad unit and A9 keywords follow a config that can change while the app runs.
 * The constructor installs a controller that uses a banner A9 keyword loader, applies the
 * configured ad unit, and registers a handler for config update values equal to 100. That handler
 * asks the loader for fresh keywords and reapplies the ad unit. Visibility changes drive
 * refreshing: GONE turns auto-refresh off, INVISIBLE pauses it, and VISIBLE resumes it or
 * re-enables it, depending on the previous visibility. When pause filtering is on, the resumed
 * flag drops repeated pause or resume calls, and loadFailUrl returns false while the view is
 * paused. Detaching the view from its window destroys it.
 */
package com.mopub.mobileads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.PinkiePie;
import com.brivirel.ads.advertiser.base.b;
import com.brivirel.ads.g;
import com.brivirel.ads.j;

import io.reactivex.disposables.a;

import java.util.Locale;

public class OptimizedBannerView extends MoPubView {

    private A9BiddingDataProvider a9Provider;

    /**
     * Last refresh state applied under pause filtering. It starts as resumed.
     */
    private boolean resumed = true;
    private boolean filterPauseStates = false;
    private a disposables = new a();
    private com.ads.config.banner.a config;

    private BannerVisibilityListener visibilityListener;
    public OptimizedBannerView(Context context) {
        this(context, null);
    }

    public OptimizedBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The controller is set up first. getA9BiddingDataProvider also stores the loader in
        // a9Provider, which the update handler below relies on.
        setAdViewController(
            new CustomAdViewController(AdType.BANNER, context, this).with(getA9BiddingDataProvider()));

        j.a("OptimizedBannerView", "Create new instance and register for optimizer config updates");
        config = g.m().e();
        setBannerAdUnit(config.getKey());

        // The handler's result is added to disposables, so destroy ends the update handling.
        disposables.b(config
            .c()
            .t(integer -> integer == 100)
            .r(integer -> {
                if (a9Provider != null) {
                    // The returned keywords are discarded. The call is made only to submit a new
                    // background request, so that later reads return keywords for the current
                    // config.
                    a9Provider.getKeyWords();
                }
                // Apply the updated key after a config update
                setBannerAdUnit(config.getKey());
            })
            .O());
        PinkiePie.DianePie();
    }

    // region A9 support

    private A9BiddingDataProvider getA9BiddingDataProvider() {
        // The boolean resource selects tablet mode, which gives a 728x90 slot instead of 320x50.
        a9Provider = new BannerAmazonA9KeywordsLoader(
            getContext(),
            getResources().getBoolean(b.a)
        );
        return a9Provider;
    }

    // endregion

    protected void loadFirstBanner() {
        PinkiePie.DianePie();

        j.b("OptimizedBannerView", "Start loading first banner. Optimizer initialized: %b",
            g
                .m()
                .p());
    }

    public void filterPauseStateChanges(boolean filter) {
        filterPauseStates = filter;
    }

    @Override
    public void loadAd() {
        // Stub
    }

    @Override
    public void forceRefresh() {
        j.a("OptimizedBannerView", "Force refresh");
        // When the view is shown, it is hidden through the base setter before refreshing. This
        // bypasses the override below, so auto-refresh and pause state stay unchanged.
        if (isShown()) {
            j.a("OptimizedBannerView", "resumed - let's schedule timers");
            if (getAdViewController() == null) {
                j.i(
                    "OptimizedBannerView",
                    "[forceRefresh] something went wrong - AdViewController is null");

            }
            else {
                j.a("OptimizedBannerView", "force refresh");
                super.setVisibility(View.GONE);
                super.forceRefresh();
            }
        }
        else {
            super.forceRefresh();
        }
    }

    @Override
    public void setAutorefreshEnabled(boolean enabled) {
        j.a("OptimizedBannerView", String.format(Locale.ENGLISH, "set Auto-refresh enabled [%s]", enabled));
        super.setAutorefreshEnabled(enabled);
    }

    @Override
    public void setVisibility(int visibility) {
        j.a("OptimizedBannerView", String.format(Locale.ENGLISH, "view visibility changed to [%s]",
            visibility == View.VISIBLE ? "VISIBLE" : visibility == View.GONE ? "GONE" : "INVISIBLE"));
        // The previous visibility is read before the change, so refreshing is adjusted only on a
        // real transition.
        int currentVisibility = getVisibility();
        super.setVisibility(visibility);
        if (currentVisibility != visibility) {

            switch (visibility) {
                case View.GONE:
                    setAutorefreshEnabled(false);
                    break;
                case View.INVISIBLE:
                    pauseRefreshing(true);
                    break;
                case View.VISIBLE:
                    // INVISIBLE to VISIBLE undoes a pause, while GONE to VISIBLE re-enables the
                    // auto-refresh that GONE turned off.
                    if (currentVisibility == View.INVISIBLE) {
                        pauseRefreshing(false);
                    }
                    else {
                        setAutorefreshEnabled(true);
                    }
                    break;
            }
        }
    }

    public void pauseRefreshing(boolean paused) {
        if (getAdViewController() == null) {
            j.i(
                "OptimizedBannerView",
                "[pauseRefreshing] something went wrong - AdViewController is null");

        }
        else if (filterPauseStates) {
            // Example: resumed is true and pauseRefreshing(true) is called. newState is false and
            // changed is true, so refreshing is paused. A second pauseRefreshing(true) finds
            // changed false and only logs.
            boolean newState = !paused;
            boolean changed = resumed ^ newState;
            resumed = newState;
            if (changed) {
                applyRefreshState(paused);
            }
            else {
                j.a("OptimizedBannerView", String.format(
                    Locale.ENGLISH,
                    "[refreshing state didn't change = %s]",
                    paused ? "paused" : "resumed"));

            }
        }
        else {
            applyRefreshState(paused);
        }
    }

    private void applyRefreshState(boolean paused) {
        j.a("OptimizedBannerView", String.format(Locale.ENGLISH, "[refreshing = %s]",
            paused ? "pause" : "resume"));

        // Pausing calls two controller methods in turn. Resuming calls B only when a base ad class
        // name is known, and otherwise calls PinkiePie.DianePie instead.
        if (paused) {
            getAdViewController().D();
            getAdViewController().y();
        }
        else if (getAdViewController().getBaseAdClassName() != null) {
            getAdViewController().B();
        }
        else {
            PinkiePie.DianePie();
        }
    }

    private boolean handleLoadFailure(MoPubErrorCode errorCode) {
        String country = Locale.getDefault()
            .getCountry();
        j.a("OptimizedBannerView", String.format(Locale.ENGLISH,
            "Banner attempt failed - [errorCode = %s], [adNetwork = %s], [country = %s]",
            errorCode,
            getAdViewController().getBaseAdClassName(),
            country));

        // Logs the error code, ad class name and device country, then returns whatever the base
        // failure handling returns.
        return super.loadFailUrl(errorCode);
    }

    @Override
    public boolean loadFailUrl(MoPubErrorCode errorCode) {
        // With filtering on, a paused view returns false without reaching the base handler. With
        // filtering off, every failure goes through handleLoadFailure.
        return filterPauseStates ? (resumed ? handleLoadFailure(errorCode) : false) :
            handleLoadFailure(errorCode);
    }

    @Override
    public void onAdFailed(MoPubErrorCode errorCode) {
        super.onAdFailed(errorCode);

        String country = Locale.getDefault()
            .getCountry();
        j.a("OptimizedBannerView", String.format(Locale.ENGLISH,
            "Banner totally failed - [errorCode = %s], [adNetwork = %s], [country = %s]",
            errorCode,
            getAdViewController().getBaseAdClassName(),
            country));

    }

    @Override
    public void onAdLoaded() {
        j.a("OptimizedBannerView", String.format(Locale.ENGLISH,
            "Banner ad loaded - [adNetwork = %s], [country = %s]",
            getAdViewController().getBaseAdClassName(),
            Locale.getDefault().getCountry()));
        super.onAdLoaded();
    }

    @Override
    @Deprecated
    public void setAdUnitId(String adUnitId) {
        // Skip the setter because it should be driven by a config
    }

    /**
     * Calls the base setter directly, getting past the ignored setAdUnitId override. It is the
     * only way the ad unit gets set here.
     */
    private void setBannerAdUnit(String adUnitId) {
        super.setAdUnitId(adUnitId);
    }

    public void setBannerVisibilityListener(BannerVisibilityListener listener) {
        visibilityListener = listener;
    }

    @Override
    public void destroy() {
        j.a("OptimizedBannerView", "destroy and unregister from config updates");
        // Disposing first stops config updates from reaching the view while it is being torn down.
        disposables.dispose();
        super.destroy();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        j.a("OptimizedBannerView", "onAttachedToWindow");
    }

    @Override
    protected void onDetachedFromWindow() {
        j.a("OptimizedBannerView", "onDetachedFromWindow");
        // Because detaching destroys the view, a view that is attached again no longer receives
        // config updates.
        destroy();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(
        View changedView,
        int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Notifies only when the changed view is an OptimizedBannerView, and always passes this
        // banner to the listener.
        if (changedView instanceof OptimizedBannerView && visibilityListener != null) {
            j.a("OptimizedBannerView", String.format(Locale.ENGLISH, "Banner visibility changed - [%s]",
                visibility == View.VISIBLE ? "VISIBLE" :
                    (visibility == View.INVISIBLE ? "INVISIBLE" : "GONE")));
            visibilityListener.onBannerVisibilityChanged(this, visibility);
        }
    }

    public interface BannerVisibilityListener {

        void onBannerVisibilityChanged(View banner, int visibility);
    }


}
