/*
 * Serves native-ad settings through NativeConfig from the NativeConfigImpl held by ConfigHolder.
 * It chooses tablet or phone keys by DeviceInfo.isTablet and supplies NativeConfigDeserializer for
 * parsing updates.
 */
package com.ads.config.nativ;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ads.config.ConfigHolder;
import com.ads.config.DeviceInfo;
import com.brivirel.ads.OptimizerLog;
import com.google.gson.JsonDeserializer;

public class NativeConfigHolder extends ConfigHolder<NativeConfigImpl> implements NativeConfig {

  private static final String TAG = "NativeConfig";

  public NativeConfigHolder(@NonNull DeviceInfo deviceInfo) {
    super(TAG, deviceInfo, new NativeConfigImpl.Builder().build());
  }

  @Override
  public JsonDeserializer getDeserializer() {
    return new NativeConfigDeserializer();
  }

  @Nullable
  @Override
  public String getKey() {
    return mDeviceInfo.isTablet() ? mConfig.getTabletKey() : mConfig.getPhoneKey();
  }

  @Nullable
  @Override
  public String getSmallKey() {
    return mDeviceInfo.isTablet() ? mConfig.getTabletSmallKey() : mConfig.getPhoneSmallKey();
  }

  @Override
  public boolean isEnabled() {
    boolean isEnabled = mConfig.isEnabled();
    // Only the main key is checked. A device with a main key but no small key still reports
    // enabled, while a missing main key disables it and logs a warning.
    if (isEnabled && TextUtils.isEmpty(getKey())) {
      isEnabled = false;
      OptimizerLog.w(TAG, "NativeAd is disabled because of missed key");
    }
    return isEnabled;
  }

}
