package com.ads.config.inter;

import androidx.annotation.Nullable;

import io.reactivex.Observable;

public interface InterConfig {
    @Nullable
    String getKey();

    /**
     * Milliseconds a load-and-show waits for the ad.
     */
    long getInterAwaitTime();

    boolean isEnabled();

    @Nullable
    String getAmazonBiddingSlot();

    boolean isAmazonBiddingEnabled();

    @Nullable
    String getCachedKey();

    /**
     * Milliseconds after a session start before the cached interstitial is loaded.
     */
    long getSessionsStartCachingDelay();

    Observable<Integer> asObservable();
}
