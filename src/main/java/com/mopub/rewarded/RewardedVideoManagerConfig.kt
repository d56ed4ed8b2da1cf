/*
 * Retry settings that updateConfig hands to the loader, with defaults.
 */
package com.mopub.rewarded

data class RewardedVideoManagerConfig(
    val retryCount: Int = 3,
    val retryInterval: Long = 30_000L,
    val mode: RetryMode = RetryMode.RetrySequential
)
