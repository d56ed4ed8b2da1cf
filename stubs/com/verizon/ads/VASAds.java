// Stand-in for the Verizon Ads SDK class of the same name, which Maven Central does not serve.
// Only the members the project calls; it keeps the settings and loads no ads.
package com.verizon.ads;

public final class VASAds {
    private static int logLevel;
    private static boolean locationEnabled;
    private static DataPrivacy dataPrivacy;

    private VASAds() {
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static void setLocationEnabled(boolean enabled) {
        locationEnabled = enabled;
    }

    public static void setDataPrivacy(DataPrivacy privacy) {
        dataPrivacy = privacy;
    }
}
