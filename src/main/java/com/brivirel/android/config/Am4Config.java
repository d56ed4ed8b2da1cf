/*
 * App message keys and urls, a fallback config kept as raw JSON, and an optional batch interval.
 */
package com.brivirel.android.config;

import com.google.gson.JsonObject;

/**
 * The "appmessages" section.
 */
public class Am4Config {
    public String apiKey;
    public String secretKey;
    public String serverUrl;
    public String configUrl;
    public JsonObject fallbackConfig;
    public Long eventsBatchSendingInterval;
}
