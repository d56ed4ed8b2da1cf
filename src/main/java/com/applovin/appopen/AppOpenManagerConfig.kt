/*
 * Retry settings for AppOpenAdLoader, with retryInterval in milliseconds.
 */
package com.applovin.appopen

data class AppOpenManagerConfig (
    val retryCount: Int = 3,
    val retryInterval: Long = 30_000L,
    val mode: AppOpenRetryMode = AppOpenRetryMode.RetrySequential
)
