/*
 * Read-only view of the banner section: its ad unit, bidding slot, on/off switches and an
 * Observable of its events.
 */
package com.ads.config.banner;

import androidx.annotation.Nullable;

import io.reactivex.Observable;

public interface BannerConfig {
    @Nullable
    String getKey();

    @Nullable
    String getAmazonBiddingSlot();

    boolean isAmazonBiddingEnabled();

    boolean isEnabled();

    Observable<Integer> asObservable();
}
