/*
 * Adapts a myTarget native ad to MoPub's static native ad model. loadNativeAd reads the slot ID
 * from the server extras, builds the wrapper with a new impression tracker and click handler,
 * attaches a myTarget NativeAd and starts loading. The wrapper is also the myTarget listener.
 * onLoad copies the banner's fields into the StaticNativeAd, pre-caches the main and icon images,
 * and only then reports success to MoPub, while onNoAd reports no fill. After MoPub renders the
 * ad, prepare, recordImpression and handleClick pass view registration, impressions and clicks to
 * both MoPub and myTarget.
 */
package com.mopub.nativeads;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.brivirel.ads.advertiser.AdNetwork;
import com.my.target.nativeads.NativeAd;
import com.my.target.nativeads.banners.NativePromoBanner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyTargetMopubEventNative extends CustomEventNative {


    @Override
    protected void loadNativeAd(Context context, final CustomEventNativeListener listener, final Map<String, Object> localExtras, final Map<String, String> serverExtras) {
        Log.d("MyTarget Native", "Reached native adapter");
        // Integer.parseInt throws NumberFormatException when the "slotId" extra is absent or not a
        // decimal integer, so in that case the listener gets no callback.
        int slotID = Integer.parseInt(serverExtras.get("slotId"));

        Log.d("MyTarget Native", "Server Extras: Account ID:" + slotID);

        MyTargetStaticNativeAd myTargetStaticNativeAd = new MyTargetStaticNativeAd(context, new ImpressionTracker(context), new NativeClickHandler(context), listener);
        NativeAd nativeAd = new NativeAd(slotID, context);
        // setNativeAd must run before loadAd because it stores the ad and registers the wrapper as
        // its listener. Without it the load result could not reach onLoad or onNoAd.
        myTargetStaticNativeAd.setNativeAd(nativeAd);
        myTargetStaticNativeAd.loadAd();
    }

    static class MyTargetStaticNativeAd extends StaticNativeAd implements com.my.target.nativeads.NativeAd.NativeAdListener {
        private final Context context;
        private final CustomEventNativeListener listener;
        private final ImpressionTracker impressionTracker;
        private final NativeClickHandler clickHandler;
        /**
         * Null until setNativeAd is called. loadAd, prepare, handleClick and onLoad use it
         * directly, so it has to be attached before any of them runs.
         */
        private NativeAd nativeAd;

        MyTargetStaticNativeAd(Context context,
                               ImpressionTracker impressionTracker,
                               NativeClickHandler clickHandler,
                               CustomEventNativeListener listener) {

            // Only the application context is kept, and it is the context onLoad passes to image
            // pre-caching.
            this.context = context.getApplicationContext();
            this.impressionTracker = impressionTracker;
            this.clickHandler = clickHandler;
            this.listener = listener;

        }

        void setNativeAd(NativeAd nativeAd) {
            this.nativeAd = nativeAd;
            this.nativeAd.setListener(this);
        }

        void loadAd() {
            nativeAd.load();
        }


        @Override
        public void prepare(final View view) {
            // The same view is registered with myTarget and with MoPub's impression tracker and
            // click handler. MoPub can then drive recordImpression and handleClick for this ad.
            nativeAd.registerView(view);
            view.setTag(AdNetwork.MYTARGET);
            impressionTracker.addView(view, this);
            clickHandler.setOnClickListener(view, this);
        }

        @Override
        public void clear(View view) {
            super.clear(view);
            impressionTracker.clear();
            clickHandler.clearOnClickListener(view);
        }

        @Override
        public void destroy() {
            setNativeEventListener(null);
            impressionTracker.destroy();
            super.destroy();
        }

        @Override
        public void recordImpression(final View view) {
            // MoPub is notified first. myTarget's handleShow is then called only if an ad is
            // attached.
            notifyAdImpressed();
            if (nativeAd != null)
                nativeAd.handleShow();
        }

        @Override
        public void handleClick(View view) {
            notifyAdClicked();
            clickHandler.openClickDestinationUrl(getClickDestinationUrl(), view);
            nativeAd.handleClick(view);
        }

        @Override
        public void onLoad(NativeAd ad) {
            Log.d("MyTarget Native", "Native ad loaded");

            // The banner is read from the stored nativeAd, not from the callback argument. getIcon
            // and getImage must return non-null objects for the URL lookups below.
            final NativePromoBanner nativePromoBanner = nativeAd.getBanner();
            final Context context = this.context;

            setTitle(nativePromoBanner.getTitle());
            setText(nativePromoBanner.getDescription());
            setIconImageUrl(nativePromoBanner.getIcon().getUrl());
            setMainImageUrl(nativePromoBanner.getImage().getUrl());
            setCallToAction(nativePromoBanner.getCtaText());
            // The rating is widened to double for the star rating extra, and the disclaimer is
            // exposed as the promo text extra.
            addExtra("star_rating_extra", (double) nativePromoBanner.getRating());
            addExtra("promo_text_extra", nativePromoBanner.getDisclaimer());
            setPrivacyInformationIconClickThroughUrl("https://www.mopub.com/optout");

            // The main image goes first, then the icon, and null URLs are left out. For example, a
            // null main image and icon URL "i" give the list ["i"].
            final List<String> imageUrls = new ArrayList<String>();
            String mainImageUrl = getMainImageUrl();
            if (mainImageUrl != null)
                imageUrls.add(mainImageUrl);

            String iconImageUrl = getIconImageUrl();
            if (iconImageUrl != null)
                imageUrls.add(iconImageUrl);

            // MoPub hears of success only after every listed image is cached. A caching failure is
            // passed on with its own error code.
            NativeImageHelper.preCacheImages(context, imageUrls, new NativeImageHelper.ImageListener() {
                @Override
                public void onImagesCached() {
                    Log.v("MyTarget Native", "image cached");
                    listener.onNativeAdLoaded(MyTargetStaticNativeAd.this);
                }

                @Override
                public void onImagesFailedToCache(NativeErrorCode errorCode) {
                    Log.v("MyTarget Native", "image failed to cache");
                    listener.onNativeAdFailed(errorCode);
                }
            });
        }

        @Override
        public void onNoAd(String reason, NativeAd ad) {
            Log.d("MyTarget Native", "Native ad failed to load");
            // The reason string is not inspected, so every myTarget no-ad outcome becomes
            // NETWORK_NO_FILL.
            listener.onNativeAdFailed(NativeErrorCode.NETWORK_NO_FILL);
        }

        /**
         * Shows are reported to myTarget through handleShow in recordImpression, so this callback
         * does nothing.
         */
        @Override
        public void onShow(NativeAd ad) {
        }

        @Override
        public void onClick(NativeAd ad) {
            Log.d("MyTarget Native", "Native ad clicked");
        }
    }
}
