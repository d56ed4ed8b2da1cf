package com.applovin.appopen

/**
 * How AppOpenAdLoader spaces its retries: the whole interval after each failure, or the interval shared out over
 * the tries.
 */
enum class AppOpenRetryMode {
    RetrySequential,
    RetryInInterval
}
