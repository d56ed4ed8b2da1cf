// Stand-in for the Smaato SDK class of the same name, which Maven Central does not serve.
// Only the members the project calls; it keeps the setting and loads no ads.
package com.smaato.sdk.core;

public final class SmaatoSdk {
    private static boolean gpsEnabled;

    private SmaatoSdk() {
    }

    public static void setGPSEnabled(boolean enabled) {
        gpsEnabled = enabled;
    }
}
