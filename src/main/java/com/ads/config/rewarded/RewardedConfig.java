package com.ads.config.rewarded;

import androidx.annotation.Nullable;

public interface RewardedConfig {
    /**
     * The rewarded ad unit of this device type, or null when the config names none.
     */
    @Nullable
    String getKey();
}
