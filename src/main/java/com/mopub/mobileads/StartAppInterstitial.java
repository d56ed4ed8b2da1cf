/*
 * Adapts a StartApp full-screen ad to the MoPub custom-event interstitial interface.
 * loadInterstitial starts the SDK, remembers the ad tag and picks an ad mode from the server and
 * local extras. It then asks a new StartAppAd to load, passing one InterstitialEventListener.
 * showInterstitial later displays that ad with the same listener, so load and display events pass
 * through one object to the MoPub listener saved at load time. That includes the single forwarded
 * click.
 */
package com.mopub.mobileads;

import android.content.Context;
import android.support.annotation.Keep;

import com.brivirel.ads.advertiser.logging.AdvertiserLogger;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;
import com.startapp.android.publish.common.model.AdPreferences;

import java.util.Map;

@Keep
public class StartAppInterstitial extends CustomEventInterstitial {

    private static final String LOG_TAG = "StartAppInterstitial";
    private static final String KEY_AD_MODE = "adMode";
    /**
     * Optional server extra; when it is absent, mAdTag is null and showAd receives null.
     */
    private static final String KEY_AD_TAG = "adTag";

    private StartAppAd mStartAppAd;
    private InterstitialEventListener mInterstitialAdListener;
    private CustomEventInterstitialListener mCustomEventInterstitialListener;
    private String mAdTag;

    @Override
    protected void loadInterstitial(Context context, final CustomEventInterstitialListener customEventInterstitialListener,
                                    Map<String, Object> localExtras,
                                    Map<String, String> serverExtras) {

        mCustomEventInterstitialListener = customEventInterstitialListener;

        //init SDK
        StartAppCustomEventUtils.checkInit(context, serverExtras);
        mAdTag = serverExtras.get(KEY_AD_TAG);
        // A new listener for each load resets the click guard for each ad.
        mInterstitialAdListener = new InterstitialEventListener();

        StartAppAd.AdMode adMode = getAdMode(localExtras, serverExtras);
        final AdPreferences adPreferences = StartAppCustomEventUtils.extractAdPrefs(localExtras);

        AdvertiserLogger.log(LOG_TAG, "create and load interstitial");
        mStartAppAd = new StartAppAd(context);
        // The result arrives asynchronously through onReceiveAd or onFailedToReceiveAd on the
        // listener.
        mStartAppAd.loadAd(adMode, adPreferences, mInterstitialAdListener);
    }

    @Override
    public void showInterstitial() {
        AdvertiserLogger.log(LOG_TAG, "show interstitial");
        // Relies on loadInterstitial having created mStartAppAd, since onInvalidate sets the field
        // back to null.
        mStartAppAd.showAd(mAdTag, mInterstitialAdListener);
    }

    private StartAppAd.AdMode getAdMode(Map<String, Object> localExtras, Map<String, String> serverExtras) {
        // AUTOMATIC stays in place when neither source names a known mode.
        StartAppAd.AdMode adMode = StartAppAd.AdMode.AUTOMATIC;

        // first check ad mode in server extras
        if (serverExtras.containsKey(KEY_AD_MODE)) {
            String mode = serverExtras.get(KEY_AD_MODE);
            // Matching ignores case. An unrecognised string leaves the current mode unchanged.
            if (mode.equalsIgnoreCase("AdMode.FULLPAGE")) {
                adMode = StartAppAd.AdMode.FULLPAGE;
            } else if (mode.equalsIgnoreCase("AdMode.OFFERWALL")) {
                adMode = StartAppAd.AdMode.OFFERWALL;
            } else if (mode.equalsIgnoreCase("AdMode.AUTOMATIC")) {
                adMode = StartAppAd.AdMode.AUTOMATIC;
            }
        }
        // then check ad mode in local extras, which overrides the server value
        if (localExtras.containsKey("startAppExtras")) {
            // The cast throws ClassCastException unless the value is a StartAppInterstitialExtras.
            StartAppAd.AdMode extrasAdMode = ((StartAppInterstitialExtras) localExtras.get("startAppExtras")).getAdMode();
            if (extrasAdMode != null) {
                adMode = extrasAdMode;
            }
        }
        return adMode;
    }

    @Override
    protected void onInvalidate() {
        AdvertiserLogger.log(LOG_TAG, "invalidate interstitial");
        // Only drops the ad reference; both listeners stay stored.
        mStartAppAd = null;
    }

    private class InterstitialEventListener implements AdDisplayListener, AdEventListener {

        private boolean clicked = false;

        @Override
        public void onReceiveAd(Ad ad) {
            AdvertiserLogger.log(LOG_TAG, "interstitial ad loaded");
            mCustomEventInterstitialListener.onInterstitialLoaded();
        }

        @Override
        public void onFailedToReceiveAd(Ad ad) {
            AdvertiserLogger.log(LOG_TAG, "interstitial ad failed to load");
            mCustomEventInterstitialListener.onInterstitialFailed(MoPubErrorCode.NETWORK_NO_FILL);
        }

        @Override
        public void adHidden(Ad ad) {
            AdvertiserLogger.log(LOG_TAG, "interstitial ad dismissed");
            mCustomEventInterstitialListener.onInterstitialDismissed();
        }

        @Override
        public void adDisplayed(Ad ad) {
            AdvertiserLogger.log(LOG_TAG, "interstitial ad shown");
            mCustomEventInterstitialListener.onInterstitialShown();
        }

        @Override
        public void adClicked(Ad ad) {
            if (clicked) {
                AdvertiserLogger.log(LOG_TAG, "interstitial ad already clicked - skip");
                return;
            }
            // The flag is set before forwarding, so only the first click on this ad reaches MoPub.
            clicked = true;
            AdvertiserLogger.log(LOG_TAG, "interstitial ad clicked");
            mCustomEventInterstitialListener.onInterstitialClicked();
        }

        @Override
        public void adNotDisplayed(Ad ad) {
            AdvertiserLogger.log(LOG_TAG, "interstitial ad failed to display");
            // A display failure goes through the same failure callback as a load failure, but with
            // UNSPECIFIED instead of NETWORK_NO_FILL.
            mCustomEventInterstitialListener.onInterstitialFailed(MoPubErrorCode.UNSPECIFIED);
        }
    }
}
