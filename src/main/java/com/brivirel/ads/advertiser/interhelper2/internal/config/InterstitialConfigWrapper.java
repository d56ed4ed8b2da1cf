/*
 * Reads typed interstitial settings out of a string map, falling back to defaults of enabled, 30
 * and 2 when a key is absent.
 */
package com.brivirel.ads.advertiser.interhelper2.internal.config;

import android.support.annotation.Keep;
import android.text.TextUtils;

import java.util.Map;

@Keep
public class InterstitialConfigWrapper {
    public static final String INTER_ADS_ENABLED = "inter_ads_enabled";
    public static final String ADS_SHOWS_INTERVAL = "ads_shows_interval";
    public static final String ADS_PER_SESSION = "ads_per_session";

    public static final boolean DEFAULT_INTER_ENABLED = true;
    public static final int DEFAULT_INTER_INTERVAL = 30;
    public static final int DEFAULT_INTER_SHOW_TIMES = 2;

    private final Map<String, String> mInterstitialConfig;

    public InterstitialConfigWrapper(Map<String, String> config) {
        mInterstitialConfig = config;
    }

    public boolean isInterAdsEnabled() {
        // Boolean.valueOf is true only for "true" in any case, so a missing key reads as enabled
        // but any other text, even "1", reads as disabled.
        return Boolean.valueOf(get(INTER_ADS_ENABLED, String.valueOf(DEFAULT_INTER_ENABLED)));
    }

    public int getInterInterval() {
        String interval = mInterstitialConfig.get(ADS_SHOWS_INTERVAL);
        // Integer.valueOf throws NumberFormatException for text that is not a whole number; only a
        // missing key gets the default.
        return interval != null ? Integer.valueOf(interval) : DEFAULT_INTER_INTERVAL;
    }

    public int getMaxInterAdShows() {
        String times = mInterstitialConfig.get(ADS_PER_SESSION);
        return times != null ? Integer.valueOf(times) : DEFAULT_INTER_SHOW_TIMES;
    }

    public String get(String key) {
        return mInterstitialConfig.get(key);
    }

    public String get(String key, String defValue) {
        String value = mInterstitialConfig.get(key);
        return value != null ? value : defValue;
    }

    public boolean hasAnyEventEnabled() {
        boolean isAnyEnabled = false;
        // ORs every entry except the master switch; non-boolean values such as an interval of "30"
        // count as false, and {"spot_a":"false","spot_b":"TRUE"} gives true.
        for (String key : mInterstitialConfig.keySet()) {
            if (!INTER_ADS_ENABLED.equals(key)) {
                isAnyEnabled |= Boolean.parseBoolean(get(key, String.valueOf(false)));
            }
        }
        return isAnyEnabled;
    }

    public boolean isSpotEnabled(String spot) {
        String event = mInterstitialConfig.get(spot);
        // Unlike isInterAdsEnabled this also accepts "1" after trimming; an empty spot name or
        // value gives false.
        return !TextUtils.isEmpty(spot)
                && !TextUtils.isEmpty(event)
                && (Boolean.valueOf(event) || event.trim().equals("1"));
    }
}
