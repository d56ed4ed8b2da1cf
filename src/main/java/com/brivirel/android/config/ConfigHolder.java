package com.brivirel.android.config;

import java.util.ArrayList;

/**
 * The whole platforms config: the app's own keys ("app") and the platform module sections
 * ("platforms"), each per distribution.
 */
public class ConfigHolder {
    public ArrayList<DistributionConfig<AppConfig>> appConfigs;
    public ArrayList<DistributionConfig<Config>> platformDistributionConfigs;
}
