/*
 * Houston's API key, secret key and config url have getters. The ldTrack and subldTrack Adjust
 * event tokens are reachable only as fields.
 */
package com.brivirel.android.config;

/**
 * The "houston" section.
 */
public class HoustonConfig {
    public String apiKey;
    public String apiSecretKey;
    public String configUrl;
    public String ldTrackAdjustEventToken;
    public String subldTrackAdjustEventToken;

    public String getApiKey() {
        return apiKey;
    }

    public String getApiSecretKey() {
        return apiSecretKey;
    }

    public String getConfigUrl() {
        return configUrl;
    }
}
