/*
 * Routes ad lifecycle events for five ad types into two sinks, the Adjust SDK and a
 * PlatformsAnalytics instance. Each public track method fixes the AdType and forwards to one of
 * five private report methods. Clicks and impressions go to both sinks using tokens from
 * TrackerAdjustConfig; closes, errors and requests go only to PlatformsAnalytics, and revenue goes
 * to both under the ILRD token. The tracker is a lazily created singleton whose collaborators are
 * set by init, which must run before any track call because every report method dereferences them.
 */
package com.brivirel.ads.advertiser;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.brivirel.ads.OptimizerLog;
import com.brivirel.ads.advertiser.analytics.PlatformsAnalytics;

import java.util.Map;

public class AnalyticsTracker
{

    private static AnalyticsTracker instance;


    /**
     * Supplies the Adjust event tokens; null until init runs.
     */
    private TrackerAdjustConfig adjustConfig;
    private PlatformsAnalytics platformsAnalytics;

    /**
     * Builds an Adjust event with the click token and three callback parameters, then forwards the
     * same event to PlatformsAnalytics. A null mediationName becomes "applovin" for both sinks,
     * and the mediation parameter is "applovin" in every case. Example: trackBannerClick(null,
     * "u1", x) sends adNetwork=applovin, adType=AdType.BANNER's value, mediation=applovin.
     */
    private void reportClick(AdType adType, String mediationName, String adUnitId, Object extra, Map params)
    {
        OptimizerLog.d("Tracker", "Track Click " + adType + " : " + mediationName);
        String adNetwork = mediationName != null ? mediationName : "applovin";
        AdjustEvent adjustEvent = new AdjustEvent(adjustConfig.getAdjustClickToken());
        adjustEvent.addCallbackParameter("adNetwork", adNetwork);
        adjustEvent.addCallbackParameter("adType", adType.getValue());
        adjustEvent.addCallbackParameter("mediation", "applovin");
        Adjust.trackEvent(adjustEvent);
        platformsAnalytics.trackClick(adNetwork, adUnitId, adType, extra, params);
    }

    /**
     * Closes reach only PlatformsAnalytics; Adjust receives no event here.
     */
    private void reportClose(AdType adType, String mediationName, String adUnitId, Object extra, Map params)
    {
        OptimizerLog.d("Tracker", "Track Close " + adType + " : " + mediationName);
        String adNetwork = mediationName != null ? mediationName : "applovin";
        platformsAnalytics.trackClose(adNetwork, adUnitId, adType, extra, params);
    }

    /**
     * Unlike the other report methods, the mediation name is passed through unchanged, so a null
     * name reaches trackError as null rather than "applovin".
     */
    private void reportError(AdType adType, String mediationName, int error, String adUnitId, Object extra, Map params)
    {
        OptimizerLog.d("Tracker", "Track Error " + adType);
        platformsAnalytics.trackError(mediationName, error, adUnitId, adType, extra, params);
    }

    /**
     * Mirrors reportClick with the impression token, so both Adjust events carry the same three
     * callback parameters.
     */
    private void reportImpression(AdType adType, String mediationName, String adUnitId, Object extra, Map params)
    {
        OptimizerLog.d("Tracker", "Track Impression " + adType + " : " + mediationName);
        String adNetwork = mediationName != null ? mediationName : "applovin";
        AdjustEvent impEvent = new AdjustEvent(adjustConfig.getAdjustImpressionToken());
        impEvent.addCallbackParameter("adNetwork", adNetwork);
        impEvent.addCallbackParameter("adType", adType.getValue());
        impEvent.addCallbackParameter("mediation", "applovin");
        Adjust.trackEvent(impEvent);
        platformsAnalytics.trackImpression(adNetwork, adUnitId, adType, extra, params);
    }

    /**
     * Requests take no mediation name and go only to PlatformsAnalytics.
     */
    private void reportRequest(AdType adType, String adUnitId, Object extra, Map params)
    {
        OptimizerLog.d("Tracker", "Track Request " + adType);
        platformsAnalytics.trackRequest(adUnitId, adType, extra, params);
    }


    /**
     * Double-checked creation: the unlocked check skips the lock once the instance exists, and the
     * second check inside the lock keeps two racing threads from each creating one.
     */
    public static AnalyticsTracker getInstance()
    {
        if (instance == null) {
            synchronized (AnalyticsTracker.class) {
                if (instance == null) {
                    instance = new AnalyticsTracker();
                }
            }
        }
        return instance;
    }

    /**
     * Overwrites both collaborators on each call, so a later init replaces the configuration for
     * every holder of the singleton.
     */
    public static void init(TrackerAdjustConfig config, PlatformsAnalytics platformsAnalytics)
    {
        AnalyticsTracker tracker = getInstance();
        tracker.adjustConfig = config;
        tracker.platformsAnalytics = platformsAnalytics;

    }

    @Keep
    public void trackAppOpenClick(String mediationName, String adUnitId, Object extra)
    {
        this.reportClick(AdType.APP_OPEN, mediationName, adUnitId, extra, null);
    }

    @Keep
    public void trackAppOpenClose(String mediationName, String adUnitId, Object extra)
    {
        this.reportClose(AdType.APP_OPEN, mediationName, adUnitId, extra, null);
    }

    @Keep
    public void trackAppOpenError(String mediationName, int error, String adUnitId, Object extra)
    {
        this.reportError(AdType.APP_OPEN, mediationName, error, adUnitId, extra, null);
    }

    @Keep
    public void trackAppOpenImp(String mediationName, String adUnitId, Object extra)
    {
        this.reportImpression(AdType.APP_OPEN, mediationName, adUnitId, extra, null);
    }

    @Keep
    public void trackAppOpenRequest(String adUnitId, Object extra)
    {
        this.reportRequest(AdType.APP_OPEN, adUnitId, extra, null);
    }

    /**
     * Banner and native have no close methods; only app-open, interstitial and rewarded report
     * closes.
     */
    @Keep
    public void trackBannerClick(String mediationName, String adUnitId, Object extra)
    {
        this.reportClick(AdType.BANNER, mediationName, adUnitId, extra, null);
    }

    @Keep
    public void trackBannerError(String mediationName, int error, String adUnitId, Object extra)
    {
        this.reportError(AdType.BANNER, mediationName, error, adUnitId, extra, null);
    }

    @Keep
    public void trackBannerImp(String mediationName, String adUnitId, Object extra)
    {
        this.reportImpression(AdType.BANNER, mediationName, adUnitId, extra, null);
    }

    @Keep
    public void trackBannerRequest(String adUnitId, Object extra)
    {
        this.reportRequest(AdType.BANNER, adUnitId, extra, null);
    }

    /**
     * Interstitial is the only type whose methods forward a caller-supplied params map, which may
     * be null.
     */
    @Keep
    public void trackInterClick(String mediationName, String adUnitId, Object extra, @Nullable Map<String, Object> params)
    {
        this.reportClick(AdType.INTERSTITIAL, mediationName, adUnitId, extra, params);
    }

    @Keep
    public void trackInterClose(String mediationName, String adUnitId, Object extra, @Nullable Map<String, Object> params)
    {
        this.reportClose(AdType.INTERSTITIAL, mediationName, adUnitId, extra, params);
    }

    @Keep
    public void trackInterError(String mediationName, int error, String adUnitId, Object extra, @Nullable Map<String, Object> params)
    {
        this.reportError(AdType.INTERSTITIAL, mediationName, error, adUnitId, extra, params);
    }

    @Keep
    public void trackInterImp(String mediationName, String adUnitId, Object extra, @Nullable Map<String, Object> params)
    {
        this.reportImpression(AdType.INTERSTITIAL, mediationName, adUnitId, extra, params);
    }

    @Keep
    public void trackInterRequest(String adUnitId, Object extra, @Nullable Map<String, Object> params)
    {
        this.reportRequest(AdType.INTERSTITIAL, adUnitId, extra, params);
    }

    @Keep
    public void trackNativeClick(String mediationName, String adUnitId, Object extra)
    {
        this.reportClick(AdType.NATIVE, mediationName, adUnitId, extra, null);
    }

    @Keep
    public void trackNativeError(String mediationName, int error, String adUnitId, Object extra)
    {
        this.reportError(AdType.NATIVE, mediationName, error, adUnitId, extra, null);
    }

    @Keep
    public void trackNativeImp(String mediationName, String adUnitId, Object extra)
    {
        this.reportImpression(AdType.NATIVE, mediationName, adUnitId, extra, null);
    }

    @Keep
    public void trackNativeRequest(String adUnitId, Object extra)
    {
        this.reportRequest(AdType.NATIVE, adUnitId, extra, null);
    }

    /**
     * Revenue bypasses the report helpers: the raw revenue string goes to Adjust as the
     * ad_revenue_payload parameter of an ILRD-token event, and to PlatformsAnalytics.trackIlrd
     * together with extra.
     */
    @Keep
    public void trackRevenue(String revenue, Object extra) {
        OptimizerLog.d("Tracker", "Track revenue " + revenue);
        AdjustEvent adjustEvent = new AdjustEvent(adjustConfig.getIlrdAdjustEventToken());
        adjustEvent.addCallbackParameter("ad_revenue_payload", revenue);
        Adjust.trackEvent(adjustEvent);
        platformsAnalytics.trackIlrd(revenue, extra);
    }

    @Keep
    public void trackRewardedClick(String mediationName, String adUnitId, Object extra)
    {
        this.reportClick(AdType.REWARDED, mediationName, adUnitId, extra, null);
    }

    @Keep
    public void trackRewardedClose(String mediationName, String adUnitId, Object extra)
    {
        this.reportClose(AdType.REWARDED, mediationName, adUnitId, extra, null);
    }

    @Keep
    public void trackRewardedError(String mediationName, int error, String adUnitId, Object extra)
    {
        this.reportError(AdType.REWARDED, mediationName, error, adUnitId, extra, null);
    }

    @Keep
    public void trackRewardedImp(String mediationName, String adUnitId, Object extra)
    {
        this.reportImpression(AdType.REWARDED, mediationName, adUnitId, extra, null);
    }

    @Keep
    public void trackRewardedRequest(String adUnitId, Object extra)
    {
        this.reportRequest(AdType.REWARDED, adUnitId, extra, null);
    }
}
