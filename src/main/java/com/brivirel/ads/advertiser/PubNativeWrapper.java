/*
 * Adapts the HyBid SDK to the shared wrapper interface through a string-dispatched exec call. Its
 * actions cover initialisation with an app token, replacing the token, switching location updates,
 * turning on test mode and pushing GDPR consent. The private helpers are reachable only through
 * exec.
 */
package com.brivirel.ads.advertiser;

import android.app.Application;

import com.brivirel.ads.OptimizerConsentManager;
import com.brivirel.ads.OptimizerNetworkWrapper;

import net.pubnative.lite.sdk.HyBid;

public class PubNativeWrapper implements OptimizerNetworkWrapper {

    private void initSdk(Application application, String appToken) {
        HyBid.initialize(appToken, application);
    }

    private void setAppToken(String appToken) {
        HyBid.setAppToken(appToken);
    }

    /**
     * When GDPR does not apply, nothing is sent to HyBid, so any earlier grant or denial stays in
     * force.
     */
    private void updateConsent() {
        if(OptimizerConsentManager.gdprApplies()) {
            if(OptimizerConsentManager.canCollectInformation()) {
                HyBid.getUserDataManager().grantConsent();
            } else {
                HyBid.getUserDataManager().denyConsent();
            }
        }
    }

    private void setLocationReporting(boolean enabled) {
        if(enabled) {
            HyBid.getLocationManager().startLocationUpdates();
        } else {
            HyBid.getLocationManager().stopLocationUpdates();
        }
    }

    private void enableTestMode() {
        HyBid.setTestMode(true);
    }

    @Override
    public void exec(Object... args) {
        // The argument layout depends on the action: "init" expects an Application at index 1 and
        // a token at index 2, while the toggles expect one value at index 1.
        if(args != null && args.length > 0) {
            String action = (String) args[0];
            switch (action){
                case "init":
                    initSdk((Application) args[1], (String) args[2]);
                    break;
                case "setAppToken":
                    setAppToken((String) args[1]);
                    break;
                case "setReportLocation":
                    // The Boolean is unboxed here, so a null second argument throws a
                    // NullPointerException.
                    setLocationReporting((Boolean) args[1]);
                    break;
                case "enableTestAds":
                    enableTestMode();
                    break;
                case "updateConsent":
                    updateConsent();
                    break;
            }
        }
    }
}
