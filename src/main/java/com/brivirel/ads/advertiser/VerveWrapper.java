/*
 * Forwards two commands to the HyBid SDK: "enableTestAds" turns on test mode, and
 * "setReportLocation" starts or stops location updates according to the Boolean in args[1].
 */
package com.brivirel.ads.advertiser;

import com.brivirel.ads.OptimizerNetworkWrapper;

import net.pubnative.lite.sdk.HyBid;
import net.pubnative.lite.sdk.location.HyBidLocationManager;

public class VerveWrapper implements OptimizerNetworkWrapper {

    @Override
    public void exec(Object... args) {
        if (args == null || args.length < 1) {
            return;
        }
        String method = (String) args[0];
        switch (method) {
            case "enableTestAds":
                enableTestMode();
                break;
            case "setReportLocation" :
                // The Boolean is unboxed, so null throws NullPointerException.
                setLocationReporting((Boolean) args[1]);
                break;
        }
    }

    private void enableTestMode() {
        HyBid.setTestMode(true);
    }

    private void setLocationReporting(boolean report) {
        HyBidLocationManager manager = HyBid.getLocationManager();
        // Without a location manager the request is dropped without error.
        if (manager == null) {
            return;
        }
        if (report) {
            manager.startLocationUpdates();
        } else {
            manager.stopLocationUpdates();
        }
    }
}
