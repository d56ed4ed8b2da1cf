/*
 * Read-only view of the settings shared by every format. Optimizer applies it to the ad networks
 * again on each update event.
 */
package com.ads.config.global;

import androidx.annotation.Nullable;

import io.reactivex.Observable;

import java.util.List;

public interface GlobalConfig {
    @Nullable
    String getAmazonBiddingAppKey();

    @Nullable
    String getStoreUrl();

    boolean shouldShowConsent();

    boolean isLocationEnabled();

    boolean isViewabilityEnabled();

    List<ReportableEvent> getReportableEvents();

    Observable<Integer> asObservable();
}
