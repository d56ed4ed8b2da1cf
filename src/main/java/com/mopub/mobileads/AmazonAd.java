/*
 * Adapts a banner from the Amazon ads SDK to the MoPub custom event contract. loadBanner resolves
 * an app key, from server extras first and otherwise from the manifest meta-data entry
 * amazon_ads_app_id. If no key is found it fails at once with a configuration error; otherwise it
 * builds an AdLayout with this object as its listener and starts a load. The SDK reports back
 * through the AdListener methods, which forward load, failure and expand events to the stored
 * bannerListener. Those callbacks use the bannerListener and adLayout fields that loadBanner sets,
 * so loadBanner must run first.
 */
package com.mopub.mobileads;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdListener;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.AdSize;
import com.amazon.device.ads.AdTargetingOptions;
import com.mopub.common.util.Views;

import com.brivirel.ads.advertiser.logging.AdvertiserLog;

import java.util.Map;

public class AmazonAd extends CustomEventBanner implements AdListener {

    private AdLayout adLayout;
    private CustomEventBannerListener bannerListener;

    @Override
    protected void loadBanner(Context context, CustomEventBannerListener customEventBannerListener,
                              Map<String, Object> localExtras, Map<String, String> serverExtras) {
        bannerListener = customEventBannerListener;

        String appKey = null;
        // A key present in server extras wins even when its value is empty. The manifest is then
        // not read, and the blank check below rejects it.
        if (serverExtras.containsKey("appKey")) {
            appKey = serverExtras.get("appKey");
        } else {
            // A missing meta-data bundle or missing entry throws on dereference; that is caught
            // and logged, leaving appKey null.
            try {
                ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                appKey = ai.metaData.get("amazon_ads_app_id").toString();
            } catch (Throwable t) {
                AdvertiserLog.log("AmazonBanner", "Could not find amazon_ads_app_id in meta-data in Android manifest", t);
            }
        }

        // In case app key is empty or not appear at all
        if (appKey == null || appKey.trim().length() == 0) {
            // A whitespace-only key such as "  " trims to length 0 and lands here, returning
            // before any SDK or layout call.
            AdvertiserLog.log("AmazonBanner", "banner ad - app_id is missing");
            bannerListener.onBannerFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
            return;
        }

        // Initialize the AdRegistration
        AdRegistration.setAppKey(appKey);

        //Instantiate the banner ad
        FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        adLayout = new AdLayout(context, AdSize.g);
        adLayout.setLayoutParams(layout);
        //Listen to ad events
        adLayout.setListener(this);
        //Call loadAd
        AdTargetingOptions adOptions = new AdTargetingOptions();
        // The outcome comes back through onAdLoaded or onAdFailedToLoad on this object.
        adLayout.loadAd(adOptions);
    }

    //Clean up the ad
    @Override
    public void onInvalidate() {
        // The null check covers an invalidate that follows the missing-key return, where no layout
        // was made.
        if (adLayout != null) {
            adLayout.destroy();
            adLayout.setListener(null);
        }

        Views.removeFromParent(adLayout);
    }

    @Override
    public void onAdLoaded(Ad ad, AdProperties adProperties) {
        AdvertiserLog.log("AmazonBanner", "banner ad - loaded successfully");
        bannerListener.onBannerLoaded(adLayout);
    }

    @Override
    public void onAdFailedToLoad(Ad ad, AdError adError) {
        // CUSTOM is the fallback value; the switch replaces it for the four codes it knows.
        MoPubErrorCode mpErrorCode = MoPubErrorCode.CUSTOM;
        switch (adError.getCode()) {
            // INTERNAL_ERROR and NETWORK_ERROR both map to NETWORK_INVALID_STATE, so the listener
            // can't tell them apart.
            case INTERNAL_ERROR:
                mpErrorCode = MoPubErrorCode.NETWORK_INVALID_STATE;
                break;
            case NO_FILL:
                mpErrorCode = MoPubErrorCode.NETWORK_NO_FILL;
                break;
            case NETWORK_ERROR:
                mpErrorCode = MoPubErrorCode.NETWORK_INVALID_STATE;
                break;
            case NETWORK_TIMEOUT:
                mpErrorCode = MoPubErrorCode.NETWORK_TIMEOUT;
                break;
            default:
                // For any other code, the SDK message and the ordinal of its code are written onto
                // the CUSTOM constant itself before it is reported.
                mpErrorCode.setMessage(adError.getMessage());
                mpErrorCode.setErrorCode(adError.getCode().ordinal());

        }

        AdvertiserLog.log("AmazonBanner", "banner ad failed to load " + mpErrorCode.getMessage());
        bannerListener.onBannerFailed(mpErrorCode);
    }

    @Override
    public void onAdExpanded(Ad ad) {
        // An expand of the ad is reported to MoPub as a click; no expanded event is sent.
        AdvertiserLog.log("AmazonBanner", "banner ad - clicked");
        bannerListener.onBannerClicked();
    }

    @Override
    public void onAdCollapsed(Ad ad) {
        // Collapse and dismiss are only logged; nothing reaches the listener.
        AdvertiserLog.log("AmazonBanner", "banner ad - collapsed");
    }

    @Override
    public void onAdDismissed(Ad ad) {
        AdvertiserLog.log("AmazonBanner", "banner ad - dismissed");
    }
}
