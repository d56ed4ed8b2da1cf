/*
 * Retry settings for RewardedVideoLoader; the defaults are 3 tries, 30000 ms and sequential mode.
 */
package com.applovin.rewarded

data class RewardedVideoManagerConfig(
    val retryCount: Int = 3,
    val retryInterval: Long = 30 * 1000,
    val mode: RetryMode = RetryMode.RetrySequential
)
