/*
 * Passes the app's GDPR consent to the Fyber SDK when exec receives "updateConsent", ignoring
 * other commands.
 */
package com.brivirel.ads.advertiser;

import com.brivirel.ads.OptimizerConsentManager;
import com.brivirel.ads.OptimizerLog;
import com.brivirel.ads.OptimizerNetworkWrapper;
import com.fyber.inneractive.sdk.external.InneractiveAdManager;

public class FyberWrapper implements OptimizerNetworkWrapper {

    @Override
    public void exec(Object... args) {
        if (args == null || args.length < 1) {
            return;
        }
        String method = (String)args[0];
        switch (method) {
            case "updateConsent":
                updateGdprConsentStatus();
                break;
        }
    }

    /**
     * Returns a three-state result: null when GDPR does not apply, otherwise whether information
     * may be collected.
     */
    private static Boolean resolveGdprConsent() {
        if (OptimizerConsentManager.gdprApplies()) {
            OptimizerLog.d("FyberWrapper", "Fyber will user GDPR consent collected by advertiser.");
            return OptimizerConsentManager.canCollectInformation();
        }
        OptimizerLog.d("FyberWrapper", "Fyber has not found any GDPR values");
        return null;
    }

    public static void updateGdprConsentStatus() {
        Boolean consent = resolveGdprConsent();
        // A null result clears stored consent data rather than recording a refusal; a value is
        // recorded with the External source.
        if (consent == null) {
            InneractiveAdManager.clearGdprConsentData();
        } else {
            InneractiveAdManager.setGdprConsent(consent, InneractiveAdManager.GdprConsentSource.External);
        }
    }
}
