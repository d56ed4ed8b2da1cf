/*
 * Keeps the rewarded section and answers RewardedConfig.getKey with the phone or tablet ad unit,
 * chosen by the device type on each call. Until a section is set, both units are null. The
 * deserializer reads phone_adunit and tablet_adunit, and a key that is absent becomes null.
 * ConfigHolder.setConfig stores the result and emits EVENT_UPDATED only when it differs.
 */
package com.ads.config.rewarded;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ads.config.ConfigHolder;
import com.ads.config.DeviceInfo;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonObject;

/**
 * Serves the rewarded ad unit of the current device type.
 */
public class RewardedConfigHolder extends ConfigHolder<RewardedConfigImpl> implements RewardedConfig {

    private static final String TAG = "RewardedConfig";

    public RewardedConfigHolder(@NonNull DeviceInfo deviceInfo) {
        super(TAG, deviceInfo, new RewardedConfigImpl(null, null));
    }

    @Nullable
    @Override
    public String getKey() {
        return mDeviceInfo.isTablet() ? mConfig.tabletKey : mConfig.phoneKey;
    }

    @Override
    public JsonDeserializer getDeserializer() {
        return (json, typeOfT, context) -> {
            JsonObject object = json.getAsJsonObject();
            return new RewardedConfigImpl(
                    object.has("phone_adunit") ? object.get("phone_adunit").getAsString() : null,
                    object.has("tablet_adunit") ? object.get("tablet_adunit").getAsString() : null);
        };
    }
}
