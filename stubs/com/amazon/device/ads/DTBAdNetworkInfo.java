// Stand-in for the Amazon Publisher Services (APS/DTB) SDK class of the same name, which Maven Central does not serve.
// Only the members the project calls; it registers nothing with Amazon and loads no bids.
package com.amazon.device.ads;

public class DTBAdNetworkInfo {
    private final DTBAdNetwork network;

    public DTBAdNetworkInfo(DTBAdNetwork network) {
        this.network = network;
    }
}
