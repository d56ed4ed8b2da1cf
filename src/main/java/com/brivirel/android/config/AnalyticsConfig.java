/*
 * Adjust event tokens, one of them for app launch.
 */
package com.brivirel.android.config;

/**
 * The "analytics" section.
 */
public class AnalyticsConfig {
    public String adjustEventToken;
    public String adjustAppLaunchToken;
}
