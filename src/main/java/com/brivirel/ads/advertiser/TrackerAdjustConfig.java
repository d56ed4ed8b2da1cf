/*
 * Holds the three Adjust event tokens used by AnalyticsTracker, filled through Builder, whose
 * build rejects a config missing any token.
 */
package com.brivirel.ads.advertiser;

import android.text.TextUtils;

public class TrackerAdjustConfig {
    private String clickToken;
    private String impressionToken;
    private String ilrdToken;

    public static class Builder {
        private TrackerAdjustConfig config;

        public Builder() {
            config = new TrackerAdjustConfig();
        }

        /**
         * build returns the builder's own instance rather than a copy, so setter calls after build
         * change a config already handed out.
         */
        public TrackerAdjustConfig build() {
            if (TextUtils.isEmpty(config.getAdjustImpressionToken()) ||
                    TextUtils.isEmpty(config.getAdjustClickToken()) ||
                    TextUtils.isEmpty(config.getIlrdAdjustEventToken())) {
                throw new IllegalStateException("ImpressionToken and ClickToken and IlrdAdjustEventToken mustn't be empty or null");
            }
            return config;
        }

        public Builder clickToken(String clickToken) {
            config.clickToken = clickToken;
            return this;
        }

        public Builder ilrdToken(String ilrdToken) {
            config.ilrdToken = ilrdToken;
            return this;
        }

        public Builder impressionToken(String impressionToken) {
            config.impressionToken = impressionToken;
            return this;
        }
    }

    /**
     * Package-private, so only code in this package, such as AnalyticsTracker, reads the click and
     * impression tokens.
     */
    String getAdjustClickToken() {
        return clickToken;
    }

    String getAdjustImpressionToken() {
        return impressionToken;
    }

    public String getIlrdAdjustEventToken() {
        return ilrdToken;
    }
}
