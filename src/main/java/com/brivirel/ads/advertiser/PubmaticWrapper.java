package com.brivirel.ads.advertiser;

import com.brivirel.ads.OptimizerLog;
import com.brivirel.ads.OptimizerNetworkWrapper;
import com.pubmatic.sdk.common.a_2;
import com.pubmatic.sdk.common.models.c_2;

import java.net.MalformedURLException;
import java.net.URL;

public class PubmaticWrapper implements OptimizerNetworkWrapper {

    /**
     * Does nothing when a_2.a() is already non-null. A malformed URL is only logged, and the
     * config is still passed to a_2.c.
     */
    private void initPubmatic(String serverUrl) {
        if (a_2.a() != null) {
            return;
        }
        c_2 config = new c_2();
        try {
            config.f(new URL(serverUrl));
        } catch (MalformedURLException e) {
            OptimizerLog.e("PubmaticWrapper", e.toString());
        }
        a_2.c(config);
        OptimizerLog.d("PubmaticWrapper", "Pubmatic initialized with url: " + serverUrl);
    }

    @Override
    public void ecex(Object... args) {
        if (args == null || args.length < 1) {
            return;
        }

        String method = (String) args[0];
        switch (method) {
            case "init" :
                String serverUrl = (String) args[1];
                initPubmatic(serverUrl);
                break;
        }
    }
}
