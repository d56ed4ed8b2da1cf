/*
 * Serves interstitial settings through InterConfig from the InterConfigImpl held by ConfigHolder.
 * For each key, slot or cached key, it picks the tablet or phone variant according to
 * DeviceInfo.isTablet. New settings are parsed with InterConfigDeserializer. isEnabled also
 * requires a usable key for the current device.
 */
package com.ads.config.inter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.ads.config.ConfigHolder;
import com.ads.config.DeviceInfo;
import com.brivirel.ads.OptimizerLog;
import com.google.gson.JsonDeserializer;

public class InterConfigHolder extends ConfigHolder<InterConfigImpl> implements InterConfig {

  private static final String TAG = "InterConfig";

  /**
   * Starts from builder defaults. Until an update replaces them, the flag is on but no keys exist,
   * so isEnabled reports false.
   */
  public InterConfigHolder(DeviceInfo deviceInfo) {
    super(TAG, deviceInfo, new InterConfigImpl.Builder().build());
  }

  @Nullable
  @Override
  public String getKey() {
    return mDeviceInfo.isTablet() ? mConfig.getTabletKey() : mConfig.getPhoneKey();
  }

  @Override
  public long getInterAwaitTime() {
    return mConfig.getInterAwaitTime();
  }

  @Override
  public JsonDeserializer getDeserializer() {
    return new InterConfigDeserializer();
  }

  @Override
  public boolean isEnabled() {
    boolean isEnabled = mConfig.isEnabled();
    // A null or empty device key overrides the flag. For example, enabled=1 with only phone_adunit
    // set reports false on a tablet and logs a warning.
    if (isEnabled && TextUtils.isEmpty(getKey())) {
      isEnabled = false;
      OptimizerLog.w(TAG, "Interstitial is disabled because of missed key");
    }
    return isEnabled;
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

  @Nullable
  @Override
  public String getCachedKey() {
    return mDeviceInfo.isTablet() ? mConfig.getCachedTabletKey() : mConfig.getCachedPhoneKey();
  }

  @Override
  public long getSessionsStartCachingDelay() {
    return mConfig.getSessionsStartCachingDelay();
  }

  @Override
  protected void onUpdated() {
    super.onUpdated();
  }
}
