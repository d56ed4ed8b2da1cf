/*
 * Interstitial whose A9 keywords are reloaded on config updates and whose base load waits on an
 * optimizer stream. The constructor installs a controller that uses an interstitial A9 keyword
 * loader, and registers a handler for config update values equal to 100 that requests fresh
 * keywords. load() passes a handler to the optimizer stream and calls the base load from inside
 * that handler, not right away. Both results are held in disposables, which destroy disposes.
 */
package com.mopub.mobileads;

import android.app.Activity;

import com.brivirel.ads.g;
import com.brivirel.ads.j;

import io.reactivex.disposables.a;

public class OptimizedInterstitial extends MoPubInterstitial {

    private A9BiddingDataProvider a9Provider;
    private a disposables = new a();

    private com.ads.config.inter.a config;


    public OptimizedInterstitial(Activity activity, String adUnitId) {
        super(activity, adUnitId);

        setAdViewController(
            new CustomAdViewController(AdType.INTERSTITIAL, activity, this).with(initA9Provider
                ()));

        config = g.m().f();
        // Applies the ad unit after the controller is installed, so the new controller receives
        // it.
        setAdUnitId(adUnitId);

        disposables.b(config
            .c()
            .t(integer -> integer == 100)
            .r(integer -> {
                if (a9Provider != null) {
                    a9Provider.getKeyWords();
                }
            })
            .O());
    }

    // region A9 support

    private A9BiddingDataProvider initA9Provider() {
        a9Provider = new InterAmazonA9KeywordsLoader(getActivity());
        return a9Provider;
    }

    // endregion

    @Override
    public void load() {

        j.b("OptimizedInterstitial", "Request load ad. Optimizer initialized: %b", g.m().p());

        // Each call adds another handler to disposables, so repeated load calls each run the base
        // load when the stream delivers.
        disposables.b(g
            .m()
            .l()
            .P(isInitialized -> {
                j.b("OptimizedInterstitial", "Start load. Optimizer initialized: %b",
                    g.m().p());
                super.load();
            }));
    }

    @Override
    public void loadAd() {
        // Stub
    }

    public boolean isLoading() {
        return c() == b.LOADING;
    }

    public boolean isShowing() {
        return c() == b.SHOWING;
    }


    @Override
    public void destroy() {
        // The base destroy runs first, and the held handlers are disposed afterwards.
        super.destroy();
        disposables.dispose();
    }
}
