/*
 * Maps the "setReportLocation" command to the Smaato SDK's GPS switch; other commands are ignored.
 */
package com.brivirel.ads.advertiser;

import com.brivirel.ads.OptimizerNetworkWrapper;
import com.smaato.sdk.core.SmaatoSdk;

public class SmaatoWrapper implements OptimizerNetworkWrapper {

    @Override
    public void exec(Object... args) {
        if (args == null || args.length < 1) {
            return;
        }
        String method = (String) args[0];
        switch (method) {
            case "setReportLocation":
                // args[1] is unboxed to boolean, so a null value throws NullPointerException.
                setReportLocation((Boolean) args[1]);
                break;
        }
    }

    public void setReportLocation(boolean report) {
        SmaatoSdk.setGPSEnabled(report);
    }
}
