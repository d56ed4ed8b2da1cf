/*
 * Braze API keys for production and debug, the endpoint, and the FCM sender id.
 */
package com.brivirel.android.config;

/**
 * The "braze" section.
 */
public class BrazeConfig {
    public String apiKeyProd;
    public String apiKeyDebug;
    public String endpoint;
    public String fcmSenderId;
}
