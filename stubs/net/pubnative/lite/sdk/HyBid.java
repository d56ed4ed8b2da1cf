// Stand-in for the HyBid (Verve / PubNative) SDK class of the same name, which Maven Central does not serve.
// Only the members the project calls; it keeps the settings and loads no ads.
package net.pubnative.lite.sdk;

import android.app.Application;

import net.pubnative.lite.sdk.location.HyBidLocationManager;

public final class HyBid {
    private static String appToken;
    private static boolean testMode;
    private static final UserDataManager userDataManager = new UserDataManager();
    private static final HyBidLocationManager locationManager = new HyBidLocationManager();

    private HyBid() {
    }

    public static void initialize(String token, Application application) {
        appToken = token;
    }

    public static void setAppToken(String token) {
        appToken = token;
    }

    public static void setTestMode(boolean enabled) {
        testMode = enabled;
    }

    public static UserDataManager getUserDataManager() {
        return userDataManager;
    }

    public static HyBidLocationManager getLocationManager() {
        return locationManager;
    }
}
