/*
 * Serves banner settings for the current device from the config kept by ConfigHolder. It picks
 * tablet or phone values by DeviceInfo.isTablet and supplies BannerConfigDeserializer as its JSON
 * parser.
 */
package com.ads.config.banner;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.ads.config.ConfigHolder;
import com.ads.config.DeviceInfo;
import com.brivirel.ads.OptimizerLog;
import com.google.gson.JsonDeserializer;

public class BannerConfigHolder extends ConfigHolder<BannerConfigImpl> implements BannerConfig {

    private static final String TAG = "BannerConfig";

    public BannerConfigHolder(DeviceInfo deviceInfo) {
        super(TAG, deviceInfo, new BannerConfigImpl.Builder().build());
    }

    @Override
    @Nullable
    public String getKey() {
        // On a tablet only tabletKey is used, even when only phoneKey was set, so the result can
        // be null.
        return mDeviceInfo.isTablet() ? mConfig.getTabletKey() : mConfig.getPhoneKey();
    }

    @Nullable
    @Override
    public String getAmazonBiddingSlot() {
        return mDeviceInfo.isTablet() ? mConfig.getTabletSlot() : mConfig.getPhoneSlot();
    }

    @Override
    public boolean isAmazonBiddingEnabled() {
        return mConfig.isAmazonBiddingEnabled();
    }

    @Override
    public boolean isEnabled() {
        final boolean enabled = mConfig.isEnabled();

        // Example: enabled=1 with no phone_adunit on a phone gives a null key, so banners report
        // disabled and a warning is logged.
        if (enabled && TextUtils.isEmpty(getKey())) {
            OptimizerLog.w(TAG, "Banner is disabled because of missed key");
            return false;
        }
        return enabled;
    }

    @Override
    public JsonDeserializer getDeserializer() {
        return new BannerConfigDeserializer();
    }
}
