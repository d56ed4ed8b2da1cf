/*
 * Adapts the AppLovin SDK to the shared wrapper interface. A string action in the first argument
 * selects SDK initialisation or a consent update, and both take a Context as the second argument.
 */
package com.brivirel.ads.advertiser;

import android.content.Context;

import com.brivirel.ads.OptimizerConsentManager;
import com.brivirel.ads.OptimizerNetworkWrapper;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinWrapper implements OptimizerNetworkWrapper {
    public void initSdk(Context context) {
        AppLovinSdk.initializeSdk(context);
    }

    public void updateConsent(Context context) {
        if(OptimizerConsentManager.gdprApplies()) {
            AppLovinPrivacySettings.setHasUserConsent(OptimizerConsentManager.canCollectInformation(), context);
        } else {
            AppLovinPrivacySettings.setHasUserConsent(true, context);
        }
    }

    @Override
    public void exec(Object... args) {
        // Any action other than the two handled ones is ignored without an error.
        if(args != null && args.length > 0) {
            String action = (String) args[0];
            switch (action){
                case "init":
                    initSdk((Context) args[1]);
                    break;
                case "updateConsent":
                    updateConsent((Context) args[1]);
                    break;
            }
        }
    }
}
