/*
 * Separate Amplitude API keys for development and production.
 */
package com.brivirel.android.config;

/**
 * The "amplitude" section.
 */
public class AmplitudeConfig {
    public String amplitudeApiKeyDev;
    public String amplitudeApiKeyProd;
}
