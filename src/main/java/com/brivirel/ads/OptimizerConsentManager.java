package com.brivirel.ads;

import android.content.Context;

import com.brivirel.consent.Consent;

/**
 * The consent state as the ad network wrappers need it. The advertiser config says where consent applies
 * (should_show_consent); the consent module holds the user's choice and the IAB strings.
 */
public final class OptimizerConsentManager {

    private OptimizerConsentManager() {
    }

    public static boolean gdprApplies() {
        return Optimizer.getInstance().getGlobalConfig().shouldShowConsent();
    }

    /**
     * Outside the consent region data may always be collected; inside it only with the user's consent.
     */
    public static boolean canCollectInformation() {
        return !gdprApplies() || Consent.INSTANCE.hasAnalyticsConsent();
    }

    public static String gdprConsentString(Context context) {
        return Consent.INSTANCE.getIabTcfString(context);
    }

    public static String ccpaConsentString(Context context) {
        return Consent.INSTANCE.getIabUsPrivacyString(context);
    }
}
