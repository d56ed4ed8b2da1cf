/*
 * Immutable value of the app-open section, made of two nullable ad units compared field by field.
 * ConfigHolder.setConfig uses equals to decide whether a newly set section differs, so an
 * identical one is stored silently with no update event. hashCode agrees with equals, and toString
 * gives the text that setConfig logs.
 */
package com.ads.config.appopen;

import androidx.annotation.Nullable;

import java.util.Objects;

/**
 * The app-open section: one ad unit for phones and one for tablets.
 */
public class AppOpenConfigImpl {
    @Nullable final String phoneKey;
    @Nullable final String tabletKey;

    AppOpenConfigImpl(@Nullable String phoneKey, @Nullable String tabletKey) {
        this.phoneKey = phoneKey;
        this.tabletKey = tabletKey;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AppOpenConfigImpl that = (AppOpenConfigImpl) o;
        return Objects.equals(phoneKey, that.phoneKey) && Objects.equals(tabletKey, that.tabletKey);
    }

    @Override
    public int hashCode() {
        return Objects.hash(phoneKey, tabletKey);
    }

    @Override
    public String toString() {
        return "AppOpenConfigImpl{phoneKey='" + phoneKey + "', tabletKey='" + tabletKey + "'}";
    }
}
