// Stand-in for the PubMatic OpenWrap SDK class of the same name, which Maven Central does not serve.
// Only the members the project calls.
package com.pubmatic.sdk.common.models;

import java.net.URL;

public class POBApplicationInfo {
    private URL storeURL;

    public void setStoreURL(URL url) {
        storeURL = url;
    }
}
