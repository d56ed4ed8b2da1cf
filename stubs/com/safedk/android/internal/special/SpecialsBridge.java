// Stand-in for the SafeDK instrumentation class of the same name, which Maven Central does not serve.
// SafeDK wraps the ad SDK's calls; here the wrapped call is made as it is.
package com.safedk.android.internal.special;

import com.applovin.mediation.ads.MaxAdView;

public final class SpecialsBridge {
    private SpecialsBridge() {
    }

    public static void maxAdViewDestroy(MaxAdView adView) {
        adView.destroy();
    }
}
