// Stand-in for the Amazon Publisher Services (APS/DTB) SDK class of the same name, which Maven Central does not serve.
// Only the members the project calls; it registers nothing with Amazon and loads no bids.
package com.amazon.device.ads;

import java.util.Arrays;
import java.util.List;

public class DTBAdRequest {
    private List<DTBAdSize> sizes;

    public void setSizes(DTBAdSize... sizes) {
        this.sizes = Arrays.asList(sizes);
    }

    /**
     * No bid can be had here: the callback always hears a failure.
     */
    public void loadAd(DTBAdCallback callback) {
        String reason = AdRegistration.isInitialized() ? "no bidding server" : "AdRegistration is not initialized";
        callback.onFailure(new AdError(AdError.ErrorCode.NETWORK_ERROR, reason));
    }
}
