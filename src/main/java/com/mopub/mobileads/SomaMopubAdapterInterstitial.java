/*
 * Adapts a Smaato interstitial to the MoPub custom-event interface. loadInterstitial checks the
 * publisher and ad space IDs in the server extras, then sets up one Interstitial with those IDs
 * and an optional location. It registers this object as the Interstitial's listener and starts an
 * asynchronous load. Smaato then calls the InterstitialAdListener methods; each one posts to a
 * main-looper Handler and passes the event to the MoPub listener saved during loading.
 * showInterstitial and every callback depend on loadInterstitial having run first, because that
 * method creates the Handler and stores the listener.
 */
package com.mopub.mobileads;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Keep;

import com.brivirel.ads.advertiser.logging.AdvertiserLogger;
import com.smaato.soma.debug.Debugger;
import com.smaato.soma.interstitial.Interstitial;
import com.smaato.soma.interstitial.InterstitialAdListener;

import java.util.Locale;
import java.util.Map;

@Keep
public class SomaMopubAdapterInterstitial extends CustomEventInterstitial implements InterstitialAdListener {

    private static final String LOG_TAG = "SmaatoInterstitial";
    // extras keys
    private static final String PUBLISHER_ID = "publisherId";
    private static final String AD_SPACE_ID = "adSpaceId";
    /**
     * Key in the local extras whose value, when present, is cast to android.location.Location.
     */
    private static final String LOCATION = "location";
    // smaato sdk fields
    private Interstitial mInterstitial;
    // mopub callbacks
    private CustomEventInterstitialListener mInterstitialListener;

    /**
     * Bound to the main looper, so SDK callbacks and show requests run on the UI thread whatever
     * thread they arrive on.
     */
    private Handler mHandler;

    @Override
    protected void loadInterstitial(final Context context, final CustomEventInterstitialListener interstitialListener,
                                    final Map<String, Object> localExtras,
                                    final Map<String, String> serverExtras) {
        // set SDK debug level
        Debugger.setDebugMode(0);
        mHandler = new Handler(Looper.getMainLooper());

        mInterstitialListener = interstitialListener;

        // primary check
        if (serverExtras.containsKey(PUBLISHER_ID) && serverExtras.containsKey(AD_SPACE_ID)) {
            // Long.parseLong throws NumberFormatException for non-numeric text. An ID that is
            // present but malformed therefore escapes this method instead of reaching
            // onInterstitialFailed.
            final long publisherId = Long.parseLong(serverExtras.get(PUBLISHER_ID));
            final long adSpaceId = Long.parseLong(serverExtras.get(AD_SPACE_ID));
            AdvertiserLogger.log(LOG_TAG, String.format(Locale.ENGLISH, "received valid server extras - [publisherId = %s] and [adSpaceId = %s]", publisherId, adSpaceId));

            // create interstitial if it does not exist
            if (mInterstitial == null) {
                // Built from the application context and reused on later loads, so each load only
                // rewrites the settings below.
                mInterstitial = new Interstitial(context.getApplicationContext());
            }

            // apply user location if available
            Location location = null;
            if (localExtras.containsKey(LOCATION)) {
                // A value of any other type under this key makes the cast throw
                // ClassCastException. A null value passes the cast and is skipped by the check
                // below.
                location = (Location) localExtras.get(LOCATION);
            }

            if (location != null) {
                mInterstitial.getUserSettings().setLatitude(location.getLatitude());
                mInterstitial.getUserSettings().setLongitude(location.getLongitude());
            }

            mInterstitial.getAdSettings().setPublisherId(publisherId);
            mInterstitial.getAdSettings().setAdspaceId(adSpaceId);

            // The listener is attached before loading starts, so no load result can arrive without
            // a receiver.
            mInterstitial.setInterstitialAdListener(this);
            mInterstitial.asyncLoadNewBanner();
        } else {
            AdvertiserLogger.log(LOG_TAG, "received invalid server extras");
            mInterstitialListener.onInterstitialFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
        }
    }

    @Override
    protected void onInvalidate() {
        // The null check covers a load with bad extras, which never creates the interstitial.
        if (mInterstitial != null) mInterstitial.destroy();
    }

    @Override
    protected void showInterstitial() {
        // Assumes a successful loadInterstitial has set both mHandler and mInterstitial.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                AdvertiserLogger.log(LOG_TAG, "show interstitial ad");
                // If the ad is not ready, the show request is dropped and no MoPub callback fires.
                if (mInterstitial.isInterstitialReady()) {
                    mInterstitial.show();
                }
            }
        });
    }

    @Override
    public void onFailedToLoadAd() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                AdvertiserLogger.log(LOG_TAG, "interstitial ad failed to load");
                // This callback carries no reason, so every Smaato load failure maps to
                // UNSPECIFIED.
                mInterstitialListener.onInterstitialFailed(MoPubErrorCode.UNSPECIFIED);
            }
        });
    }

    @Override
    public void onReadyToShow() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                AdvertiserLogger.log(LOG_TAG, "interstitial ad loaded");
                mInterstitialListener.onInterstitialLoaded();
            }
        });
    }

    @Override
    public void onWillClose() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                AdvertiserLogger.log(LOG_TAG, "interstitial ad closed");
                mInterstitialListener.onInterstitialDismissed();
            }
        });
    }

    @Override
    public void onWillOpenLandingPage() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                AdvertiserLogger.log(LOG_TAG, "interstitial ad clicked");
                mInterstitialListener.onInterstitialClicked();
            }
        });
    }

    @Override
    public void onWillShow() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                AdvertiserLogger.log(LOG_TAG, "interstitial ad shown");
                mInterstitialListener.onInterstitialShown();
            }
        });
    }
}
