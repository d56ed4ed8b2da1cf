package com.brivirel.android.config;

/**
 * The "auth" section.
 */
public class AuthConfig {
    public String apiKey;
    public String serverUrl;
}
