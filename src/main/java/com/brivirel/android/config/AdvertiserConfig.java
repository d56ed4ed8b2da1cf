/*
 * A settings url and the Adjust tokens for ad impressions, clicks and ILRD.
 */
package com.brivirel.android.config;

/**
 * The "ads" section.
 */
public class AdvertiserConfig {
    public String advertiserSettingsUrl;
    public String adImpressionAdjustToken;
    public String adClickAdjustToken;
    public String ilrdAdjustToken;
}
