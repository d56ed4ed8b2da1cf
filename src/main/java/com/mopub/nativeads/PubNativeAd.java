/*
 * Adapts a PubNative native ad request to MoPub's static native ad model. loadNativeAd picks the
 * application token from the server extras, then creates a PubnativeNativeAd and starts its
 * request. If neither token key is present, it fails with a configuration error instead. The
 * PubnativeNativeAd is both the MoPub ad and the PubNative request listener. On success it copies
 * the first returned ad's fields into itself, pre-caches its images and then reports the ad as
 * loaded. On request failure or an empty result it reports the matching error code. After
 * rendering, impressions and clicks go through MoPub's ImpressionTracker and NativeClickHandler.
 */
package com.mopub.nativeads;

import android.content.Context;
import android.support.annotation.Keep;
import android.util.Log;
import android.view.View;

import com.brivirel.ads.advertiser.AdNetwork;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.pubnative.library.request.PubnativeRequest;
import net.pubnative.library.request.model.PubnativeAdModel;

@Keep
public class PubNativeAd extends CustomEventNative {

    /**
     * Debug and verbose messages under this tag are written only when Log.isLoggable allows that
     * level for it.
     */
    private static final String LOG_TAG = "MoPub";

    private static final String LOG_PREFIX = "PubNativeAd - ";

    /**
     * Application token parameter key
     */
    private static final String APPLICATION_TOKEN = "application_token";

    /**
     * Alternative application token parameter key
     */
    private static final String APP_TOKEN = "app_token";

    /**
     * Default ad count
     */
    private static final String DEFAULT_AD_COUNT = "1";

    public PubNativeAd() {

        if (Log.isLoggable(LOG_TAG, Log.DEBUG)) {
            Log.d(LOG_TAG, LOG_PREFIX + "constructor");
        }
    }

    @Override
    protected void loadNativeAd(Context context,
                                CustomEventNativeListener customEventNativeListener,
                                Map<String, Object> localExtras,
                                Map<String, String> serverExtras) {

        if (Log.isLoggable(LOG_TAG, Log.DEBUG)) {
            Log.d(LOG_TAG, LOG_PREFIX + "loadNativeAd");
        }

        // Either key is enough to start a request. When both are present, application_token is
        // used unless its value is null.
        if (serverExtras.containsKey(APPLICATION_TOKEN)
                || serverExtras.containsKey(APP_TOKEN)) {

            String applicationToken;
            // Example: {"application_token": null, "app_token": "abc"} passes the check above and
            // yields "abc" here, while {"application_token": "xyz", "app_token": "abc"} yields
            // "xyz".
            if (serverExtras.get(APPLICATION_TOKEN) != null) {
                applicationToken = serverExtras.get(APPLICATION_TOKEN);
            } else {
                applicationToken = serverExtras.get(APP_TOKEN);
            }

            PubnativeNativeAd pubnativeNativeAd = new PubnativeNativeAd(context, applicationToken,
                    new ImpressionTracker(context),
                    new NativeClickHandler(context),
                    customEventNativeListener);

            // No reference is kept here. The request's listener callbacks on pubnativeNativeAd
            // carry the result back to the MoPub listener.
            pubnativeNativeAd.requestAd();
        } else {
            if (Log.isLoggable(LOG_TAG, Log.DEBUG)) {
                Log.d(LOG_TAG, LOG_PREFIX + "failed to parse adapter parameters");
            }
            // This branch is reached when neither token key is present, so no network request is
            // made.
            customEventNativeListener.onNativeAdFailed(NativeErrorCode.NATIVE_ADAPTER_CONFIGURATION_ERROR);
        }
    }

    public static class PubnativeNativeAd extends StaticNativeAd implements PubnativeRequest.Listener {

        private final Context context;
        private final String applicationToken;
        private final CustomEventNativeListener listener;
        private final ImpressionTracker impressionTracker;
        private final NativeClickHandler clickHandler;
        /**
         * Null until a successful response arrives, then set to the first model in the returned
         * list.
         */
        private PubnativeAdModel ad;

        public PubnativeNativeAd(Context context,
                                 String applicationToken,
                                 ImpressionTracker impressionTracker,
                                 NativeClickHandler clickHandler,
                                 CustomEventNativeListener listener) {

            this.context = context.getApplicationContext();
            this.applicationToken = applicationToken;
            this.impressionTracker = impressionTracker;
            this.clickHandler = clickHandler;
            this.listener = listener;
        }

        /**
         * Asks for a single ad (adcount "1") with the stored token. start reports back to this
         * object through onPubnativeRequestSuccess or onPubnativeRequestFailed.
         */
        void requestAd() {
            if (Log.isLoggable(LOG_TAG, Log.DEBUG)) {
                Log.d(LOG_TAG, LOG_PREFIX + "loadAd");
            }

            PubnativeRequest request = new PubnativeRequest();
            request.setParameter("apptoken", applicationToken);
            request.setParameter("adcount", DEFAULT_AD_COUNT);
            request.setParameter("gid", "1010576");

            request.start(context, PubnativeRequest.Endpoint.NATIVE, this);
        }

        @Override
        public void handleClick(View view) {
            notifyAdClicked();
            // The destination is the click URL stored in onPubnativeRequestSuccess.
            clickHandler.openClickDestinationUrl(getClickDestinationUrl(), view);
        }

        @Override
        public void prepare(final View view) {
            // Registering the view lets the tracker call recordImpression and the click handler
            // call handleClick for this ad.
            impressionTracker.addView(view, this);
            clickHandler.setOnClickListener(view, this);
            view.setTag(AdNetwork.PUBNATIVE);
        }

        @Override
        public void clear(View view) {
            // The view is detached from the tracker and the click handler before the base class
            // clears its own state.
            impressionTracker.removeView(view);
            clickHandler.clearOnClickListener(view);
            super.clear(view);
        }

        @Override
        public void recordImpression(View view) {
            // Only MoPub is told of the impression. Nothing is sent to PubNative here.
            notifyAdImpressed();
        }

        @Override
        public void destroy() {
            setNativeEventListener(null);
            impressionTracker.destroy();
            super.destroy();
        }

        @Override
        public void onPubnativeRequestSuccess(PubnativeRequest request,
                                              List<PubnativeAdModel> ads) {

            if (Log.isLoggable(LOG_TAG, Log.DEBUG)) {
                Log.d(LOG_TAG, LOG_PREFIX + "onAdRequestStarted");
            }

            // A null or empty list is treated as a response without ads, not as a request failure.
            if (ads == null || ads.isEmpty()) {
                listener.onNativeAdFailed(NativeErrorCode.EMPTY_AD_RESPONSE);
                return;
            }

            // Only the first model is used, and any further ads in the list are ignored. It is
            // kept in the ad field.
            ad = ads.get(0);
            setClickDestinationUrl(ad.getClickUrl());
            setIconImageUrl(ad.getIconUrl());
            setMainImageUrl(ad.getBannerUrl());
            setCallToAction(ad.getCtaText());
            setTitle(ad.getTitle());
            setText(ad.getDescription());
            addExtra("star_rating_extra", ad.getRating());
            // The privacy icon of every PubNative ad links to MoPub's opt-out page.
            setPrivacyInformationIconClickThroughUrl("https://www.mopub.com/optout");

            // The main image goes first, then the icon, and null URLs are dropped. For example, a
            // null banner URL with icon "i" gives ["i"].
            final List<String> imageUrls = new ArrayList<String>();
            String mainImageUrl = getMainImageUrl();
            if (mainImageUrl != null)
                imageUrls.add(mainImageUrl);

            String iconImageUrl = getIconImageUrl();
            if (iconImageUrl != null)
                imageUrls.add(iconImageUrl);

            // Loaded is reported only after pre-caching succeeds. A caching failure is passed on
            // with the helper's own error code.
            NativeImageHelper.preCacheImages(context, imageUrls, new NativeImageHelper.ImageListener() {
                @Override
                public void onImagesCached() {
                    if (Log.isLoggable(LOG_TAG, Log.VERBOSE)) {
                        Log.v(LOG_TAG, LOG_PREFIX + "image cached");
                    }
                    listener.onNativeAdLoaded(PubnativeNativeAd.this);
                }

                @Override
                public void onImagesFailedToCache(NativeErrorCode errorCode) {
                    if (Log.isLoggable(LOG_TAG, Log.VERBOSE)) {
                        Log.v(LOG_TAG, LOG_PREFIX + "image failed to cache");
                    }
                    listener.onNativeAdFailed(errorCode);
                }
            });
        }

        @Override
        public void onPubnativeRequestFailed(PubnativeRequest request, Exception exception) {

            if (Log.isLoggable(LOG_TAG, Log.DEBUG)) {
                Log.d(LOG_TAG, LOG_PREFIX + "onAdRequestFailed");
            }

            // Any exception maps to UNSPECIFIED, and its details are neither logged nor passed on.
            listener.onNativeAdFailed(NativeErrorCode.UNSPECIFIED);
        }
    }
}
