/*
 * Adapts a StartApp banner to the MoPub custom-event banner interface. loadBanner reads an
 * optional size in dp from the server extras and converts it to pixels. It then starts the
 * StartApp SDK through StartAppCustomEventUtils, builds a banner view whose type comes from the
 * server or local extras, and gives that view the computed size. SDK events reach the private
 * BannerEventListener, which forwards the load, a failure or the first click to the MoPub listener
 * stored by loadBanner.
 */
package com.mopub.mobileads;

import android.content.Context;
import android.support.annotation.Keep;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.brivirel.ads.advertiser.logging.AdvertiserLogger;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.ads.banner.BannerListener;
import com.startapp.android.publish.ads.banner.bannerstandard.BannerStandard;
import com.startapp.android.publish.common.model.AdPreferences;

import java.util.Map;

@Keep
public class StartAppBanner extends CustomEventBanner {

    private final static String LOG_TAG = "StartAppBanner";
    private final static String AD_WIDTH_KEY = "adWidth";
    private final static String AD_HEIGHT_KEY = "adHeight";
    private final static String BANNER_MODE_KEY = "bannerMode";
    /**
     * Default size in dp, used when either dimension is missing from the server extras.
     */
    private final static int DEFAULT_BANNER_WIDTH = 320;
    private final static int DEFAULT_BANNER_HEIGHT = 50;

    private View mStartAppBannerView;

    private CustomEventBannerListener mBannerListener;

    @Override
    protected void loadBanner(Context context,
                              CustomEventBannerListener customEventBannerListener,
                              Map<String, Object> localExtras,
                              Map<String, String> serverExtras) {

        mBannerListener = customEventBannerListener;

        int adHeight = DEFAULT_BANNER_HEIGHT;
        int adWidth = DEFAULT_BANNER_WIDTH;

        // primary check
        if (serverExtras.containsKey(AD_HEIGHT_KEY) && serverExtras.containsKey(AD_WIDTH_KEY)) {
            adHeight = Integer.parseInt(serverExtras.get(AD_HEIGHT_KEY));
            adWidth = Integer.parseInt(serverExtras.get(AD_WIDTH_KEY));
        }

        // convert size from dp to pixels
        final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // TypedValue.applyDimension multiplies dp by the screen density. For example, at density
        // 2.0 the default 320 by 50 dp becomes 640 by 100 pixels, and Math.round turns the float
        // into whole pixels.
        adWidth = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, adWidth, metrics));
        adHeight = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, adHeight, metrics));

        ViewGroup.LayoutParams layout = new ViewGroup.LayoutParams(adWidth, adHeight);

        //init SDK
        StartAppCustomEventUtils.checkInit(context, serverExtras);
        final AdPreferences adPreferences = StartAppCustomEventUtils.extractAdPrefs(localExtras);

        AdvertiserLogger.log(LOG_TAG, "create and load banner");
        // A fresh listener is made for each load, so the click guard starts over for each new
        // banner.
        mStartAppBannerView = createBannerView(context, adPreferences, localExtras, serverExtras, new BannerEventListener());
        mStartAppBannerView.setLayoutParams(layout);
    }

    private View createBannerView(Context context, AdPreferences adPreferences, Map<String, Object> localExtras,
                                  Map<String, String> serverExtras, BannerListener listener) {

        // This plain Banner, the same type the AUTO cases build, is the fallback. It is kept when
        // no mode is given or the mode string matches nothing.
        View banner = new Banner(context, adPreferences, listener);

        // first check bannerMode in server extras cause higher priority
        if (serverExtras.containsKey(BANNER_MODE_KEY)) {
            String adMode = serverExtras.get(BANNER_MODE_KEY);
            // Matching ignores case, so "bannermode.standard" also selects BannerStandard.
            if (adMode.equalsIgnoreCase("BannerMode.STANDARD")) {
                banner = new BannerStandard(context, adPreferences, listener);
            } else if (adMode.equalsIgnoreCase("BannerMode.THREED")) {
                banner = StartAppCustomEventUtils.Banner3Dcreate(context, adPreferences, listener);
            } else if (adMode.equalsIgnoreCase("BannerMode.AUTO")) {
                banner = new Banner(context, adPreferences, listener);
            }
        } else if (localExtras.containsKey("startAppExtras")) {
            // then check bannerMode in local extras
            StartAppBannerExtras extras = (StartAppBannerExtras) localExtras.get("startAppExtras");
            if (extras.getBannerMode() != null) {
                // A null mode is filtered out above because a switch on a null enum throws
                // NullPointerException.
                switch (extras.getBannerMode()) {
                    case AUTO:
                        banner = new Banner(context, adPreferences, listener);
                        break;
                    case STANDARD:
                        banner = new BannerStandard(context, adPreferences, listener);
                        break;
                    case THREED:
                        banner = StartAppCustomEventUtils.Banner3Dcreate(context, adPreferences, listener);
                        break;
                }
            }
        }

        return banner;
    }

    @Override
    protected void onInvalidate() {
        // Only drops the view reference; the stored MoPub listener stays in place.
        mStartAppBannerView = null;
    }

    private class BannerEventListener implements BannerListener {

        private boolean clicked = false;

        @Override
        public void onReceiveAd(View arg0) {
            AdvertiserLogger.log(LOG_TAG, "banner ad loaded successfully");
            // Forwards the view supplied by the SDK callback.
            mBannerListener.onBannerLoaded(arg0);
        }

        @Override
        public void onFailedToReceiveAd(View arg0) {
            AdvertiserLogger.log(LOG_TAG, "banner failed to load");
            // Every load failure is reported to MoPub as no fill.
            mBannerListener.onBannerFailed(MoPubErrorCode.NETWORK_NO_FILL);
        }

        @Override
        public void onClick(View arg0) {
            // Only the first click on a banner reaches MoPub. The flag is set after forwarding, so
            // repeated clicks are logged and ignored.
            if (clicked) {
                AdvertiserLogger.log(LOG_TAG, "banner ad already clicked - skip");
                return;
            }
            AdvertiserLogger.log(LOG_TAG, "banner ad click");
            mBannerListener.onBannerClicked();
            clicked = true;
        }
    }
}
