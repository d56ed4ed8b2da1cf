package com.ads.config;

/**
 * What the configs need to know of the device to pick their phone or tablet values.
 */
public interface DeviceInfo {
    boolean isTablet();
}
