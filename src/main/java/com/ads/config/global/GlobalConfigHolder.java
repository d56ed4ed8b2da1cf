/*
 * Serves global settings by forwarding each getter to the config kept by ConfigHolder, and
 * supplies GlobalConfigDeserializer as its JSON parser.
 */
package com.ads.config.global;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ads.config.ConfigHolder;
import com.ads.config.DeviceInfo;
import com.google.gson.JsonDeserializer;

import java.util.List;

public class GlobalConfigHolder extends ConfigHolder<GlobalConfigImpl> implements GlobalConfig {

    private static final String TAG = "GlobalConfig";

    public GlobalConfigHolder(@NonNull DeviceInfo deviceInfo) {
        // Starts from the builder defaults: location and viewability on, consent off, keys null,
        // and events IMPRESSION, CLICK and ILRD.
        super(TAG, deviceInfo, new GlobalConfigImpl.Builder().build());
    }

    @Override
    public JsonDeserializer getDeserializer() {
        return new GlobalConfigDeserializer();
    }

    @Nullable
    @Override
    public String getAmazonBiddingAppKey() {
        return mConfig.getAmazonBiddingAppKey();
    }

    @Nullable
    @Override
    public String getStoreUrl() {
        return mConfig.getStoreUrl();
    }

    @Override
    public boolean shouldShowConsent() {
        return mConfig.shouldShowConsent();
    }

    @Override
    public boolean isLocationEnabled() {
        return mConfig.isLocationEnabled();
    }

    @Override
    public boolean isViewabilityEnabled() {
        return mConfig.isViewabilityEnabled();
    }

    @Override
    public List<ReportableEvent> getReportableEvents() {
        // Returns the config's own list object; the default one comes from Arrays.asList and is
        // fixed-size.
        return mConfig.getReportableEvents();
    }
}
