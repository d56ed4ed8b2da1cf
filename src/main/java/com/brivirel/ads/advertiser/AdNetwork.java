/*
 * Maps ad-network custom-event class names and network identifiers to a fixed set of network
 * constants, each carrying an identifier plus banner, interstitial, native and rewarded class
 * names. The static lookups strip a fully qualified class name down to its simple name, then scan
 * the constants in declaration order with a case-insensitive comparison. A lookup that finds no
 * match returns MOPUB rather than null.
 */
package com.brivirel.ads.advertiser;

public enum AdNetwork {

    /**
     * An empty string marks a format the network has no class for, so such a slot can only match a
     * lookup key that is itself empty.
     */
    MOPUB("mopub", "", "", "MoPubStaticNativeAd", "MoPubRewardedVideo"),
    MOPUB_HTML("mopub_html", "HtmlBanner", "HtmlInterstitial"),
    MOPUB_MRAID("mopub_mraid", "MraidBanner", "MraidInterstitial"),
    VERIZON("Verizon", "VerizonBanner", "VerizonInterstitial", "", "VerizonRewardedVideo"),
    ADMOB("admob", "GooglePlayServicesBanner", "GooglePlayServicesInterstitial", "GooglePlayServicesNative", "GooglePlayServicesRewardedVideo"),
    FACEBOOK("Facebook", "FacebookBanner", "FacebookInterstitial", "FacebookNative", "FacebookRewardedVideo"),
    A9("a9", "AmazonAd", "AmazonAdInterstitial"),
    UNITY("applifier", "UnityBanner", "UnityInterstitial", "", "UnityRewardedVideo"),
    SMAATO("smaato", "SMAMoPubSmaatoBannerAdapter", "SMAMoPubSmaatoInterstitialAdapter", "SmaatoMoPubNativeAdapter", "SMAMoPubSmaatoRewardedVideoAdapter"),
    /**
     * These three constants share the identifier "smaato", so getByValue("smaato") always resolves
     * to SMAATO, the first one declared.
     */
    SMAATO_MULTI("smaato", "", "SomaMopubMultiFormatInterstitialAdapter", "", ""),
    SMAATO_VIDEO("smaato", "", "SomaMopubVideoAdapter", "", ""),
    FYBER("Fyber", "FyberBanner", "FyberInterstitial", "", "FyberRewardedVideo"),
    APPNEXT_FULLSCREEN("appnext", "", "AppnextFullScreenVideo", "", ""),
    PUBNATIVE("pubnative", "HyBidMediationBannerCustomEvent", "HyBidMediationInterstitialCustomEvent", "", ""),
    VUNGLE("vungle", "VungleBanner", "VungleInterstitial", "", "VungleRewardedVideo"),
    IRONSOURCE("Ironsource", "", "IronSourceInterstitial", "", "IronSourceRewardedVideo"),
    PANGLE("Pangle", "PangolinAudienceAdBannerAdapter", "PangolinAudienceAdAdapterInterstitial", "", "PangolinAudienceAdRewardedVideoAdapter"),
    APPLOVIN("applovin", "AppLovinBanner", "AppLovinInterstitial", "", "AppLovinRewardedVideo");

    private String mValue;
    private String mBannerClassName;
    private String mInterClassName;
    private String mNativeClassName;
    private String mRewardedClassName;

    /**
     * Both shorter constructors chain into the five-argument one, filling the unlisted class-name
     * slots with empty strings rather than null, which keeps equalsIgnoreCase safe in the lookups.
     */
    AdNetwork(String value) {
        this(value, "", "");
    }

    AdNetwork(String value, String bannerClassName, String interClassName) {
        this(value, bannerClassName, interClassName, "", "");
    }

    AdNetwork(String value, String bannerClassName, String interClassName, String nativeClassName, String rewardedClassName) {
        mValue = value;
        mBannerClassName = bannerClassName;
        mInterClassName = interClassName;
        mNativeClassName = nativeClassName;
        mRewardedClassName = rewardedClassName;
    }

    public String getBannerClassName() {
        return mBannerClassName;
    }

    public String getInterClassName() {
        return mInterClassName;
    }

    public String getNativeClassName() {
        return mNativeClassName;
    }

    public String getRewardedClassName() {
        return mRewardedClassName;
    }

    public String getValue() {
        return mValue;
    }


    /**
     * The result runs from just after the last dot up to the first '$'. For example,
     * "com.x.FacebookBanner$Listener" gives "FacebookBanner", and a name with no dot starts at
     * index 0.
     */
    private static String extractClassName(String className) {
        if (className == null) {
            return null;
        }
        return className.substring(className.lastIndexOf(".") + 1,
                className.contains("$") ? className.indexOf("$") : className.length());
    }

    /**
     * A null input stays null after extraction, and equalsIgnoreCase(null) is false for every
     * constant, so the fallback MOPUB is returned.
     */
    public static AdNetwork getByBannerClassName(String className) {
        className = extractClassName(className);
        for (AdNetwork network : values()) {
            if (network.getBannerClassName().equalsIgnoreCase(className)) {
                return network;
            }
        }
        return MOPUB;
    }

    public static AdNetwork getByInterClassName(String className) {
        className = extractClassName(className);
        for (AdNetwork network : values()) {
            if (network.getInterClassName().equalsIgnoreCase(className)) {
                return network;
            }
        }
        return MOPUB;
    }

    public static AdNetwork getByNativeClassName(String className) {
        className = extractClassName(className);
        for (AdNetwork network : values()) {
            if (network.getNativeClassName().equalsIgnoreCase(className)) {
                return network;
            }
        }
        return MOPUB;
    }

    public static AdNetwork getByRewardedClassName(String className) {
        className = extractClassName(className);
        for (AdNetwork network : values()) {
            if (network.getRewardedClassName().equalsIgnoreCase(className)) {
                return network;
            }
        }
        return MOPUB;
    }

    /**
     * The value is not passed through extractClassName, so it must be the bare identifier; the
     * comparison ignores case, so "FACEBOOK" matches FACEBOOK.
     */
    public static AdNetwork getByValue(String value) {
        for (AdNetwork network : values()) {
            if (network.getValue().equalsIgnoreCase(value)) {
                return network;
            }
        }
        return MOPUB;
    }
}
