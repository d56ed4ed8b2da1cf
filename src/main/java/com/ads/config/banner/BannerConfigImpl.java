/*
 * Holds parsed banner settings: per-device ad-unit keys and bidding slots, plus the enabled and
 * bidding flags. Instances come only from the nested Builder, since the constructor is private.
 * BannerConfigDeserializer fills one, and BannerConfigHolder reads the per-device getters to
 * answer for the current device. The interface getters getKey and getAmazonBiddingSlot return null
 * here, so callers needing a device value go through the holder.
 */
package com.ads.config.banner;

import androidx.annotation.Nullable;

import io.reactivex.Observable;

public class BannerConfigImpl implements BannerConfig {
    @Nullable private String phoneKey;
    @Nullable private String tabletKey;

    @Nullable private String phoneAmazonBiddingSlot;
    @Nullable private String tabletAmazonBiddingSlot;

    /**
     * Banners default to enabled, while bidding defaults to false.
     */
    private boolean enabled = true;
    private boolean isAmazonBiddingEnabled;


    @Override
    public Observable asObservable(){
        return null;
    }

    private BannerConfigImpl() {
    }

    @Nullable
    @Override
    public String getKey() {
        return null;
    }

    @Nullable
    @Override
    public String getAmazonBiddingSlot() {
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

    public String getPhoneSlot() {
        return phoneAmazonBiddingSlot;
    }

    public String getTabletSlot() {
        return tabletAmazonBiddingSlot;
    }

    @Override
    public boolean isAmazonBiddingEnabled() {
        return isAmazonBiddingEnabled;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    //region======================== Equals & HashCode =================================

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BannerConfigImpl that = (BannerConfigImpl) o;

        // Equality and hashCode use only enabled, phoneKey and tabletKey, so configs that differ
        // only in slots or the bidding flag compare equal.
        if (enabled != that.enabled) return false;
        if (phoneKey != null ? !phoneKey.equals(that.phoneKey) : that.phoneKey != null)
            return false;
        return tabletKey != null ? tabletKey.equals(that.tabletKey) : that.tabletKey == null;

    }

    @Override
    public int hashCode() {
        // Example: enabled true with both keys null gives 31*(31*1+0)+0 = 961.
        int result = (enabled ? 1 : 0);
        result = 31 * result + (phoneKey != null ? phoneKey.hashCode() : 0);
        result = 31 * result + (tabletKey != null ? tabletKey.hashCode() : 0);
        return result;
    }

    //endregion

    @Override
    public String toString() {
        return "BannerConfigImpl{" +
                "enabled=" + enabled +
                ", phoneKey='" + phoneKey + '\'' +
                ", tabletKey='" + tabletKey + '\'' +
                '}';
    }

    static class Builder {
        /**
         * One instance is created per Builder and every setter writes into it directly, so build
         * returns that same object and later setter calls change it too.
         */
        private BannerConfigImpl config;

        Builder() {
            config = new BannerConfigImpl();
        }

        Builder setEnabled(boolean enabled) {
            config.enabled = enabled;
            return this;
        }

        Builder setIsAmazonBiddingEnabled(boolean isEnabled) {
            config.isAmazonBiddingEnabled = isEnabled;
            return this;
        }

        Builder setPhoneKey(String key) {
            this.config.phoneKey = key;
            return this;
        }

        Builder setTabletKey(String key) {
            this.config.tabletKey = key;
            return this;
        }

        Builder setPhoneAmazonBiddingSlot(String slot) {
            this.config.phoneAmazonBiddingSlot = slot;
            return this;
        }

        Builder setTabletAmazonBiddingSlot(String slot) {
            this.config.tabletAmazonBiddingSlot = slot;
            return this;
        }

        public BannerConfigImpl build() {
            return config;
        }
    }
}
