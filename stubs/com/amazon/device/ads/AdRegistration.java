// Stand-in for the Amazon Publisher Services (APS/DTB) SDK class of the same name, which Maven Central does not serve.
// Only the members the project calls; it registers nothing with Amazon and loads no bids.
package com.amazon.device.ads;

import android.content.Context;

public final class AdRegistration {
    private static AdRegistration instance;
    private static boolean testing;
    private static boolean geoLocation;
    private static MRAIDPolicy mraidPolicy;
    private static DTBAdNetworkInfo adNetworkInfo;

    private final String appKey;

    private AdRegistration(String appKey) {
        this.appKey = appKey;
    }

    public static synchronized AdRegistration getInstance(String appKey, Context context) {
        if (instance == null || !instance.appKey.equals(appKey)) {
            instance = new AdRegistration(appKey);
        }
        return instance;
    }

    public static synchronized boolean isInitialized() {
        return instance != null;
    }

    public static void setAdNetworkInfo(DTBAdNetworkInfo info) {
        adNetworkInfo = info;
    }

    public static void useGeoLocation(boolean enabled) {
        geoLocation = enabled;
    }

    public static void setMRAIDPolicy(MRAIDPolicy policy) {
        mraidPolicy = policy;
    }

    public static void enableTesting(boolean enabled) {
        testing = enabled;
    }
}
