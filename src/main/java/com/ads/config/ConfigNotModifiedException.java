package com.ads.config;

/**
 * The config server answered that the config has not changed since the cached copy (same ETag).
 */
public class ConfigNotModifiedException extends Exception {
    public ConfigNotModifiedException() {
        super("Config not modified");
    }
}
