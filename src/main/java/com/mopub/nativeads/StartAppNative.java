/*
 * Adapts a StartApp native ad to MoPub's static native ad model. loadNativeAd hands the context
 * and extras to StartAppCustomEventUtils for setup and ad preferences, reads the ad tag, and
 * starts a load on a new StartAppStaticNativeAd. That object receives StartApp's load callbacks.
 * onReceiveAd takes the first ad for the tag, maps its fields, and reports the ad as loaded once
 * its images are cached. onFailedToReceiveAd maps the StartApp error to a MoPub code. Impressions
 * and clicks are reported both to MoPub and to the chosen StartApp ad details.
 */
package com.mopub.nativeads;

import android.content.Context;
import android.support.annotation.Keep;
import android.view.View;

import com.brivirel.ads.advertiser.logging.AdLogger;
import com.mopub.mobileads.StartAppCustomEventUtils;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Mopub's wrapper for the StartAppSDK
 *
 */

@Keep
public class StartAppNative extends CustomEventNative {

    private static final String LOG_TAG = "StartAppNative";
    private static final String KEY_AD_TAG = "adTag";
    private static final String APP_CTA = "Install";
    private static final String WEB_CTA = "Open";

    @Override
    protected void loadNativeAd(Context context, final CustomEventNativeListener customEventNativeListener, final Map<String, Object> localExtras, final Map<String, String> serverExtras) {
        StartAppCustomEventUtils.checkInit(context, serverExtras);
        NativeAdPreferences mAdPrefs = StartAppCustomEventUtils.extractNativeAdPrefs(localExtras, serverExtras);
        // adTag is null when the key is absent, and it is passed unchanged to getNativeAds when
        // the ad arrives.
        String adTag = serverExtras.get(KEY_AD_TAG);

        AdLogger.log(LOG_TAG, "create and load native ad");

        // The wrapper is created and loaded in one step, and its results reach MoPub through its
        // AdEventListener callbacks.
        new StartAppStaticNativeAd(context, mAdPrefs, customEventNativeListener, new ImpressionTracker(context), new NativeClickHandler(context), adTag).loadAd();
    }

    @Keep
    static class StartAppStaticNativeAd extends StaticNativeAd implements AdEventListener {

        private Context context;
        private NativeAdPreferences mAdPrefs;
        private CustomEventNativeListener mCustomEventNativeListener;
        private final ImpressionTracker mImpressionTracker;
        private final NativeClickHandler mNativeClickHandler;
        private StartAppNativeAd mNativeAd;
        /**
         * Set in onReceiveAd. recordImpression and handleClick call sendImpression and sendClick
         * on it, so they depend on a successful load having happened first.
         */
        private NativeAdDetails mAdDetails;
        private String mAdTagNative;


        StartAppStaticNativeAd(Context context, NativeAdPreferences mAdPrefs, CustomEventNativeListener mCustomEventNativeListener, ImpressionTracker mImpressionTracker, NativeClickHandler mNativeClickHandler, String adTagNative) {
            this.context = context;
            this.mAdPrefs = mAdPrefs;
            this.mCustomEventNativeListener = mCustomEventNativeListener;
            this.mImpressionTracker = mImpressionTracker;
            this.mNativeClickHandler = mNativeClickHandler;
            this.mAdTagNative = adTagNative;
            // Each wrapper creates and owns exactly one StartApp ad object.
            this.mNativeAd = new StartAppNativeAd(context);
        }

        void loadAd() {
            AdLogger.log(LOG_TAG, "native ad - load");
            mNativeAd.loadAd(mAdPrefs, this);
        }

        @Override
        public void recordImpression(View view) {
            AdLogger.log(LOG_TAG, "native ad - impressed");
            super.recordImpression(view);
            notifyAdImpressed();
            // The impression is reported to the base class, then to MoPub, and then to StartApp
            // with the stored context.
            this.mAdDetails.sendImpression(context);
        }

        @Override
        public void prepare(View view) {
            mImpressionTracker.addView(view, this);
            mNativeClickHandler.setOnClickListener(view, this);
        }

        @Override
        public void clear(View view) {
            mImpressionTracker.removeView(view);
            mNativeClickHandler.clearOnClickListener(view);
        }

        @Override
        public void handleClick(View view) {
            AdLogger.log(LOG_TAG, "native ad - clicked");
            notifyAdClicked();
            // The click goes to StartApp through sendClick. This method opens no destination URL
            // itself.
            this.mAdDetails.sendClick(context);
        }

        @Override
        public void onReceiveAd(Ad ad) {
            AdLogger.log(LOG_TAG, "native ad - loaded");
            // Takes the first ad stored under mAdTagNative.
            mAdDetails = mNativeAd.getNativeAds(mAdTagNative).get(0);

            setTitle(mAdDetails.getTitle());
            setText(mAdDetails.getDescription());
            // The call-to-action label is "Install" when the ad is for an app and "Open"
            // otherwise.
            setCallToAction(mAdDetails.isApp() ? APP_CTA : WEB_CTA);
            setMainImageUrl(mAdDetails.getImageUrl());
            setIconImageUrl(mAdDetails.getSecondaryImageUrl());
            setStarRating((double) mAdDetails.getRating());

            // Both URLs are added without null checks: the main image first, then the secondary
            // image that is also used as the icon.
            final List<String> imageUrls = new ArrayList<String>();
            imageUrls.add(mAdDetails.getImageUrl());
            imageUrls.add(mAdDetails.getSecondaryImageUrl());

            // Loaded is reported only after the images are cached. A caching failure is passed on
            // with its own error code.
            NativeImageHelper.preCacheImages(context, imageUrls, new NativeImageHelper.ImageListener() {

                @Override
                public void onImagesFailedToCache(NativeErrorCode errorCode) {
                    mCustomEventNativeListener.onNativeAdFailed(errorCode);
                }
                @Override
                public void onImagesCached() {
                    mCustomEventNativeListener.onNativeAdLoaded(StartAppStaticNativeAd.this);
                }
            });
        }

        @Override
        public void onFailedToReceiveAd(Ad ad) {
            AdLogger.log(LOG_TAG, "native ad - failed to load");
            // Calling equals on the literal also handles a null message. A null message, or any
            // text other than exactly "Empty Response", maps to UNSPECIFIED.
            if (("Empty Response").equals(ad.getErrorMessage())) {
                mCustomEventNativeListener.onNativeAdFailed(NativeErrorCode.NETWORK_NO_FILL);
            } else {
                mCustomEventNativeListener.onNativeAdFailed(NativeErrorCode.UNSPECIFIED);
            }
        }
    }
}
