package com.applovin.rewarded

/**
 * The outcome of one rewarded video request, as RequestRewardedVideoEvent reports it.
 */
enum class RequestResult {
    Success,
    Failure
}
