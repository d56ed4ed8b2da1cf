package com.brivirel.android.config;

import java.util.HashMap;

/**
 * The app's own keys for one premium configuration.
 */
public class AppConfig {
    public PremiumConfiguration premiumConfiguration;
    public HashMap<String, String> keys;
}
