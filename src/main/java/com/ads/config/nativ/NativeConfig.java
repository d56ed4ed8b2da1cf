/*
 * Read-only view of the native section: regular and small ad units, a switch, and events.
 */
package com.ads.config.nativ;

import androidx.annotation.Nullable;

import io.reactivex.Observable;

public interface NativeConfig {
    @Nullable
    String getKey();

    @Nullable
    String getSmallKey();

    boolean isEnabled();

    Observable<Integer> asObservable();
}
