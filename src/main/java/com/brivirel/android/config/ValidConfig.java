package com.brivirel.android.config;

/**
 * A platform config section that can tell whether it holds what the SDK needs to start.
 */
public interface ValidConfig {
    boolean isValid();
}
