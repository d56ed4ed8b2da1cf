/*
 * Purchase kinds: subscriptions only, in-app products only, or full.
 */
package com.brivirel.android.config;

public enum PremiumType {
    SUBSCRIPTION_ONLY, INAPP_ONLY, FULL
}
