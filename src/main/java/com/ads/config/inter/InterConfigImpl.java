/*
 * Holds the parsed interstitial settings as a mutable object. Fields have defaults and are written
 * only through the static assign helpers, which Builder calls. The interface-level getKey,
 * getAmazonBiddingSlot, getCachedKey and asObservable return null here. Per-device values are read
 * through the phone and tablet getters, which InterConfigHolder chooses between by device type.
 * equals and hashCode cover the enabled flag, the four keys and the two delays.
 */
package com.ads.config.inter;

import androidx.annotation.Nullable;

import io.reactivex.Observable;

import java.util.Objects;

public class InterConfigImpl implements InterConfig {

  /**
   * Defaults to true, so a JSON object without an enabled key leaves interstitials switched on.
   */
  private boolean enabled = true;
  @Nullable private String phoneKey;
  @Nullable private String cachedPhoneKey;
  @Nullable private String tabletKey;
  @Nullable private String cachedTabletKey;
  /**
   * Milliseconds, the same unit the deserializer produces when it converts the JSON seconds.
   */
  private long sessionStartCachingDelay = 3000;
  private long interAwaitTime = 5000;
  @Nullable private String phoneAmazonBiddingSlot;
  @Nullable  private String tabletAmazonBiddingSlot;
  /**
   * Defaults to false until an amazon_bidding section sets it.
   */
  private boolean isAmazonBiddingEnabled;

  /**
   * Private, so instances are created only by Builder.
   */
  private InterConfigImpl() {
  }

  @Nullable
  String getPhoneKey() {
    return phoneKey;
  }

  @Nullable
  public String getCachedPhoneKey() {
    return cachedPhoneKey;
  }

  @Nullable
  String getTabletKey() {
    return tabletKey;
  }

  @Nullable
  public String getCachedTabletKey() {
    return cachedTabletKey;
  }

  @Nullable
  public String getPhoneSlot() {
    return phoneAmazonBiddingSlot;
  }

  @Nullable
  public String getTabletSlot() {
    return tabletAmazonBiddingSlot;
  }

  /**
   * Always null. Device selection between getPhoneKey and getTabletKey happens in
   * InterConfigHolder.
   */
  @Override
  public String getKey() {
    return null;
  }

  @Override
  public long getSessionsStartCachingDelay() {
    return sessionStartCachingDelay;
  }

  @Override
  public long getInterAwaitTime() {
    return interAwaitTime;
  }

  @Nullable
  @Override
  public String getAmazonBiddingSlot() {
    // Always null. InterConfigHolder reads getPhoneSlot or getTabletSlot instead.
    return null;
  }

  @Override
  public boolean isAmazonBiddingEnabled() {
    return isAmazonBiddingEnabled;
  }

  @Nullable
  @Override
  public String getCachedKey() {
    // Always null. InterConfigHolder reads getCachedPhoneKey or getCachedTabletKey instead.
    return null;
  }

  @Override
  public String toString() {
    // Prints the flag, the four keys and both delays, but neither the bidding flag nor the slots.
    return "InterConfigImpl{" +
        "enabled=" + enabled +
        ", phoneKey='" + phoneKey + '\'' +
        ", cachedPhoneKey='" + cachedPhoneKey + '\'' +
        ", tabletKey='" + tabletKey + '\'' +
        ", cachedTabletKey='" + cachedTabletKey + '\'' +
        ", sessionStartCachingDelay=" + sessionStartCachingDelay +
        ", interAwaitTime=" + interAwaitTime +
        '}';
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
    InterConfigImpl that = (InterConfigImpl)o;
    // The bidding flag and the two slots are not compared, so two configs that differ only there
    // are equal.
    return enabled == that.enabled &&
        sessionStartCachingDelay == that.sessionStartCachingDelay &&
        interAwaitTime == that.interAwaitTime &&
        Objects.equals(phoneKey, that.phoneKey) &&
        Objects.equals(cachedPhoneKey, that.cachedPhoneKey) &&
        Objects.equals(tabletKey, that.tabletKey) &&
        Objects.equals(cachedTabletKey, that.cachedTabletKey);
  }

  @Override
  public int hashCode() {
    // Hashes the same seven fields that equals compares, so equal configs always hash alike.
    return Objects.hash(enabled, phoneKey, cachedPhoneKey, tabletKey, cachedTabletKey,
        sessionStartCachingDelay, interAwaitTime);
  }

  @Override
  public boolean isEnabled() {
    return enabled;
  }

  /**
   * Wraps one InterConfigImpl created with the builder. build returns that instance without
   * copying, so each build call returns the same object, and a setter called after build changes a
   * config already handed out.
   */
  static class Builder {

    private InterConfigImpl config = new InterConfigImpl();

    public InterConfigImpl build() {
      return config;
    }

    Builder setCachedPhoneKey(String cachedPhoneKey) {
      assignCachedPhoneKey(config, cachedPhoneKey);
      return this;
    }

    Builder setCachedTabletKey(String cachedTabletKey) {
      assignCachedTabletKey(config,  cachedTabletKey);
      return this;
    }

    Builder setEnabled(boolean enabled) {
      assignEnabled(config, enabled);
      return this;
    }

    Builder setInterAwaitTime(long interAwaitTime) {
      assignInterAwaitTime(config, interAwaitTime);
      return this;
    }

    Builder setIsAmazonBiddingEnabled(boolean isAmazonBiddingEnabled) {
      assignAmazonBiddingEnabled(config, isAmazonBiddingEnabled);
      return this;
    }

    Builder setPhoneAmazonBiddingSlot(String phoneAmazonBiddingSlot) {
      assignPhoneAmazonBiddingSlot(config, phoneAmazonBiddingSlot);
      return this;
    }

    Builder setPhoneKey(String phoneKey) {
      assignPhoneKey(config, phoneKey);
      return this;
    }

    Builder setSessionStartCachingDelay(long sessionStartCachingDelay) {
      assignSessionStartCachingDelay(config, sessionStartCachingDelay);
      return this;
    }

    Builder setTabletAmazonBiddingSlot(String tabletAmazonBiddingSlot) {
      assignTabletAmazonBiddingSlot(config, tabletAmazonBiddingSlot);
      return this;
    }

    Builder setTabletKey(String tabletKey) {
      assignTabletKey(config, tabletKey);
      return this;
    }
  }

  /**
   * Static helpers in the enclosing class that write the private fields directly. They are the
   * only writers shown, and Builder's setters delegate to them.
   */
  static void assignCachedPhoneKey(InterConfigImpl config, String cachedPhoneKey) {
    config.cachedPhoneKey = cachedPhoneKey;
  }

  static void assignCachedTabletKey(InterConfigImpl config, String cachedTabletKey) {
    config.cachedTabletKey = cachedTabletKey;
  }

  static void assignEnabled(InterConfigImpl config, boolean enabled) {
    config.enabled = enabled;
  }

  static void assignInterAwaitTime(InterConfigImpl config, long interAwaitTime) {
    config.interAwaitTime = interAwaitTime;
  }

  static void assignAmazonBiddingEnabled(
      InterConfigImpl config, boolean amazonBiddingEnabled) {
    config.isAmazonBiddingEnabled = amazonBiddingEnabled;
  }

  static void assignPhoneAmazonBiddingSlot(
      InterConfigImpl config, String phoneAmazonBiddingSlot) {
    config.phoneAmazonBiddingSlot = phoneAmazonBiddingSlot;
  }

  static void assignPhoneKey(InterConfigImpl config, String phoneKey) {
    config.phoneKey = phoneKey;
  }

  static void assignSessionStartCachingDelay(
      InterConfigImpl config, long sessionStartCachingDelay) {
    config.sessionStartCachingDelay = sessionStartCachingDelay;
  }

  static void assignTabletAmazonBiddingSlot(
      InterConfigImpl config, String tabletAmazonBiddingSlot) {
    config.tabletAmazonBiddingSlot = tabletAmazonBiddingSlot;
  }

  static void assignTabletKey(InterConfigImpl config, String tabletKey) {
    config.tabletKey = tabletKey;
  }
}
