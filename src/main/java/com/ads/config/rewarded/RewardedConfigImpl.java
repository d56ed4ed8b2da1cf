/*
 * Immutable pair of nullable rewarded ad units with value equality. ConfigHolder.setConfig
 * compares sections with equals, so a section whose two units match the held ones is stored
 * without an update event. hashCode agrees with equals, and toString supplies the text that gets
 * logged.
 */
package com.ads.config.rewarded;

import androidx.annotation.Nullable;

import java.util.Objects;

/**
 * The rewarded section: one ad unit for phones and one for tablets.
 */
public class RewardedConfigImpl {
    @Nullable final String phoneKey;
    @Nullable final String tabletKey;

    RewardedConfigImpl(@Nullable String phoneKey, @Nullable String tabletKey) {
        this.phoneKey = phoneKey;
        this.tabletKey = tabletKey;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RewardedConfigImpl that = (RewardedConfigImpl) o;
        return Objects.equals(phoneKey, that.phoneKey) && Objects.equals(tabletKey, that.tabletKey);
    }

    @Override
    public int hashCode() {
        return Objects.hash(phoneKey, tabletKey);
    }

    @Override
    public String toString() {
        return "RewardedConfigImpl{phoneKey='" + phoneKey + "', tabletKey='" + tabletKey + "'}";
    }
}
