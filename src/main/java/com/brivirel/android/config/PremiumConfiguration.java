/*
 * Picks which Config and AppConfig within a distribution apply.
 */
package com.brivirel.android.config;

public enum PremiumConfiguration {
    FREE, PAID, PREMIUM, FREE_HACKED, PAID_HACKED, MIGRATED_FROM_PAID
}
