/*
 * Dispatches string commands to the Facebook ads SDK settings: args[0] names the command,
 * "enableTestAds" registers the hash from FacebookTestAdsHelper as a test device using the Context
 * in args[1], and "updateConsent" sets data processing options from consent. Unknown names are
 * ignored.
 */
package com.brivirel.ads.advertiser;

import android.content.Context;

import com.brivirel.ads.OptimizerConsentManager;
import com.brivirel.ads.OptimizerNetworkWrapper;
import com.facebook.ads.AdSettings;

public class FacebookWrapper implements OptimizerNetworkWrapper {

    private void applyDataProcessingOptions() {
        if (!OptimizerConsentManager.canCollectInformation()) {
            // Without consent the "LDU" option is set with both numeric arguments 0; with consent
            // an empty array clears the options.
            AdSettings.setDataProcessingOptions(new String[]{"LDU"}, 0, 0);
        } else {
            AdSettings.setDataProcessingOptions(new String[]{});
        }
    }

    @Override
    public void exec(Object... args) {
        if (args == null || args.length < 1) {
            return;
        }
        String method = (String)args[0];
        switch (method) {
            case "enableTestAds":
                AdSettings.addTestDevice(FacebookTestAdsHelper.getTestDeviceHash((Context) args[1]));
                break;
            case "updateConsent":
                applyDataProcessingOptions();
                break;
        }
    }
}
