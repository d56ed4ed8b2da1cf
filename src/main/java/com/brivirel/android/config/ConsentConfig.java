package com.brivirel.android.config;

/**
 * The "consent" section.
 */
public class ConsentConfig {
    public String appId;
    public String appUrl;
}
