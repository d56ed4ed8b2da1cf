package com.applovin.rewarded

/**
 * How RewardedVideoLoader spaces its retries: the whole interval after each failure, or the interval shared out
 * over the tries.
 */
enum class RetryMode {
    RetrySequential,
    RetryInInterval
}
