/*
 * Holds parsed global settings: the location and viewability flags, the consent flag, the bidding
 * app key, the store URL and the list of events to report. Instances come only from the nested
 * Builder, whose setters write straight into one instance that build returns.
 * GlobalConfigDeserializer fills that instance key by key, and GlobalConfigHolder reads it through
 * the getters. equals, hashCode and toString cover every field, so two configs parsed from the
 * same JSON compare equal.
 */
package com.ads.config.global;

import androidx.annotation.Nullable;

import io.reactivex.Observable;

import java.util.Arrays;
import java.util.List;

public class GlobalConfigImpl implements GlobalConfig{
    /**
     * Location and viewability default to on, unlike consent, which defaults to off.
     */
    private boolean location = true;
    private boolean viewability = true;

    private boolean preventAutoRedirect = false;
    private long preventAutoRedirectDelay = 10000;
    private boolean autoRedirectWebViewData = false;

    @Nullable
    private String amazonBiddingAppKey;

    @Nullable
    private String storeUrl;

    /**
     * Default events when the JSON has no reportable_events; Arrays.asList gives a fixed-size
     * list, so adding to it throws UnsupportedOperationException.
     */
    private List<ReportableEvent> reportableEvents =
            Arrays.asList(ReportableEvent.IMPRESSION, ReportableEvent.CLICK,ReportableEvent.ILRD);

    private boolean shouldShowConsent = false;

    @Override
    public Observable asObservable(){
        return null;
    }

    private GlobalConfigImpl() {
    }

    @Override
    public boolean isLocationEnabled() {
        return location;
    }

    @Override
    public boolean isViewabilityEnabled() {
        return viewability;
    }

    @Override
    @Nullable
    public String getAmazonBiddingAppKey() {
        return amazonBiddingAppKey;
    }

    @Override
    @Nullable
    public String getStoreUrl() {
        return storeUrl;
    }

    @Override
    public boolean shouldShowConsent() {
        return shouldShowConsent;
    }

    @Override
    public List<ReportableEvent> getReportableEvents() {
        return reportableEvents;
    }

    //region=============================== Equals & HashCode ========================

    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GlobalConfigImpl that = (GlobalConfigImpl) o;

        if (location != that.location) return false;
        if (viewability != that.viewability) return false;
        if (preventAutoRedirect != that.preventAutoRedirect) return false;
        if (preventAutoRedirectDelay != that.preventAutoRedirectDelay) return false;
        if (autoRedirectWebViewData != that.autoRedirectWebViewData) return false;
        if (shouldShowConsent != that.shouldShowConsent) return false;
        // Strings are compared by content, with two nulls counting as equal.
        if (amazonBiddingAppKey != null ? !amazonBiddingAppKey.equals(that.amazonBiddingAppKey) : that.amazonBiddingAppKey != null) return false;
        if (storeUrl != null ? !storeUrl.equals(that.storeUrl) : that.storeUrl != null) return false;
        return reportableEvents != null ? reportableEvents.equals(that.reportableEvents) : that.reportableEvents == null;
    }

    @Override
    public int hashCode() {
        // Each field is mixed in with the usual multiplier 31, in the same order equals checks
        // them.
        int result = (location ? 1 : 0);
        result = 31 * result + (viewability ? 1 : 0);
        result = 31 * result + (preventAutoRedirect ? 1 : 0);
        // Folds the long into an int by XORing its high and low halves; for the default 10000 the
        // high half is 0, so the term is 10000.
        result = 31 * result + (int) (preventAutoRedirectDelay ^ (preventAutoRedirectDelay >>> 32));
        result = 31 * result + (autoRedirectWebViewData ? 1 : 0);
        result = 31 * result + (shouldShowConsent ? 1 : 0);
        result = 31 * result + (amazonBiddingAppKey != null ? amazonBiddingAppKey.hashCode() : 0);
        result = 31 * result + (storeUrl != null ? storeUrl.hashCode() : 0);
        result = 31 * result + reportableEvents.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "GlobalConfigImpl{" +
                "location=" + location +
                ", viewability=" + viewability +
                ", preventAutoRedirect=" + preventAutoRedirect +
                ", preventAutoRedirectDelay=" + preventAutoRedirectDelay +
                ", autoRedirectWebViewData=" + autoRedirectWebViewData +
                ", shouldShowConsent=" + shouldShowConsent +
                ", amazonBiddingAppKey='" + amazonBiddingAppKey + '\'' +
                ", storeUrl='" + storeUrl + '\'' +
                ", reportableEvent='" + reportableEvents + '\'' +
                '}';
    }
    //endregion

    static class Builder {
        /**
         * Single instance shared by all setters; build hands out this object rather than a copy,
         * so setters used after build still change it.
         */
        private GlobalConfigImpl config;

        Builder() {
            config = new GlobalConfigImpl();
        }

        Builder setViewabilityEnabled(boolean enabled) {
            config.viewability = enabled;
            return this;
        }

        Builder setLocationEnabled(boolean enabled) {
            config.location = enabled;
            return this;
        }

        Builder setAmazonBiddingAppKey(String appKey) {
            config.amazonBiddingAppKey = appKey;
            return this;
        }

        Builder setStoreUrl(String storeUrl) {
            config.storeUrl = storeUrl;
            return this;
        }

        Builder setShouldShowConsent(boolean value) {
            config.shouldShowConsent = value;
            return this;
        }

        /**
         * Replaces the whole default list rather than adding to it.
         */
        Builder setReportableEvents(List<ReportableEvent> reportableEvent) {
            config.reportableEvents = reportableEvent;
            return this;
        }

        public GlobalConfigImpl build() {
            return config;
        }
    }
}
