/*
 * Holds the parsed native-ad settings as a mutable object: a flag defaulting to true and four keys
 * defaulting to null. Builder writes the fields through static assign helpers, and
 * NativeConfigHolder reads the phone and tablet getters by device type. The interface-level
 * getKey, getSmallKey and asObservable return null here. Equality and hashing cover all five
 * fields.
 */
package com.ads.config.nativ;

import androidx.annotation.Nullable;

import io.reactivex.Observable;

public class NativeConfigImpl implements NativeConfig{

  private boolean enabled = true;
  @Nullable private String phoneKey;
  @Nullable private String tabletKey;
  @Nullable private String phoneSmallKey;
  @Nullable private String tabletSmallKey;

  /**
   * Private, so instances come only from Builder.
   */
  private NativeConfigImpl() {
  }

  @Override
  public String getKey() {
    // Always null. NativeConfigHolder picks getPhoneKey or getTabletKey itself.
    return null;
  }

  @Nullable
  String getPhoneKey() {
    return phoneKey;
  }

  @Nullable
  String getTabletKey() {
    return tabletKey;
  }

  @Nullable
  public String getPhoneSmallKey() {
    return phoneSmallKey;
  }

  @Nullable
  public String getTabletSmallKey() {
    return tabletSmallKey;
  }

  @Nullable
  @Override
  public String getSmallKey() {
    // Always null. NativeConfigHolder picks getPhoneSmallKey or getTabletSmallKey itself.
    return null;
  }

  @Override
  public Observable asObservable() {
    return null;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    NativeConfigImpl that = (NativeConfigImpl)o;

    // Checks each field in turn and treats two null keys as equal.
    if (enabled != that.enabled) {
      return false;
    }
    if (phoneKey != null ? !phoneKey.equals(that.phoneKey) : that.phoneKey != null) {
      return false;
    }
    if (tabletKey != null ? !tabletKey.equals(that.tabletKey) : that.tabletKey != null) {
      return false;
    }
    if (phoneSmallKey != null ? !phoneSmallKey.equals(that.phoneSmallKey) : that.phoneSmallKey != null) {
      return false;
    }
    return tabletSmallKey != null ? tabletSmallKey.equals(that.tabletSmallKey) : that.tabletSmallKey == null;
  }

  @Override
  public int hashCode() {
    // Example: enabled with all keys null gives 1, then 31, 961, 29791 and finally 923521.
    int result = (enabled ? 1 : 0);
    result = 31 * result + (phoneKey != null ? phoneKey.hashCode() : 0);
    result = 31 * result + (tabletKey != null ? tabletKey.hashCode() : 0);
    result = 31 * result + (phoneSmallKey != null ? phoneSmallKey.hashCode() : 0);
    result = 31 * result + (tabletSmallKey != null ? tabletSmallKey.hashCode() : 0);
    return result;
  }

  @Override
  public boolean isEnabled() {
    return enabled;
  }

  @Override
  public String toString() {
    // Prints only the flag and the two main keys. The small keys are left out.
    return "NativeConfigImpl{" +
        "enabled=" + enabled +
        ", phoneKey='" + phoneKey + '\'' +
        ", tabletKey='" + tabletKey + '\'' +
        '}';
  }

  /**
   * Wraps one NativeConfigImpl. build returns that same instance uncopied, so setters called after
   * build still change the returned config.
   */
  static class Builder {

    private NativeConfigImpl config = new NativeConfigImpl();

    public NativeConfigImpl build() {
      return config;
    }

    Builder setEnabled(boolean enabled) {
      assignEnabled(config, enabled);
      return this;
    }

    Builder setPhoneKey(String phoneKey) {
      assignPhoneKey(config, phoneKey);
      return this;
    }

    Builder setPhoneSmallKey(String phoneSmallKey) {
      assignPhoneSmallKey(config, phoneSmallKey);
      return this;
    }

    Builder setTabletKey(String tabletKey) {
      assignTabletKey(config, tabletKey);
      return this;
    }

    Builder setTabletSmallKey(String tabletSmallKey) {
      assignTabletSmallKey(config, tabletSmallKey);
      return this;
    }
  }

  /**
   * Static helpers that write the private fields directly for Builder's setters.
   */
  static void assignEnabled(NativeConfigImpl config, boolean enabled) {
    config.enabled = enabled;
  }

  static void assignPhoneKey(NativeConfigImpl config, String phoneKey) {
    config.phoneKey = phoneKey;
  }

  static void assignPhoneSmallKey(NativeConfigImpl config, String phoneSmallKey) {
    config.phoneSmallKey = phoneSmallKey;
  }

  static void assignTabletKey(NativeConfigImpl config, String tabletKey) {
    config.tabletKey = tabletKey;
  }

  static void assignTabletSmallKey(NativeConfigImpl config, String tabletSmallKey) {
    config.tabletSmallKey = tabletSmallKey;
  }
}
