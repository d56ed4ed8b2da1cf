/*
 * Keeps the app-open section of the ad config and picks its phone or tablet ad unit on request.
 * The deserializer builds a section from JSON, which the base class's setConfig stores and
 * announces when it differs. getKey reads the device type on every call, so the answer follows the
 * current device.
 */
package com.ads.config.appopen;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ads.config.ConfigHolder;
import com.ads.config.DeviceInfo;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonObject;

/**
 * Serves the app-open ad unit of the current device type.
 */
public class AppOpenConfigHolder extends ConfigHolder<AppOpenConfigImpl> {

    private static final String TAG = "AppOpenConfig";

    public AppOpenConfigHolder(@NonNull DeviceInfo deviceInfo) {
        super(TAG, deviceInfo, new AppOpenConfigImpl(null, null));
    }

    @Nullable
    public String getKey() {
        return mDeviceInfo.isTablet() ? mConfig.tabletKey : mConfig.phoneKey;
    }

    @Override
    public JsonDeserializer getDeserializer() {
        return (json, typeOfT, context) -> {
            JsonObject object = json.getAsJsonObject();
            // A missing key leaves that device's unit null, so getKey then returns null for it.
            return new AppOpenConfigImpl(
                    object.has("phone_adunit") ? object.get("phone_adunit").getAsString() : null,
                    object.has("tablet_adunit") ? object.get("tablet_adunit").getAsString() : null);
        };
    }
}
