/*
 * Sets the PubMatic OpenWrap application info once, using the store URL passed as args[1] with the
 * "init" command; other commands are ignored.
 */
package com.brivirel.ads.advertiser;

import com.brivirel.ads.OptimizerLog;
import com.brivirel.ads.OptimizerNetworkWrapper;
import com.pubmatic.sdk.common.OpenWrapSDK;
import com.pubmatic.sdk.common.models.POBApplicationInfo;

import java.net.MalformedURLException;
import java.net.URL;

public class PubmaticWrapper implements OptimizerNetworkWrapper {

    /**
     * Does nothing when the application info is already set. A malformed URL is only logged, and the
     * config is still passed to setApplicationInfo.
     */
    private void initPubmatic(String serverUrl) {
        if (OpenWrapSDK.getApplicationInfo() != null) {
            return;
        }
        POBApplicationInfo config = new POBApplicationInfo();
        try {
            config.setStoreURL(new URL(serverUrl));
        } catch (MalformedURLException e) {
            OptimizerLog.e("PubmaticWrapper", e.toString());
        }
        // On a malformed URL the config reaches the SDK with no store URL set.
        OpenWrapSDK.setApplicationInfo(config);
        OptimizerLog.d("PubmaticWrapper", "Pubmatic initialized with url: " + serverUrl);
    }

    @Override
    public void exec(Object... args) {
        if (args == null || args.length < 1) {
            return;
        }

        String method = (String) args[0];
        switch (method) {
            case "init" :
                // args[1] must be a String; a missing element throws
                // ArrayIndexOutOfBoundsException and another type throws ClassCastException.
                String serverUrl = (String) args[1];
                initPubmatic(serverUrl);
                break;
        }
    }
}
