/*
 * Adapts the Verizon ads SDK to the shared wrapper interface. String actions passed to exec turn
 * on verbose logging, switch location use, or rebuild the data-privacy settings from the shared
 * consent manager. The privacy object is built fresh on every consent update and replaces the
 * previous one.
 */
package com.brivirel.ads.advertiser;

import android.content.Context;
import android.util.Log;

import com.brivirel.ads.OptimizerConsentManager;
import com.brivirel.ads.OptimizerNetworkWrapper;
import com.verizon.ads.DataPrivacy;
import com.verizon.ads.VASAds;

public class VerizonWrapper implements OptimizerNetworkWrapper {

    /**
     * Passing false leaves the current log level unchanged; nothing here lowers it.
     */
    public void setLogging(boolean enabled) {
        if(enabled) {
            VASAds.setLogLevel(Log.VERBOSE);
        }
    }

    public void setLocationEnabled(boolean enabled) {
        // Any exception from the SDK call is swallowed, so a failure leaves location use in
        // whatever state it already had.
        try {
            VASAds.setLocationEnabled(enabled);
        } catch (Exception e) {}
    }

    /**
     * The GDPR consent is sent only when GDPR applies; the CCPA string is sent wherever it is set.
     * Empty consent strings are left unset on the builder rather than passed through.
     */
    public void updatePrivacy(Context context) {
        DataPrivacy.Builder builder = new DataPrivacy.Builder();
        if(OptimizerConsentManager.gdprApplies()) {
            String gdprConsent = OptimizerConsentManager.gdprConsentString(context);
            if (!gdprConsent.isEmpty()) {
                builder.setGdprConsent(gdprConsent);
            }
        }
        String ccpaConsent = OptimizerConsentManager.ccpaConsentString(context);
        if (!ccpaConsent.isEmpty()) {
            builder.setCcpaPrivacy(ccpaConsent);
        }
        // The builder is built and applied even when neither consent string was set.
        VASAds.setDataPrivacy(builder.build());
    }

    @Override
    public void exec(Object... args) {
        if(args != null && args.length > 0) {
            String action = (String)args[0];
            switch (action){
                // The "enableTestAds" action only controls verbose logging for this network.
                case "enableTestAds":
                    setLogging((Boolean) args[1]);
                    break;
                case "setReportLocation":
                    setLocationEnabled((Boolean) args[1]);
                    break;
                case "updateConsent":
                    updatePrivacy((Context) args[1]);
                    break;
            }
        }
    }
}
